/*
 * A Volley JSON request that sends one device-info header and times out after 10 seconds with no
 * retries. parseNetworkResponse first turns the raw bytes into JSON. When a response header asks
 * for it, the Base64 body is decrypted before parsing. deliverResponse then looks at the parsed
 * object to decide between the success listener and a server error. The constructors must call
 * init, because getHeaders depends on the context that init sets.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.net.CommonServerError;
import com.lorvaria.cleaner.net.CommonServerErrorEx;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ServerJsonRequest extends JsonObjectRequest {

    /**
     * The status value that, together with an errcode of 0, marks a nested result object as a
     * success.
     */
    public static final int STATUS_OK = 1;

    private String url;
    private String body;
    private Context context;

    /**
     * In the shown code this flag only selects which Content-Type string getBodyContentType
     * reports.
     */
    private boolean encrypted = false;

    public ServerJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        // This constructor calls toString on jsonRequest without a null check, so it needs a
        // non-null request object.
        body = jsonRequest.toString();
        init();
    }

    public ServerJsonRequest(int method, String url, @Nullable JSONObject jsonRequest, Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // The body string is kept only for logging and error reporting. It is null when the
        // request has no JSON.
        this.body = jsonRequest != null ? jsonRequest.toString() : null;
        init();
    }

    private void init() {
        context = CommonApp.getInstance().getContext();

        // A 10000 ms timeout with 0 retries and a backoff multiplier of 0, so one timeout ends the
        // request.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0));
    }

    @Override
    public void deliverResponse(JSONObject response) {

        DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder
                .decode("") + url + StringDecoder.decode("") + body + "\n " + response.toString());
        try {
            // Two response shapes are accepted. If a nested object exists, success needs status 1
            // and errcode 0. A missing errcode defaults to 0, but a missing status reads as 0 and
            // fails. For example, status 1 with errcode 7 goes to buildServerError.
            JSONObject jsonResponse = response.optJSONObject(StringDecoder.decode(""));
            if (jsonResponse != null) {
                int status = jsonResponse.optInt(StringDecoder.decode(""));
                int errcode = jsonResponse.optInt(StringDecoder.decode(""),0);
                DebugLog.dWithTag(StringDecoder.decode(""), url);
                DebugLog.dWithTag(StringDecoder.decode(""), body);
                DebugLog.dWithTag(StringDecoder.decode(""), response.toString());

                if (status == STATUS_OK && errcode == 0) {
                    super.deliverResponse(response);
                } else {
                    // The whole response goes in the request slot and the nested object in the
                    // response slot. The error code and message are therefore read from the nested
                    // object.
                    super.deliverError(buildServerError(url, body, response, jsonResponse, status));
                }
            } else {
                //检查标志位
                if (response.optBoolean(StringDecoder.decode(""))) {
                    super.deliverResponse(response);
                } else {
                    int status = response.optInt(StringDecoder.decode(""));
                    int errcode = response.optInt(StringDecoder.decode(""));
                    String msg = response.optString(StringDecoder.decode(""));
                    CommonServerError exception = new CommonServerError(response.toString());
                    exception.setErrorCode(status);
                    // The code ends up as errcode when that is nonzero, and as status otherwise.
                    // For example, status 3 with errcode 0 gives 3.
                    exception.setErrorCode(errcode != 0 ? errcode : status);
                    exception.setMessage(msg);
                    super.deliverError(exception);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception here becomes a ParseError, including one thrown by the success
            // listener inside super.deliverResponse. The super.deliverError calls skip this
            // class's logging override.
            super.deliverError(new ParseError(e));
        }
    }

    /**
     * The error code and message come from the response argument. Code 4 also posts a toast with
     * the message to the main thread.
     */
    public static CommonServerErrorEx buildServerError(String url, String body, JSONObject request, JSONObject response, int status) {
        int errCode = response.optInt(StringDecoder.decode(""));
        String msg = response.optString(StringDecoder.decode(""));
        if (errCode == 4) {
            ThreadUtils3.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.showToast(AppContextHolder.getContext(), msg);
                }
            });
        }
        // The exception message is a decoded prefix followed by the response JSON text.
        CommonServerErrorEx exception = new CommonServerErrorEx(StringDecoder.decode("") + response.toString());
        exception.setStatus(status);
        exception.setErrorCode(errCode);
        exception.setMessage(msg);
        return exception;
    }

    /**
     * 设置是否加密
     *
     * @param encrypted true，加密
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @Override
    public void deliverError(VolleyError error) {
        // The error is forwarded first, then its message and the url are logged.
        super.deliverError(error);
        DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage() + "   " + url);
    }

    @Override
    public String getBodyContentType() {
        // Both branches append the request's params encoding to a decoded prefix. The flag only
        // chooses which prefix is used.
        if (encrypted) {
            return StringDecoder.decode("") + getParamsEncoding();
        }
        return StringDecoder.decode("") + getParamsEncoding();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // A new map is built on every call and nothing from the superclass is merged, so only the
        // device-info header is sent.
        Map<String, String> headers = new HashMap<>();

        //请求设备信息
        String requestDeviceInfo = ReportHelper.buildDeviceInfo(context).toString();
        if (DebugFlags.isEnabled()) {
            LogUtils.debug(StringDecoder.decode("") + requestDeviceInfo);
        }
        headers.put(StringDecoder.decode(""), requestDeviceInfo);

        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The raw response bytes are turned into text before any decryption or parsing.
            String jsonString = DateFormatter.bytesToString(response.data);
            //通过response headers 来看是否加密
            Map<String, String> headers = response.headers;
            // Decryption runs only when the marker header is present and starts with the expected
            // prefix. The text is Base64-decoded, decrypted with a fixed key, and rebuilt using
            // the platform default charset.
            if (headers != null && headers.get(StringDecoder.decode("")) != null && response.headers.get(StringDecoder.decode("")).startsWith(StringDecoder.decode(""))) {
                byte[] bytes = CryptoUtils.decrypt(Base64.decode(jsonString.getBytes(), Base64.DEFAULT), StringDecoder.decode("").getBytes());
                jsonString = new String(bytes);
            }
            JSONObject jsonObject = new JSONObject(jsonString);
            // Cache headers are parsed so Volley's cache still applies to decrypted responses.
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // Bad Base64, a failed decryption or invalid JSON all become a ParseError, which
            // Volley sends to deliverError.
            return Response.error(new ParseError(e));
        }
    }

}
