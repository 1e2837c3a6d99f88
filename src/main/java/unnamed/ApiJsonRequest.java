/*
 * Volley JSON request used for API calls: every constructor logs the URL and body and sets a
 * 30-second policy with no retries. Incoming data passes through parseNetworkResponse, which may
 * Base64-decode and decrypt the body when a response header matches a prefix. It then reaches
 * deliverResponse, which forwards the JSON only when its status flag is true and otherwise wraps
 * it in a CommonServerError delivered as an error. Each request sends the device info JSON as a
 * header.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.net.CommonServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiJsonRequest extends JsonObjectRequest {
    public static final int METHOD_POST = Method.POST;

    public ApiJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method,url, jsonRequest,listener,errorListener);
        LogHelper.d(StringDecoder.decode("") + url);
        if (jsonRequest != null) {
            LogHelper.d(StringDecoder.decode("") + jsonRequest.toString());
        }
        setDefaultRetryPolicy();
    }

    public ApiJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        super(url,jsonRequest,listener,errorListener);
        LogHelper.d(StringDecoder.decode("") + url);
        if (jsonRequest != null) {
            LogHelper.d(StringDecoder.decode("") + jsonRequest.toString());
        }
        setDefaultRetryPolicy();
    }

    /**
     * Wraps the callback in listeners that post success and error to the main thread; this
     * constructor logs the body even when it is null.
     */
    public ApiJsonRequest(String uri, JSONObject jsonRequest, ApiCallback callback) {
        super(uri, jsonRequest,
        new MainThreadResponseListener(callback),
        new MainThreadErrorListener(callback));
        setDefaultRetryPolicy();
        LogHelper.d(StringDecoder.decode("") + uri);
        LogHelper.d(StringDecoder.decode("") + jsonRequest);
    }

    private void setDefaultRetryPolicy() {
        // Arguments are a 30000 ms timeout, 0 retries and a backoff multiplier of 0, so a
        // timed-out request fails at once.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0f));
    }

    @Override
    public void deliverResponse(JSONObject response) {
        LogHelper.d(StringDecoder.decode("") + response);
        // A missing status key reads as false, so such a response is delivered as an error.
        boolean status = response.optBoolean(StringDecoder.decode(""));
        if (status) {
            super.deliverResponse(response);
        } else {
            // A missing code or message defaults to 0 or an empty string; the whole response text
            // goes into the error's constructor message.
            int errorCode = response.optInt(StringDecoder.decode(""));
            String errorMessage = response.optString(StringDecoder.decode(""));
            CommonServerError error = new CommonServerError(StringDecoder.decode("") + response.toString());
            error.setStatus(status);
            error.setErrorCode(errorCode);
            error.setMessage(errorMessage);
            super.deliverError(error);
        }
    }

    @Override
    public String getBodyContentType() {
        return StringDecoder.decode("");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        // buildDeviceInfo is called again for the header value, so the logged JSON and the sent
        // JSON come from separate calls.
        String deviceJson = ReportHelper.buildDeviceInfo(CommonApp.getInstance().getContext()).toString();
        LogHelper.d(StringDecoder.decode("") + deviceJson);
        headers.put(StringDecoder.decode(""), ReportHelper.buildDeviceInfo(CommonApp.getInstance().getContext()).toString());
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = DateFormatter.bytesToString(response.data);
            // The body is decoded only when the header exists and starts with the expected prefix;
            // otherwise the raw text is parsed as JSON.
            if (response.headers != null && response.headers.get(StringDecoder.decode("")) != null
                    && response.headers.get(StringDecoder.decode("")).startsWith(StringDecoder.decode(""))) {
                // Base64 decoding runs before decryption, and the decrypted bytes are turned into
                // a string with the platform default charset.
                byte[] decodedByte = Base64.decode(jsonString.getBytes(), Base64.DEFAULT);
                byte[] gunzipResult = CryptoHelper.decrypt(decodedByte, StringDecoder.decode("").getBytes());
                String gunzipJsonString = new String(gunzipResult);
                jsonString = gunzipJsonString;
            }

            LogHelper.d(response.headers.toString());
            LogHelper.d(StringDecoder.decode("") + jsonString);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
