/*
 * Volley JSON request that sends its common parameters as a single header value and sorts server
 * replies by a flag in the body. getHeaders builds that value by merging the caller's headers into
 * the JSON from ApiParams.buildLightReportJson. deliverResponse checks the flag and either passes
 * the body on or wraps its codes and message in a CommonServerError sent through deliverError.
 * When DebugConfig reports debug mode, the url, body, response, headers and errors are logged.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.volley.CommonServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指定了公共的参数的请求
 */
public class AppHeaderJsonRequest extends JsonObjectRequest {
    private String url;
    private JSONObject requestBody;
    private final HashMap<String, String> headers;

    public AppHeaderJsonRequest(int method, String url, JSONObject requestBody, HashMap<String, String> headers, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.requestBody = requestBody;
        configureRetryPolicy();
    }

    private void configureRetryPolicy() {
        // The timeout is 10000 ms, with zero retries and a 0.0 backoff multiplier, so each request
        // is tried exactly once.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
    }

    @Override
    public void deliverResponse(JSONObject response) {

        if (DebugConfig.isDebugEnabled()) {
            DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode("") + url);
            if (this.requestBody != null) {
                DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode("") + this.requestBody.toString());
            }
            DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
        }

        // optBoolean returns false when the key is missing, so a reply without the flag is treated
        // as an error.
        if (response.optBoolean(StringDecoder.decode(""))) {
            super.deliverResponse(response);
        } else {
            // optInt gives 0 for a missing key. The outer code wins when it is non-zero: codes 5
            // and 0 give error code 5, while 5 and 7 give 7.
            int errorCode = response.optInt(StringDecoder.decode(""));
            int outErrCode = response.optInt(StringDecoder.decode(""));
            String toastMsg = response.optString(StringDecoder.decode(""));

            // The full response text is kept in the error alongside the parsed code, error code
            // and toast message.
            CommonServerError commonServerError = new CommonServerError(response.toString());
            commonServerError.setCode(errorCode);
            commonServerError.setErrorCode(outErrCode != 0 ? outErrCode : errorCode);
            commonServerError.setToastMsg(toastMsg);
            deliverError(commonServerError);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        // Listeners get the error first. Logging follows only in debug mode and shows the url, the
        // caller's headers and the error text.
        super.deliverError(error);
        if (DebugConfig.isDebugEnabled()) {
            String errorMessage = String.format(StringDecoder.decode(""),
                    url,
                    headers,
                    error.toString());
            DebugLog.dWithTag(StringDecoder.decode(""), errorMessage);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Volley calls this when sending. Without common parameters, the request is failed and
        // cancelled, and an empty header map is returned.
        JSONObject defaultHeaders = ApiParams.buildLightReportJson(Utils.getApp());
        if (defaultHeaders == null) {
            deliverError(new VolleyError(StringDecoder.decode("")));
            cancel();
            return new HashMap<>();
        }
        if (headers!=null) {
            for (String key : headers.keySet()) {
                try {
                    // A caller header replaces a common key of the same name. If put throws a
                    // JSONException, the trace is printed and that key is skipped.
                    defaultHeaders.put(key, headers.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> requestHeaders = new HashMap<>();
        String headerStr = defaultHeaders.toString();
        if (DebugConfig.isDebugEnabled()) {
            DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
        }
        // All headers travel as one entry whose value is the JSON text, under a decoded header
        // name; the caller's headers are not sent as separate entries.
        requestHeaders.put(StringDecoder.decode(""), headerStr);
        return requestHeaders;
    }

}
