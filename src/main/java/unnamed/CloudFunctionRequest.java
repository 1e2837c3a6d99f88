/*
 * Sends a GET request for a named cloud function through the builder inherited from BaseApiClient
 * and hands the success and failure callbacks straight through.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class CloudFunctionRequest extends BaseApiClient {

    public CloudFunctionRequest(Context context) {
        super(context);
    }

    /**
     * 调用接口
     */
    public void sendRequest(String funName, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // The function name is appended to a decoded prefix, and getUrl resolves the full address
        // from it.
        String url = getUrl(StringDecoder.decode("") + funName);
        // An empty JSON body is attached even though the method is GET.
        JSONObject json = new JSONObject();

        requestBuilder().url(url).json(json).success(responseListener).fail(errorListener)
                .method(Request.Method.GET)
                .build().request();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }


}
