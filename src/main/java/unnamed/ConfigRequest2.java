/*
 * Sends configuration-related POST requests through the shared ApiRequest builder, each with the
 * caller's success and error listeners and the same retry policy. URLs come from getNewUrl, which
 * signs a path against the log host, or from direct generateSign calls; several methods choose the
 * path by the SDK's group-packages flag. The methods differ mainly in the JSON body: an empty
 * object, none, a group-packages flag, or app id and version fields. Nothing is returned; results
 * arrive only through the listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest2 extends BaseApiClient {

    private static final String logTag = StringDecoder.decode("");

    public ConfigRequest2(Context context) {
        super(context);
    }

    /**
     * 请求配置
     *
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Read on every call, so a change to the SDK parameters affects the next request.
        boolean supportGroupPackages = SceneAdSdk.getParams().isSupportGroupPackages();
        String url = supportGroupPackages ? getNewUrl(StringDecoder.decode("")) : getNewUrl(StringDecoder.decode(""));

        // An empty JSON object is sent as the body, unlike requestWithoutParams, which passes
        // null.
        JSONObject params = new JSONObject();

        // Retry policy: 30000 ms initial timeout, 3 retries, backoff multiplier 1.0; Volley adds
        // timeout times multiplier on each retry, so the attempts wait 30 s, 60 s, 120 s and 240
        // s, four in total.
        ApiRequest request = (ApiRequest) ApiRequest.builder(SceneAdSdk.getApplication())
                .setUrl(url)
                .setParams(params)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.execute();
    }

    public void requestWithoutParams(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Uses a single decoded path with no group-packages choice and an explicit null body.
        String url = getNewUrl(StringDecoder.decode(""));
        ApiRequest request = (ApiRequest) ApiRequest.builder(SceneAdSdk.getApplication())
                .setUrl(url)
                .setParams(null)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.execute();
    }

    public void requestSignedUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String host = SdkRequestParams.getLogHost();

        String url = SdkRequestParams.generateSign(host, StringDecoder.decode(""), StringDecoder.decode(""));

        // setParams is never called here, so the body is whatever the builder uses by default.
        ApiRequest request = (ApiRequest) ApiRequest.builder(SceneAdSdk.getApplication())
                .setUrl(url)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.execute();
    }

    /**
     * 请求配置,post 设置groupPackages 标识
     */
    public void requestWithGroupFlag(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String host = SdkRequestParams.getLogHost();
        // Signed directly against the log host with two decoded arguments instead of going through
        // getNewUrl.
        String url = SdkRequestParams.generateSign(host, StringDecoder.decode(""), StringDecoder.decode(""));

        JSONObject params = null;
        // params is created before put, so if put throws, the empty object is still sent; the
        // exception is ignored.
        try {
            params = new JSONObject();
            params.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {

        }

        ApiRequest request = (ApiRequest) ApiRequest.builder(SceneAdSdk.getApplication())
                .setUrl(url)
                .setParams(params)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.execute();
    }

    public void requestDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // Same URL choice and empty body as requestConfig.
        boolean supportGroupPackages = SceneAdSdk.getParams().isSupportGroupPackages();
        String url = supportGroupPackages ? getNewUrl(StringDecoder.decode("")) : getNewUrl(StringDecoder.decode(""));

        JSONObject params = new JSONObject();
        ApiRequest request = (ApiRequest) ApiRequest.builder(SceneAdSdk.getApplication())
                .setUrl(url)
                .setParams(params)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.execute();
    }

    /**
     * 带版本信息
     */
    public void requestWithVersion(String appId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        boolean supportGroupPackages = SceneAdSdk.getParams().isSupportGroupPackages();
        String url = supportGroupPackages ? getNewUrl(StringDecoder.decode("")) : getNewUrl(StringDecoder.decode(""));
        try {
            // Fields sent: the caller's app id, the app's version name and, when the registry
            // reports a version code of 220 or more, a true flag.
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), appId);

            String versionName = AppInfoProvider.getInstance().getVersionName();

            params.put(StringDecoder.decode(""), versionName);

            AdVersionRegistry.TargetInfo targetInfo = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(""));
            // A null TargetInfo, or a code such as 219, leaves the flag out; 220 adds it.
            if (targetInfo != null && targetInfo.code >= 220) {
                params.put(StringDecoder.decode(""), true);
            }
            ApiRequest request = (ApiRequest) ApiRequest.builder(SceneAdSdk.getApplication())
                    .setUrl(url)
                    .setParams(params)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.execute();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    public void requestWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        boolean supportGroupPackages = SceneAdSdk.getParams().isSupportGroupPackages();
        String url = supportGroupPackages ? getNewUrl(StringDecoder.decode("")) : getNewUrl(StringDecoder.decode(""));
        // The body holds only the version name; failures go to the error listener as in
        // requestWithVersion.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), AppInfoProvider.getInstance().getVersionName());
            ApiRequest request = (ApiRequest) ApiRequest.builder(SceneAdSdk.getApplication())
                    .setUrl(url)
                    .setParams(params)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.execute();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    /**
     * 配置请求接口
     */
    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Combines the log host, getFunName() and the argument through generateSign; every getNewUrl
     * call in this class passes a decoded path as the argument.
     */
    @Override
    public String getNewUrl(String userId) {
        String host = SdkRequestParams.getLogHost();
        return SdkRequestParams.generateSign(host, getFunName(), userId);
    }

}
