/*
 * Lazily created single instance that issues the app's configuration, switch, server-time and
 * event-report HTTP calls. Each method resolves a path through ApiParams.getWebUrl, builds a GET
 * or POST with ApiService, and hands the result to the caller's IResponse. The exception is
 * fetchServerTime, which handles its own response and caches the value.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONException;

/**
 * 请求配置请求器，单例
 */
public class AdConfigRequester {

    private static AdConfigRequester instance;

    private AdConfigRequester() {}

    public static AdConfigRequester getInstance() {
        // The unsynchronized check avoids locking once the instance exists; the second check stops
        // two racing threads from each creating one.
        if (instance == null) {
            synchronized (AdConfigRequester.class) {
                if (instance == null) {
                    instance = new AdConfigRequester();
                }
            }
        }

        return instance;
    }

    public void requestAdConfig(IResponse response) {
        // The channel id from the tool config service is sent as a form parameter.
        ApiService.post(ApiParams.getWebUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getChannelId())
                .execute(response);
    }


    public void queryAdSwitch(IResponse<Boolean> response) {
        ApiService.get(ApiParams.getWebUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public void fetchServerTime() {
        // A stored nonzero value means the server time was already fetched, so no request is made.
        if (MmkvStore.getLong(StringDecoder.decode("")) != 0) return;

        ApiService.get(ApiParams.getWebUrl(StringDecoder.decode("")))
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        long serverTime = data.getLong(StringDecoder.decode(""));
                        // The long read from the JSON response is persisted, so later calls return
                        // early.
                        MmkvStore.putLong(StringDecoder.decode(""), serverTime);
                    }

                    @Override
                    public void onFailure(String reqUrl, String message) {
                        DebugLog.dWithTag(StringDecoder.decode(""), message);
                    }
                });
    }

    public void requestWithSuffix(String suffix, IResponse<JSONObject> callback) {
        // The suffix is appended to the decoded path before the URL is resolved.
        ApiService.get(ApiParams.getWebUrl(StringDecoder.decode("") + suffix))
                .execute(callback);
    }

    public void queryAdEnabled(IResponse<Boolean> responseCallback) {
        ApiService.get(ApiParams.getWebUrl(StringDecoder.decode("")))
                .execute(responseCallback);
    }

    /**
     * 事件上报
     * @param eventName 事件名
     * @param isShow true 时上报 0，false 时上报 1
     * @param response 回调
     */
    public void reportEvent(String eventName, boolean isShow, IResponse<Object> response) {
        // The payload holds the event name, the current time in milliseconds, and 0 when isShow is
        // true or 1 when it is false.
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventName);
            data.put(StringDecoder.decode(""), System.currentTimeMillis());
            data.put(StringDecoder.decode(""), isShow ? 0 : 1);
            // Only the signature produced from the serialized payload is posted as a parameter.
            String sign = SceneAdSdk.signRequestBody(data.toString());
            ApiService.post(ApiParams.getWebUrl(StringDecoder.decode("")))
                    .addParam(StringDecoder.decode(""), sign)
                    .execute(response);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and the callback is never invoked.
            e.printStackTrace();
        }
    }
}
