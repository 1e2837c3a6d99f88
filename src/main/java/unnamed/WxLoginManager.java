/*
 * Holds the account's login state: the parsed WxUserLoginResult, the two bind flags, and the ctime
 * and timestamp values read from MMKV at construction and written back when updated. getUserInfo
 * serves the cached result or sends one status request through StatusApi. Callers arriving while
 * that request is pending wait in the listener lists, which onLoginSuccess or onLoginFailure
 * notify and then clear. loginWithWx and bindWeixinAccount submit user info and refresh the cached
 * result, ctime and Weixin flag from the reply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class WxLoginManager {
    private static final String storeId = StringDecoder.decode("");

    private static final String KEY_CTIME = StringDecoder.decode("");
    private static final String KEY_TIMESTAMP = StringDecoder.decode("");

    private boolean bindWeixin;

    private boolean bindAli;

    private WxUserLoginResult userResult;

    private long ctime;

    private long timestamp;

    private final StatusApi client;

    /**
     * Pending callers of getUserInfo. Copy-on-write lists let a notification loop run while
     * another thread adds to them.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;

    private final List<Response.ErrorListener> errorListeners;

    public WxLoginManager(Context context) {
        client = new StatusApi(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        MMKV store = MmkvFactory.getMmkv(StringDecoder.decode(""));
        ctime = store.decodeLong(StringDecoder.decode(""));
        timestamp = store.decodeLong(StringDecoder.decode(""));
    }

    private void handleLoginResponse(JSONObject data) {
        LogUtils.logi(null, StringDecoder.decode("") + data);
        // The cached result is replaced by whatever this reply parses to. bindWeixin is only ever
        // set true here, never cleared.
        userResult = JSON.parseObject(data.toString(), WxUserLoginResult.class);
        saveCtime(userResult.getCtime());
        if (userResult != null && userResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
    }

    private void handleBindResponse(Response.Listener<WxUserLoginResult> listener, JSONObject data) {
        LogUtils.logi(null, StringDecoder.decode("") + data);
        userResult = JSON.parseObject(data.toString(), WxUserLoginResult.class);
        saveCtime(userResult.getCtime());
        if (userResult != null && userResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        // Unlike handleLoginResponse, this passes the freshly parsed result on to the single
        // listener of this request.
        if (listener != null) {
            listener.onResponse(userResult);
        }
    }

    private void onLoginSuccess(JSONObject data) {
        userResult = JSON.parseObject(data.toString(), WxUserLoginResult.class);
        // A parsed result sets both bind flags outright, syncs Clock to the server timestamp and
        // reports the permission as granted. Listeners are notified even when parsing gave null.
        if (userResult != null) {
            AttributionManager.getInstance().onPermissionChanged(true);
            bindWeixin = userResult.isBindWeixinFlag();
            bindAli = userResult.isBindAliFlag();
            Clock.setCurrentTime(userResult.getCurrentTimeStamp());
            saveCtime(userResult.getCtime());
        }

        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(userResult);
            }
        }
        // Clearing both lists ends the pending round, so the next getUserInfo without a cached
        // result sends a new request.
        successListeners.clear();
        errorListeners.clear();
    }

    private void onLoginFailure(VolleyError error) {
        // A failure reports the permission as lost and leaves any earlier cached result untouched.
        AttributionManager.getInstance().onPermissionChanged(false);

        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();
    }

    private void saveCtime(long currentCtime) {
        // A ctime of 0 is skipped, so the previous in-memory and stored values are kept.
        if (currentCtime == 0L) {
            return;
        }

        ctime = currentCtime;
        MmkvFactory.getMmkv(storeId).encode(KEY_CTIME, ctime);
    }

    public void postParam(String aliUserId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Requires a cached result. Otherwise errorListener is called at once, so it must be
        // non-null, and nothing is sent.
        if (userResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }

        Map<String, String> urlParams = new HashMap<>();
        urlParams.put(StringDecoder.decode(""), aliUserId);

        client.uploadParams(urlParams, successListener, errorListener);
    }

    public void bindWeixinAccount(String iconUrl, String nickName, String openId, String unionId) {
        // Once bound, the submission is skipped. Errors are only logged, and success goes through
        // handleLoginResponse.
        if (bindWeixin) {
            LogUtils.logi(null, StringDecoder.decode(""));
            return;
        }

        client.submitInfo(iconUrl, nickName, openId, unionId,
                response -> {
                    handleLoginResponse(response);
                },
                error -> {
                    LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
                }
        );
    }

    public void loginWithWx(WxLoginResult loginResult,
                            Response.Listener<WxUserLoginResult> successListener,
                            Response.ErrorListener errorListener) {
        if (loginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = loginResult.getUserInfo();
        // A missing user info block still submits, with an empty nickname and icon URL.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";

        client.submitInfo(iconUrl, nickName, loginResult.getOpenId(), loginResult.getUnionId(),
                response -> handleBindResponse(successListener, response),
                error -> {
                    LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }

                });
    }

    public long getLatestCtime() {
        // Prefers a positive timestamp over ctime. For example, timestamp 0 with ctime 1500 gives
        // 1500, while timestamp 2000 gives 2000 whatever ctime holds.
        return timestamp > 0L ? timestamp : ctime;
    }

    public WxUserLoginResult getUserLoginResult() {
        return userResult;
    }

    public long getCtime2() {
        return ctime;
    }

    public boolean isBindAli() {
        return bindAli;
    }

    public boolean isBindWeixin() {
        return bindWeixin;
    }

    public void getUserInfo(final Response.Listener<WxUserLoginResult> successListener,
                            final Response.ErrorListener errorListener) {

        // A cached result answers at once, with no request.
        if (userResult != null) {
            if (successListener != null) {
                successListener.onResponse(userResult);
            }
            return;
        }

        // Empty lists mean no request is pending, so the first caller is queued and sends it.
        // Later callers only join the queue and are answered by the same reply. Null listeners are
        // queued but skipped when notifying.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            successListeners.add(successListener);
            errorListeners.add(errorListener);

            client.requestStatus(data -> onLoginSuccess(data),
                    error -> {
                        onLoginFailure(error);
                    }
            );
        } else {
            successListeners.add(successListener);
            errorListeners.add(errorListener);
            LogUtils.logi(null, StringDecoder.decode(""));
        }
    }

    public void refreshUserInfo(final Response.Listener<WxUserLoginResult> successListener,
                                final Response.ErrorListener errorListener) {
        // Fetches and parses a fresh result for this caller only. The cached result, flags and
        // ctime are not updated.
        client.fetchConfig(result -> {
                    if (successListener != null) {
                        successListener.onResponse(JSON.parseObject(result.toString(), WxUserLoginResult.class));
                    }
                },
                error -> {
                    if (errorListener != null) {
                        LogUtils.logw(null, StringDecoder.decode("") + error.getMessage());
                        errorListener.onErrorResponse(error);
                    }
                }
        );
    }

    public void bindAliAccount(final String aliUserId) {
        // Works locally: updates the cached result and flag without a request. Does nothing for an
        // empty id or before a result is cached.
        if (TextUtils.isEmpty(aliUserId) || userResult == null) {
            return;
        }

        userResult.setAliUserId(aliUserId);
        userResult.setBindAliFlag(true);
        bindAli = true;
    }

    public void queryWithParam(String aliUserId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Same checks and request as postParam.
        if (userResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }

        Map<String, String> urlParams = new HashMap<>();
        urlParams.put(StringDecoder.decode(""), aliUserId);

        client.uploadParams(urlParams, successListener, errorListener);
    }

    public void setTimestamp(long newTimestamp) {
        // Zero is ignored. Any other value is kept and persisted, and from then on getLatestCtime
        // returns it if it is positive.
        if (newTimestamp == 0L) {
            return;
        }
        timestamp = newTimestamp;
        MmkvFactory.getMmkv(storeId).encode(KEY_TIMESTAMP, timestamp);
    }
}
