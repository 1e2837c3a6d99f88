/*
 * Sends POST requests (Volley method 1) to the upload host through BaseApiClient's request
 * builder. getNewUrl turns each path into a URL by passing the upload host, getFunName and the
 * path to SdkRequestParams.generateSign. requestStatus and fetchConfig send no body, submitInfo
 * sends one JSON object holding four values, and uploadParams sends an array of key/value objects.
 * The caller's listeners receive the JSON reply or the error.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusApi extends BaseApiClient {
    /**
     * Each path is resolved once when the class loads and reused for every request.
     */
    private static final String submitPath = StringDecoder.decode("");
    private static final String fetchPath = StringDecoder.decode("");
    private static final String statusPath = StringDecoder.decode("");
    private static final String uploadPath = StringDecoder.decode("");

    public StatusApi(Context context) {
        super(context);
    }

    public void requestStatus(Response.Listener<JSONObject> success,
                              Response.ErrorListener fail) {
        requestBuilder()
                .url(getNewUrl(statusPath))
                .jsonObject(null)
                .onSuccess(success)
                .onError(fail)
                .method(1)
                .build()
                .send();
    }

    public void submitInfo(String param1, String param2, String param3, String param4,
                                Response.Listener<JSONObject> success,
                                Response.ErrorListener fail) {

        // The four values go in under fixed keys. With Android's org.json, putting a null value
        // removes its key, so a null parameter is simply absent from the body.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), param1);
            params.put(StringDecoder.decode(""), param2);
            params.put(StringDecoder.decode(""), param3);
            params.put(StringDecoder.decode(""), param4);
        }
        catch(Exception e) {
            // A failed put is only printed; the request is still sent with whatever keys were
            // added.
            e.printStackTrace();
        }

        requestBuilder()
                .url(getNewUrl(submitPath))
                .jsonObject(params)
                .onSuccess(success)
                .onError(fail)
                .method(1)
                .build()
                .send();
    }

    public void fetchConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder()
                .url(getNewUrl(fetchPath))
                .jsonObject(null)
                .onSuccess(success)
                .onError(fail)
                .method(1)
                .build()
                .send();
    }

    public void uploadParams(Map<String, String> params,
                             Response.Listener<JSONObject> success,
                             Response.ErrorListener fail) {
        // Each map entry becomes one two-field object, in map iteration order; for a HashMap with
        // a=1 and b=2, the two objects follow whatever order the map returns. An empty map still
        // sends an empty array.
        JSONArray a = new JSONArray();
        Iterator<Map.Entry<String, String>> i = params.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, String> e = i.next();
            JSONObject item = new JSONObject();
            try {
                item.put(StringDecoder.decode(""), e.getKey());
                item.put(StringDecoder.decode(""), e.getValue());
            } catch(JSONException je) {
                je.printStackTrace();
            }
            // The item is appended even if a put failed, so the array can hold incomplete objects.
            a.put(item);
        }

        requestBuilder()
                .url(getNewUrl(uploadPath))
                .jsonArray(a)
                .onSuccess(success)
                .onError(fail)
                .method(1)
                .build()
                .send();
    }

    @Override
    public String getFunName() {
       return StringDecoder.decode("");
    }

    @Override
    public String getNewUrl(String path) {
        // Every request in this class builds its URL here, so all of them share the host and the
        // signing step.
        return SdkRequestParams.generateSign(SdkRequestParams.getUploadHost(), getFunName(), path);
    }
}
