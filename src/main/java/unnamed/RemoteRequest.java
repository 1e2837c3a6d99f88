/*
 * Sends three kinds of JSON requests through the base client's request builder. Each goes to a URL
 * resolved by getUrl and reports to the caller's Volley success and error listeners. The methods
 * differ in their body fields and in the method code handed to the builder (0, 1 or 2). Any
 * exception while building or sending is logged under the class's simple name and printed. The
 * catch does not call errorListener, so the caller hears nothing in that case.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class RemoteRequest extends BaseApiClient {
    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    private final String tag = getClass().getSimpleName();

    public RemoteRequest(Context context) {
        super(context);
    }

    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            requestBuilder()
                    .url(url)
                    .json(postData)
                    .success(listener)
                    .fail(errorListener)
                    .method(0)
                    .build()
                    .request();
        } catch (Exception exception) {
            LogUtils.loge(tag, exception);
            exception.printStackTrace();
        }
    }

    public void requestWithParams(int paramValue1, int paramValue2, String paramValue3, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), paramValue1);
            // The second field is sent only when positive, so passing 0 or a negative value leaves
            // it out of the body.
            if (paramValue2 > 0) {
                postData.put(StringDecoder.decode(""), paramValue2);
            }
            postData.put(StringDecoder.decode(""), paramValue3);
            requestBuilder()
                    .url(url)
                    .json(postData)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception exception) {
            LogUtils.loge(tag, exception);
            exception.printStackTrace();
        }
    }

    public void requestWithPositionParams(int paramValue1, int paramValue2, String paramValue3, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // Unlike requestWithParams, all three fields are always sent, including a second value
            // of 0.
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), paramValue1);
            postData.put(StringDecoder.decode(""), paramValue2);
            postData.put(StringDecoder.decode(""), paramValue3);
            requestBuilder()
                    .url(url)
                    .json(postData)
                    .success(listener)
                    .fail(errorListener)
                    .method(2)
                    .build()
                    .request();
        } catch (Exception exception) {
            LogUtils.loge(tag, exception);
            exception.printStackTrace();
        }
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

}
