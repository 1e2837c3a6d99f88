package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonApiRequest extends ApiRequester {

    private final Response.Listener<JSONObject> cacheListener;
    private final Response.Listener<JSONObject> responseListener;

    private JSONObject lastResponse;

    public JsonApiRequest(final Builder builder) {
        super(Builder.getRequestBuilder(builder));
        responseListener = Builder.getResponseListener(builder);
        cacheListener = Builder.getCacheListener(builder);

        successListener = (response) -> {
            if (getCacheListener(JsonApiRequest.this) != null) {
                getCacheListener(JsonApiRequest.this).onResponse(getLastResponse(JsonApiRequest.this));
            }

            if (getResponseListener(JsonApiRequest.this) != null) {
                getResponseListener(JsonApiRequest.this).onResponse(response);
            }
        };
    }

    @Override
    public Request<?> createRequest(final String tag, final JSONObject params) {
        final JsonRequest3 request = new JsonRequest3(method, url, params, tag, (response) -> {
            handleResponse(tag, response);
        }, (error) -> {
            handleError(tag, error);
        }, timeout);
        if (retryPolicy != null)
            request.setRetryPolicy(retryPolicy);
        else
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ method);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ url);

        if (paramArray != null) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + paramArray.toString());
        } else {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (this.params != null ? this.params.toString() : ""));
        }

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ tag);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        return request;
    }

    @Override
    public JSONObject buildParams() {
        return lastResponse = super.buildParams();
    }

    private void handleError(final String tag, final VolleyError error) {

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ method);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ url);

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ (params != null ? params.toString() : ""));

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ tag);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+
                (error != null ? error.getMessage() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        if (errorListener != null)
            errorListener.onErrorResponse(error);
    }

    private void handleResponse(final String tag, final JSONObject response) {

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ method);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ url);

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ (params != null ? params.toString() : ""));

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+ tag);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")+
                (response != null ? response.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        if (successListener != null)
            successListener.onResponse(response);
    }

    public static Response.Listener getCacheListener(JsonApiRequest jsonApiRequest) {
        return jsonApiRequest.cacheListener;
    }

    public static JSONObject getLastResponse(JsonApiRequest jsonApiRequest) {
        return jsonApiRequest.lastResponse;
    }

    public static Response.Listener getResponseListener(JsonApiRequest jsonApiRequest) {
        return jsonApiRequest.responseListener;
    }

    public static class Builder {


        public static Response.Listener getResponseListener(Builder builder) {
            return builder.responseListener;
        }
        public static ApiRequester.RequestBuilder2 getRequestBuilder(Builder builder) {
            return builder.requestBuilder;
        }

        public static Response.Listener getCacheListener(Builder builder) {
            return builder.cacheListener;
        }

        private final ApiRequester.RequestBuilder2 requestBuilder;
        private Response.Listener<JSONObject> responseListener;
        private Response.Listener<JSONObject> cacheListener;

        public Builder(final Context context) {
            requestBuilder = ApiRequester.builder(context);
        }

        public Builder setErrorListener(final Response.ErrorListener errorListener) {
            requestBuilder.setErrorListener(errorListener);
            return this;
        }

        public Builder setRequestBody(final JSONObject requestBody) {
            requestBuilder.setParams(requestBody);
            return this;
        }

        public Builder setJsonArrayBody(final JSONArray jsonArray) {
            requestBuilder.setParamArray(jsonArray);
            return this;
        }

        public Builder setMethod(final int method) {
            requestBuilder.setMethod(method);
            return this;
        }

        public Builder setPriority(final int priority) {
            requestBuilder.setTimeout(priority);
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.requestBuilder.setRetryPolicy(retryPolicy);
            return this;
        }

        public Builder setResponseListener(final Response.Listener<JSONObject> listener) {
            responseListener = listener;
            return this;
        }

        public Builder setCacheListener(final Response.Listener<JSONObject> cacheListener) {
            this.cacheListener = cacheListener;
            return this;
        }

        public Builder setUrl(final String url) {
            requestBuilder.setUrl(url);
            return this;
        }

        public JsonApiRequest build() {
            return new JsonApiRequest(this);
        }
    }

}
