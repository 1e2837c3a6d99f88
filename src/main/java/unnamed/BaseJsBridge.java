/*
 * Abstract base for a bridge that posts JSON to a server and feeds cached responses to a
 * JsDispatcher. Each instance creates and owns one dispatcher, built around itself in the
 * constructor; logEvent and flush simply forward to it. onResult sends the given JSON by POST to
 * the URL the subclass returns from getApiUrl, using a builder from newRequest, and only logs the
 * success or the failure. Every builder from newRequest carries a cache listener that passes a
 * cached response to the dispatcher's dispatchResponse.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public abstract class BaseJsBridge extends BaseApiClient implements JsonCallback,JsonLogger {

    /**
     * Created in the constructor with this bridge as its argument, so the dispatcher and the
     * bridge are paired one to one for the bridge's lifetime.
     */
    private final JsDispatcher dispatcher;

    public BaseJsBridge(Context context) {
        super(context);
        dispatcher = new JsDispatcher(this);
    }

    /**
     * Static accessor that the anonymous cache listener in newRequest uses, through
     * BaseJsBridge.this, to reach the owning instance's dispatcher.
     */
    public static JsDispatcher getDispatcher(BaseJsBridge jsBridge){
        return jsBridge.dispatcher;
    }

    @Override
    public final String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public final void logEvent(String key, JSONObject obj) {
        dispatcher.logEvent(key, obj);
    }


    /**
     * The response body is only logged and not passed on. On failure, the error's message is
     * appended to the log text.
     */
    @Override
    public void onResult(JSONObject json) {
        newRequest()
            .setUrl(getApiUrl())
            .setRequestBody(json)
            .setMethod(Request.Method.POST)
            .setResponseListener(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    LogUtils.logd(StringDecoder.decode(""),StringDecoder.decode(""));
                }
            })
            .setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogUtils.logd(StringDecoder.decode(""),StringDecoder.decode("") + volleyError.getMessage());
                }
            }).build().execute();
    }

    /**
     * Subclasses supply the endpoint that onResult posts to; it is read each time onResult runs.
     */
    public abstract String getApiUrl();

    /**
     * Callers add the URL, body, method and listeners before build and execute, as onResult does;
     * the cache listener is already attached.
     */
    public final JsonApiRequest.Builder newRequest(){
        return new JsonApiRequest.Builder(mContext)
                .setCacheListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        getDispatcher(BaseJsBridge.this)
                                .dispatchResponse(response);
                    }
                });
    }

    @Override
    public void flush() {
        dispatcher.flush();
    }
}
