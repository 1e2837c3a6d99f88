/*
 * Singleton whose fetchConfig calls errorListener synchronously on the calling thread with a
 * VolleyError. listener is never called, and a null errorListener means no callback at all.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 远程配置拉取。配置服务端不在本工程内（地址为隐藏值），拉取按失败回调，调用方沿用本地配置。
 */
public class RemoteConfigFetcher {

    private static final RemoteConfigFetcher INSTANCE = new RemoteConfigFetcher();

    public static RemoteConfigFetcher getInstance() {
        return INSTANCE;
    }

    public void fetchConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError("remote config server unavailable"));
        }
    }
}
