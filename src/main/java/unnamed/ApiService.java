/*
 * Fluent POST client over Volley. newRequest returns a fresh builder whose params and headers
 * collect in maps; execute turns the params into a JSON body and queues the request with the
 * Application stored by init. A reply is parsed by fastjson as ResponseBean<T>, with T read from
 * the listener's declared generic interface, and its data goes to onSuccess. Transport errors and
 * parse failures both reach onFailure.
 */
package unnamed;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 业务接口请求入口：POST JSON，响应按 ResponseBean 解析后把 data 交给回调
 */
public class ApiService {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static RequestBuilder3 newRequest(String url) {
        return new ApiRequest(url);
    }

    private static final class ApiRequest implements RequestBuilder3, Cancellable {

        private final String url;
        private final HashMap<String, Object> params = new HashMap<>();
        private final HashMap<String, String> headers = new HashMap<>();
        /**
         * One tag per builder, so cancel removes every request this builder has executed and
         * nothing else.
         */
        private final Object tag = new Object();

        ApiRequest(String url) {
            this.url = url;
        }

        @Override
        public RequestBuilder3 addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        @Override
        public RequestBuilder3 addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        @Override
        public <T> Cancellable execute(IResponse<T> uiListener) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                    response -> deliverSuccess(uiListener, response),
                    error -> {
                        if (uiListener != null) {
                            NetworkResponse networkResponse = error.networkResponse;
                            // No HTTP response yields code "-1", and a 500 reply yields "500"; a
                            // null error message becomes the string "null".
                            String code = networkResponse == null ? "-1" : String.valueOf(networkResponse.statusCode);
                            uiListener.onFailure(code, String.valueOf(error.getMessage()));
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Sends the builder's header map in place of Volley's default empty one.
                    return headers;
                }
            };
            request.setTag(tag);
            RequestQueueProvider.getRequestQueue(application).add(request);
            return this;
        }

        /**
         * Returns the Cancellable from api.request rather than this builder, so cancel on the
         * builder does not reach a request sent this way.
         */
        @Override
        public <T> Cancellable executeWithBody(NetworkRequestApi api, IResponse<T> uiListener) {
            // ApiResult 的请求方式编号：2 为 POST
            return api.request(new ApiResult(2, url, headers, params), uiListener);
        }

        @SuppressWarnings("unchecked")
        private <T> void deliverSuccess(IResponse<T> uiListener, JSONObject response) {
            if (uiListener == null) {
                return;
            }
            try {
                // Builds ResponseBean<T> as a runtime Type so fastjson can deserialize data as T
                // rather than as a generic JSON value.
                Type beanType = new ParameterizedTypeImpl(new Type[]{dataType(uiListener)}, null, ResponseBean.class);
                ResponseBean<T> bean = JSON.parseObject(response.toString(), beanType);
                // onSuccess runs inside the try, so an exception thrown by the listener itself
                // also ends up in onFailure("-1", ...).
                uiListener.onSuccess(bean == null ? null : bean.data);
            } catch (Exception e) {
                uiListener.onFailure("-1", String.valueOf(e.getMessage()));
            }
        }

        /**
         * 回调声明的 IResponse&lt;T&gt; 中的 T
         */
        private static Type dataType(IResponse<?> listener) {
            // Only interfaces declared directly on the listener's class count. An anonymous new
            // IResponse<Foo>() yields Foo, while a lambda or a class inheriting IResponse from a
            // superclass falls back to Object.class.
            for (Type type : listener.getClass().getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == IResponse.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
            return Object.class;
        }

        @Override
        public void reset() {
            // The tag is kept, so cancel after reset still reaches requests executed before it.
            params.clear();
            headers.clear();
        }

        @Override
        public void cancel(String type) {
            RequestQueueProvider.getRequestQueue(application).cancelAll(tag);
        }
    }
}
