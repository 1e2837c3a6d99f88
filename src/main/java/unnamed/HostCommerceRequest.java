/*
 * Sends a POST whose JSON body holds one id field to an endpoint built by the base class, and
 * hands the response to the listeners the caller passes in. The base class requestBuilder
 * assembles and starts the request. If building the body or the request throws, the error is only
 * logged.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class HostCommerceRequest extends BaseApiClient {
    private final String tag = getClass().getSimpleName();

    public HostCommerceRequest(Context context) {
        super(context);
    }

    /**
     * The id goes into the JSON body, not the URL; success and failure both go to the listeners
     * given here.
     */
    public void requestCommerceInfo(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), id);

            requestBuilder()
                    .url(url)
                    .json(params)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // On this path neither listener is called, so callers get no callback at all.
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + e.getLocalizedMessage());
        }
    }

    /**
     * Exposes the context kept by the base class.
     */
    public Context getContext(){
        return mContext;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }
}
