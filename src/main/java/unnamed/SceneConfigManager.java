/*
 * Decides whether the user counts as an old user and caches related login settings in preferences.
 * loadConfig answers from a cached boolean when it is true; otherwise it fetches JSON through
 * ConfigRequester2, and handleConfigResponse saves and reports that response. requestConfig
 * bypasses both the cache and the saving. showLogoutHintIfNeeded chains an activation request into
 * loadConfig and opens LogoutHintActivity for old users.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

import org.json.JSONObject;

/**
 * 配置管理器,负责加载与本地缓存配置
 *
 */
public class SceneConfigManager {
    /**
     * 配置获取器
     */
    private final ConfigRequester2 configRequester;

    private static final String prefsName = StringDecoder.decode("");

    /**
     * 私有
     */
    private SceneConfigManager(Context context) {
        // Passes the application context, so the singleton never holds an Activity that a caller
        // may hand to getInstance.
        configRequester = new ConfigRequester2(context.getApplicationContext());
    }

    /**
     * 单例
     */
    private static volatile SceneConfigManager instance;

    /**
     * 获取全局唯一实例
     *
     * @param context 上下文
     * @return SceneConfigManager
     */
    public static SceneConfigManager getInstance(Context context) {
        // Double-checked locking on the volatile field. The first caller's context builds the
        // instance, and contexts passed later are ignored.
        if (instance == null) {
            synchronized (SceneConfigManager.class) {
                if (instance == null) {
                    instance = new SceneConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 处理获取到的配置的响应
     *
     * @param booleanCallback 回调
     * @param response        响应
     */
    private void handleConfigResponse(BooleanCallback booleanCallback, JSONObject response) {
        // Missing fields read as false. The interval is read only when the user-type flag is true,
        // so a response with that flag false saves 0 even if an interval is present.
        boolean usertype = response.optBoolean(StringDecoder.decode(""), false);
        boolean wxautologin = response.optBoolean(StringDecoder.decode(""), false);
        long wxdialoginterval = 0;
        if (usertype) {
            wxdialoginterval = response.optLong(StringDecoder.decode(""), 0);
        }

        // Saves all three values first, then reports the user-type flag to the caller.
        saveConfig(usertype, wxautologin, wxdialoginterval);
        booleanCallback.onResult(usertype);
    }

    /**
     * 加载配置并判断是否展示注销弹窗
     *
     * @param activity 当前Activity
     */
    public void showLogoutHintIfNeeded(Activity activity) {
        // A successful activation ends the flow. Only a failed one loads the config, and onError
        // does nothing, so an error never shows the hint.
        AgreementManager.getInstance().requestActivation(new ActivateCallback2() {
            @Override
            public void onError() {

            }

            @Override
            public void onResult(boolean success) {
                if (success) {
                    return;
                }

                // Runs either at once from the cache or later after the network fetch.
                loadConfig(oldUser -> {
                    if (oldUser) {
                        LogoutHintActivity.start(activity);
                    }
                });
            }
        });
    }

    /**
     * 加载配置(优先本地缓存)
     *
     * @param booleanCallback 回调
     */
    public void loadConfig(BooleanCallback booleanCallback) {
        // A stored true answers immediately with true and skips the network. A stored false or a
        // missing value always triggers a fetch, so only true is ever served from the cache.
        if (new PrefsStore(SceneAdSdk.getApplication(), StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false)) {
            booleanCallback.onResult(true);
        } else {
            // A null error listener is passed, so only a successful fetch reaches booleanCallback
            // here.
            configRequester.fetchConfig(response -> {
                handleConfigResponse(booleanCallback, response);
            }, null);
        }
    }

    /**
     * 获取本地缓存的用户类型标识
     *
     * @return boolean
     */
    public boolean getCachedFlag() {
        // Reads a boolean from a new PrefsStore each call, defaulting to false when absent.
        return new PrefsStore(SceneAdSdk.getApplication(), StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * 加载配置(跳过本地缓存)
     *
     * @param resultListener      成功监听
     * @param errorListener 错误监听
     */
    public void requestConfig(Response.Listener<JSONObject> resultListener, Response.ErrorListener errorListener) {
        // Results go straight to the caller's listeners; nothing is cached or saved.
        configRequester.requestConfig(resultListener, errorListener);
    }

    /**
     * 本地缓存配置
     *
     * @param userType       用户类型
     * @param wxAutoLogin    是否进行微信自动登录
     * @param wxDialogInterval 微信登录弹窗提示间隔
     */
    public void saveConfig(boolean userType, boolean wxAutoLogin, long wxDialogInterval) {
        //本地缓存用户类型
        PrefsStore prefsStore = new PrefsStore(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        // Each value is written with its own put call on a PrefsStore created for this call.
        prefsStore.putBoolean(StringDecoder.decode(""), userType);
        prefsStore.putBoolean(StringDecoder.decode(""), wxAutoLogin);
        prefsStore.putLong(StringDecoder.decode(""), wxDialogInterval);
    }

    /**
     * boolean回调
     */
    public interface BooleanCallback {
        /**
         * 结果回调
         *
         * @param model 回调模式
         */
        void onResult(boolean model);
    }
}
