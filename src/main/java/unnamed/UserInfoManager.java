/*
 * Keeps the signed-in user in a lazily created singleton: the UserInfoBean is held in memory and
 * saved as JSON through FeatureSwitch, and getUserInfo reloads it from there when memory is empty.
 * When the saved bean has a head image URL that does not start with a decoded prefix, saveUserInfo
 * asks the main service for the head image. The response then passes through
 * cacheHeadImageFromResponse and cacheHeadImage to a Glide file preload on the main thread.
 * Callback results go to the main thread through ThreadUtils3, except in notifyEmptyResult.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvaria.base.bean.mine.account.UserInfoBean;

import java.io.File;

import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfoManager {

    private UserInfoBean userInfo;
    private static final int STATE_PENDING = 3;
    /**
     * Only 0 and 3, the value of STATE_PENDING, are written here, both by requestUserInfo.
     */
    private int loginState = 0;

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that skips the
     * lock never sees a partly built instance.
     */
    private static volatile UserInfoManager instance;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // 私有构造方法，防止外部实例化
    private UserInfoManager() {
    }

    // 获取单例实例
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                // The second check stops two threads that both passed the first check from
                // creating two instances.
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    private void cacheHeadImageFromResponse(CallbackResult callbackResult, JSONObject jsonObject) {
        // Reads a nested object from the response, then a string field inside it, as the new head
        // image URL.
        cacheHeadImage(jsonObject.optJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode("")), callbackResult);
    }


    private void preloadHeadImage(String imageUrl) {
        Glide.with(AppContextHolder.getContext())
                .asFile()
                .load(imageUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Returning false from either listener method lets Glide carry on with its
                        // normal handling of the request.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }).start();
                        return false;
                    }
                })
                .submit();
    }

    private void notifyFailure(UserInfoCallback userInfoCallback, VolleyError volleyError) {
        if (userInfoCallback != null)
            ThreadUtils3.runOnMainThread(() -> userInfoCallback.onResult(volleyError.getMessage()));
    }

    private void handleLoginResponse(UserInfoCallback userInfoCallback, JSONObject jsonObject) {
        String str = jsonObject.optString(StringDecoder.decode(""));
        if (DebugFlags.isDebug())
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + str);
        UserInfoBean userInfoBean = JSON.parseObject(str, UserInfoBean.class);

        UserInfoManager.getInstance().saveUserInfo(userInfoBean);

        UserRefreshManager.getInstance().refresh();
        if (userInfoCallback != null)
            ThreadUtils3.runOnMainThread(() -> userInfoCallback.onUserInfoLoaded(userInfoBean));
    }

    /**
     * static synchronized locks UserInfoManager.class, the same lock getInstance uses; the next
     * getInstance then builds a new object whose user info is reloaded from FeatureSwitch.
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }


    private void notifyEmptyError(UserInfoCallback userInfoCallback) {
        notifyFailure(userInfoCallback, new VolleyError(StringDecoder.decode("")));
    }


    private void requestHeadImage(CallbackResult callbackResult) {
        try {
            ProviderCache.getInstance().getMainServiceOld().requestHeadImage(jsonObject -> cacheHeadImageFromResponse(callbackResult, jsonObject), volleyError -> {

            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void cacheHeadImage(String newHeadImgUrl, CallbackResult callbackResult) {
        UserInfoBean userInfo = getUserInfo();
        if (newHeadImgUrl != null && userInfo != null) {
            // newHeadImgUrl only decides whether to preload; the URL actually preloaded is the one
            // carried in callbackResult, copied from the saved bean.
            String str = callbackResult.headImgUrl;
            String userId = userInfo.userId;
            ThreadUtils3.runOnMainThread(() -> preloadHeadImage(str));
        }
    }

    public void requestUserInfo(UserInfoCallback userInfoCallback) {
        if (userInfoCallback == null) {
            int i = this.loginState;
            // With no callback, a state of 0 or 3 is reset to 0, and the error notice is dropped
            // because notifyFailure ignores a null callback.
            if (i == 3 || i == 0) {
                this.loginState = 0;
                notifyEmptyError(null);
            }
        } else {
            // With a callback, the state becomes 3 and the callback gets onResult with the error
            // message on the main thread.
            this.loginState = 3;
            notifyEmptyError(userInfoCallback);
        }
    }

    public void notifyEmptyResult(CallbackResult callbackResult, UserInfoCallback userInfoCallback) {
        // Calls onResult on the caller's thread, not the main thread; callbackResult is not read.
        userInfoCallback.onResult(StringDecoder.decode(""));
    }

    public void logout() {
    }

    public UserInfoBean getUserInfo() {
        if (this.userInfo == null) {
            String jsonStr = FeatureSwitch.getUserInfoJson();
            // If nothing is stored, userInfo stays null, so later calls try loading again.
            if (jsonStr != null)
                this.userInfo = JSON.parseObject(jsonStr, UserInfoBean.class);
        }
        return this.userInfo;
    }

    public void saveUserInfo(UserInfoBean user) {
        this.userInfo = user;
        FeatureSwitch.saveUserInfoJson(JSON.toJSON(user).toString());
        if (this.userInfo == null || this.userInfo.headImgUrl == null || this.userInfo.headImgUrl.startsWith(StringDecoder.decode("")))
            return;
        CallbackResult callbackResult = new CallbackResult();
        callbackResult.headImgUrl = user.headImgUrl;
        requestHeadImage(callbackResult);
    }

    public void onNotify(String event) {
    }
}
