/*
 * Builds and sends a JSON HTTP request through a Volley queue, configured with the nested fluent
 * builder. build() supplies an empty params object when none was set, rejects a missing url, and
 * hands every field to the constructor. sendRequest and sendEncryptedRequest follow the same path:
 * buildSignedBody produces the signed body string, buildParams wraps either the array or the
 * object parameters, createRequest combines both into a JsonRequest2 with a retry policy, and the
 * request is added to the queue. Responses and errors are logged, then passed to the optional
 * listeners.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json请求
 */
public class ApiRequester {
    /**
     * Log tag shared by every log call in this class.
     */
    public static final String TAG = StringDecoder.decode("");
    public JSONObject params;
    public JSONArray paramArray;
    @NonNull
    public String url;
    public Response.Listener<JSONObject> successListener;
    public Response.ErrorListener errorListener;
    public Context context;
    public DefaultRetryPolicy retryPolicy;
    public RequestQueue requestQueue;
    public int method;
    public int timeout;

    /**
     * Copies each builder field through the builder's static getters, which return the builder's
     * own references, so params and paramArray are the same JSON instances the builder held.
     */
    public ApiRequester(RequestBuilder builder) {
        params = RequestBuilder.getParams(builder);
        paramArray = RequestBuilder.getParamArray(builder);
        url = RequestBuilder.getUrl(builder);
        successListener = RequestBuilder.getListener(builder);
        errorListener = RequestBuilder.getErrorListener(builder);
        context = RequestBuilder.getContext(builder);
        retryPolicy = RequestBuilder.getRetryPolicy(builder);
        requestQueue = RequestBuilder.getRequestQueue(builder);
        method = RequestBuilder.getMethod(builder);
        timeout = RequestBuilder.getTimeout(builder);
    }

    /**
     * Runs on each successful response; the first argument is the request body captured in
     * createRequest, and the target address comes from this.url. It logs method, url, params, body
     * and response, then passes the response to the success listener; with no listener set, the
     * response is only logged.
     */
    private void handleResponse(String url, JSONObject response) {
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + method);
        LogUtils.logv(TAG, StringDecoder.decode("") + this.url);
        LogUtils.logv(TAG, StringDecoder.decode("") + (params != null ? params.toString() : ""));
        LogUtils.logv(TAG, StringDecoder.decode("") + url);
        LogUtils.logv(TAG, StringDecoder.decode("") + (response != null ? response.toString() : ""));
        LogUtils.logv(TAG, StringDecoder.decode(""));

        if (successListener != null)
            successListener.onResponse(response);
    }

    /**
     * Error counterpart of handleResponse with the same log layout; the error's message may be
     * null and is logged as such, and with no error listener the failure is only logged.
     */
    private void handleError(String url, VolleyError error) {
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + method);
        LogUtils.logv(TAG, StringDecoder.decode("") + this.url);
        LogUtils.logv(TAG, StringDecoder.decode("") + (params != null ? params.toString() : ""));
        LogUtils.logv(TAG, StringDecoder.decode("") + url);
        LogUtils.logv(TAG, StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        LogUtils.logv(TAG, StringDecoder.decode(""));

        if (errorListener != null)
            errorListener.onErrorResponse(error);
    }

    /**
     * Entry point: starts a builder that already holds the context and the queue from
     * RequestQueueProvider, so callers set only url, params, listeners and options.
     */
    public static RequestBuilder builder(Context context) {
        return RequestBuilder.create(context, RequestQueueProvider.getRequestQueue(context));
    }

    /**
     * Produces the body string from device info supplied by SdkRequestParams, plus a timestamp in
     * epoch milliseconds, plus an encoded form of that object stored back into it. The timestamp
     * is added first so the encoded form covers it; the encoded value is computed before its own
     * key is added, so it never contains itself.
     */
    public String buildSignedBody(boolean encrypt) throws JSONException {
        JSONObject jsonObject = SdkRequestParams.buildDeviceInfo(context);
        // 设置时间戳
        jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis());
        String encodeRequestParams = encrypt
                ? EncodeUtils.encodeEncrypted(jsonObject)
                : EncodeUtils.encode(jsonObject);
        jsonObject.put(StringDecoder.decode(""), encodeRequestParams);
        // Runs after the encoded field is in place and before serialisation; its return value is
        // unused, so the result is whatever jsonObject holds after the call.
        RequestSigner.sign(jsonObject);
        return jsonObject.toString();
    }

    /**
     * Wraps the body and the wrapped parameters into a JsonRequest2 using the builder's method,
     * url and timeout. Both callbacks capture requestBody, so the log of a reply or failure shows
     * the body that request was built with.
     */
    public Request<?> createRequest(final String requestBody, JSONObject system) {
        JsonRequest2 jsonRequest = new JsonRequest2(method,
                url,
                system,
                requestBody,
                response -> handleResponse(requestBody, response),
                error -> handleError(requestBody, error),
                timeout);
        if (retryPolicy != null) {
            jsonRequest.setRetryPolicy(retryPolicy);
        } else {
            // Fallback when no policy was set: 30000 ms initial timeout, one retry, multiplier
            // 1.0. Volley grows the timeout by timeout times multiplier, so the first attempt
            // waits 30000 ms and the retry 60000 ms.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        }

        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + method);
        LogUtils.logv(TAG, StringDecoder.decode("") + this.url);
        // Logs paramArray when it is non-null, else params; buildParams additionally needs
        // paramArray to be non-empty before it prefers it.
        if (paramArray != null) {
            LogUtils.logv(TAG, StringDecoder.decode("") + paramArray.toString());
        } else {
            LogUtils.logv(TAG, StringDecoder.decode("") + (params != null ? params.toString() : ""));
        }
        LogUtils.logv(TAG, StringDecoder.decode("") + requestBody);
        LogUtils.logv(TAG, StringDecoder.decode(""));

        return jsonRequest;
    }

    /**
     * Plain send: builds an unencrypted signed body and the wrapped parameters, then queues the
     * request. A JSONException while building only prints a stack trace; nothing is queued and no
     * listener is called.
     */
    public final void sendRequest() {
        try {
            String requestContent = buildSignedBody(false);
            JSONObject system = buildParams();

            Request<?> request = createRequest(requestContent, system);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path as sendRequest, except the encoded field comes from EncodeUtils.encodeEncrypted.
     */
    public final void sendEncryptedRequest() {
        try {
            String requestContent = buildSignedBody(true);
            JSONObject system = buildParams();

            Request<?> request = createRequest(requestContent, system);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the wrapped parameters: a non-null, non-empty paramArray wins, otherwise params is
     * wrapped. For example, setParamArray(new JSONArray()) with params {"a":1} wraps {"a":1}. For
     * an instance made through build(), params is never null here.
     */
    public JSONObject buildParams() {
        JSONObject system;
        if (paramArray != null && paramArray.length() > 0) {
            system = SdkRequestParams.wrapJsonArray(paramArray);
        } else {
            system = SdkRequestParams.wrapJsonObject(params);
        }
        return system;
    }

    /**
     * Fluent builder; every setter returns this so calls chain, and the static getters let the
     * ApiRequester constructor read its private fields.
     */
    public static class RequestBuilder {

        private JSONObject params;
        private JSONArray paramArray;
        private String url;
        private Response.Listener<JSONObject> listener;
        private Response.ErrorListener errorListener;
        private DefaultRetryPolicy retryPolicy;
        private RequestQueue requestQueue;
        /**
         * Defaults: POST, and a timeout of 0 that is passed as is to JsonRequest2 unless set.
         */
        private int method = Request.Method.POST;
        private int timeout = 0;
        private Context context;

        private RequestBuilder(Context context) {
            this.context = context;
        }

        public static JSONArray getParamArray(RequestBuilder requestBuilder) {
            return requestBuilder.paramArray;
        }

        public static JSONObject getParams(RequestBuilder requestBuilder) {
            return requestBuilder.params;
        }

        public static String getUrl(RequestBuilder requestBuilder) {
            return requestBuilder.url;
        }

        public static Response.Listener getListener(RequestBuilder requestBuilder) {
            return requestBuilder.listener;
        }

        public static Response.ErrorListener getErrorListener(RequestBuilder requestBuilder) {
            return requestBuilder.errorListener;
        }

        public static DefaultRetryPolicy getRetryPolicy(RequestBuilder requestBuilder) {
            return requestBuilder.retryPolicy;
        }

        public static Context getContext(RequestBuilder requestBuilder) {
            return requestBuilder.context;
        }

        public static RequestQueue getRequestQueue(RequestBuilder requestBuilder) {
            return requestBuilder.requestQueue;
        }

        public static int getMethod(RequestBuilder requestBuilder) {
            return requestBuilder.method;
        }

        public static int getTimeout(RequestBuilder requestBuilder) {
            return requestBuilder.timeout;
        }

        /**
         * The only way to get a builder, since the constructor is private; the queue given here is
         * the one the request is later added to.
         */
        public static RequestBuilder create(Context context, RequestQueue requestQueue) {
            RequestBuilder builder = new RequestBuilder(context);
            builder.requestQueue = requestQueue;
            return builder;
        }

        public RequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public RequestBuilder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public RequestBuilder setParamArray(JSONArray paramArray) {
            this.paramArray = paramArray;
            return this;
        }

        public RequestBuilder setMethod(int method) {
            this.method = method;
            return this;
        }

        public RequestBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public RequestBuilder setListener(Response.Listener<JSONObject> listener) {
            this.listener = listener;
            return this;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Supplies an empty params object when none was set, so later code can call
         * params.toString() without a null check. A null url throws IllegalArgumentException,
         * while an empty url is accepted.
         */
        public ApiRequester build() {
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ApiRequester(this);
        }

        /**
         * A policy set here replaces the 30-second fallback in createRequest.
         */
        public RequestBuilder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }
    }
}
