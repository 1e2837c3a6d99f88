/*
 * Network back end built on Volley. sendRequest turns an ApiResult into a JSON request with
 * headers, queues it, and parses the JSON reply with fastjson into a ResponseBean whose data goes
 * to the IResponse callback. Transport errors and parse failures both reach the callback's
 * onFailure as a code and a message. The same queue handles cancellation, either by tag or of
 * every request.
 */
package unnamed;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolleyNetwork extends BaseNetwork {

    private final RequestQueue requestQueue;

    private final RequestQueue.RequestFilter requestFilter = new TrueRequestFilter();

    public VolleyNetwork(Application application) {
        requestQueue = Volley.newRequestQueue(application);
    }

    @Override
    public <T> Cancellable sendRequest(ApiResult request, IResponse<T> responseCallback) {
        // The ApiResult fields are reused: code carries the method number, message the URL and
        // data the body values.
        AppHeaderJsonRequest volleyRequest = new AppHeaderJsonRequest(
                convertMethod(request.getCode()),
                buildUrl(request.getMessage()),
                buildRequestBody(request.getData()),
                buildHeaders(request.getHeaders()),
                response -> parseResponse(responseCallback, response),
                error -> handleVolleyError(responseCallback, error)
        );
        requestQueue.add(volleyRequest);
        // The network itself is returned as the Cancellable handle.
        return this;
    }

    /** 把内部的请求方式编号转换为 Volley 的 Request.Method */
    private int convertMethod(int method) {
        // For example, 2 maps to POST, and any number outside 1 to 4, such as 0 or 5, falls back
        // to TRACE.
        switch (method) {
            case 1:
                return Request.Method.GET;
            case 2:
                return Request.Method.POST;
            case 3:
                return Request.Method.PUT;
            case 4:
                return Request.Method.DELETE;
            default:
                return Request.Method.TRACE;
        }
    }

    private JSONObject buildRequestBody(HashMap<String, Object> maps) {
        JSONObject body = new JSONObject();
        if (maps != null) {
            for (String key : maps.keySet()) {
                try {
                    // An entry whose put fails is printed and skipped, and the remaining entries
                    // are still copied.
                    body.put(key, maps.get(key));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONObject result = new JSONObject();
        try {
            // The fields are nested under one decoded key rather than sent at the top level. A
            // null map yields that key holding an empty object.
            result.put(StringDecoder.decode(""), body);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void cancel(String tag) {
        requestQueue.cancelAll(tag);

    }

    @Override
    public void cancelAllRequests() {
        // The filter accepts every request, so all queued requests are cancelled whatever their
        // tag.
        requestQueue.cancelAll(requestFilter);
    }

    private void handleVolleyError(
            IResponse responseCallback,
            VolleyError error
    ) {
        deliverError(responseCallback, error);
    }

    /** 解析响应并构造 ResponseBean */
    private void parseResponse(
            IResponse responseCallback,
            JSONObject response
    ) {
        try {
            // 该字段为 JSONArray 时使用数组类型解析
            boolean isArray = false;
            // When a decoded field holds a JSONArray, parsing switches to the array form of the
            // callback's type.
            if (response.has(StringDecoder.decode(""))
                    && response.get(StringDecoder.decode("")) != null
                    && response.get(StringDecoder.decode("")) instanceof JSONArray) {
                isArray = true;
            }
            ParameterizedType type = isArray ? getArrayType(responseCallback) : getType(responseCallback);
            ResponseBean bean = JSON.parseObject(response.toString(), type);
            deliverSuccess(responseCallback, bean);
        } catch (JSONException | org.json.JSONException e) {
            e.printStackTrace();
            // Both fastjson and org.json failures become a Volley ParseError, so callers see them
            // the same way as network errors.
            deliverError(responseCallback, new ParseError());
        }
    }

    /** 分发错误给回调 */
    private <T> void deliverError(
            IResponse<T> responseCallback,
            VolleyError error
    ) {
        if (responseCallback != null) {
            // VolleyErrorMapper reduces the error to a code and message pair for onFailure.
            Pair<String, String> codeAndMsg = VolleyErrorMapper.toCodeAndMessage(error);
            responseCallback.onFailure(codeAndMsg.first, codeAndMsg.second);
        }
    }

    /** 分发成功数据给回调 */
    private <T> void deliverSuccess(
            IResponse<T> responseCallback,
            ResponseBean<T> bean
    ) {
        if (responseCallback != null) {
            // Only the bean's data field is passed to the callback.
            T data = bean.data;
            responseCallback.onSuccess(data);
        }
    }

    private static class TrueRequestFilter implements RequestQueue.RequestFilter {
        @Override
        public boolean apply(Request<?> request) {
            // Matches every request.
            return true;
        }
    }
}
