/*
 * Sends asynchronous HTTP requests with OkHttp and delivers the results to Volley-style listeners
 * through ThreadUtils.runOnUiThread. Device info from SdkRequestParams, a timestamp and the output
 * of EncodeUtils.OooO0o0 travel together as one JSON header value. Caller params are wrapped in an
 * object and passed through EncodeUtils.OooO0O0 to form the body. The response body is passed
 * through EncodeUtils.OooO00o, parsed as JSON and split by an integer code: zero goes to the
 * success listener, while any other code, a missing body or any exception goes to the error
 * listener. The log helpers print call details only when LogUtils reports logging as enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EncodedApiClient {

    public static final String TAG = StringDecoder.decode("");
    /**
     * One client shared by every request. It is built on the first getClient call and reused after
     * that.
     */
    private static okhttp3.OkHttpClient client;

    /**
     * Builds the client once with a 30-second connect timeout, the project's network event
     * listener factory and retry on connection failure. Later calls return the same instance.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new okhttp3.OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetEventListenerFactory.getFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }

        return client;
    }

    public static void postJson(Context context, String url, final JSONObject params,
                                final Response.Listener<JSONObject> listener,
                                final Response.ErrorListener errorListener) {
        // Starts from the device-info object. The timestamp is added first, so it is already in
        // data when data is passed to EncodeUtils.OooO0o0 and the result is stored back under
        // another decoded key.
        JSONObject data = SdkRequestParams.buildDeviceInfo(context);
        // A JSONException is swallowed here, so the request still goes out with whatever fields
        // were added before it.
        try {
            data.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = EncodeUtils.OooO0o0(data);
            data.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) {
            //nop
        }

        // Kept as a final string so the callbacks below can log exactly the header payload that
        // was sent.
        final String requestJson = data.toString();

        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value contain non-ASCII characters, which the regular
        // add method would reject.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(""), requestJson);

        Headers headers = headerBuilder.build();

        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headers);

        // Without params no body is attached, so the builder keeps OkHttp's default GET method.
        // With params, the call becomes a POST.
        if (params != null) {
            JSONObject reqData = new JSONObject();
            try {
                // The caller's params are nested under a single decoded key before the wrapper is
                // encoded. If this put fails, the wrapper stays an empty object and is still sent.
                reqData.put(StringDecoder.decode(""), params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestBody requestBody = RequestBody.create(
                    MediaType.parse(StringDecoder.decode("")),
                    EncodeUtils.OooO0O0(reqData.toString()));
            builder.post(requestBody);
        }

        Request request = builder.build();

        // enqueue runs the call on OkHttp's own threads. Each callback below passes its logging
        // and listener notification through ThreadUtils.runOnUiThread.
        getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // A failure with no response becomes a VolleyError that carries only the exception
                // message. With no error listener, nothing is logged either, because logging runs
                // inside the posted block.
                if (errorListener != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        logFailure(call, requestJson, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final okhttp3.Response response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The raw body text goes through EncodeUtils.OooO00o, and the result must
                        // parse as a JSON object. Any failure here falls through to the catch
                        // below as a ParseError.
                        final JSONObject responseObject = new JSONObject(EncodeUtils.OooO00o(responseBody.string()));
                        int errorCode = responseObject.optInt(StringDecoder.decode(""));
                        // optInt returns 0 when the field is missing, so a response that has no
                        // code is treated as success.
                        if (errorCode == 0) {
                            if (listener != null) {
                                ThreadUtils.runOnUiThread(() -> {
                                    logResponse(call, requestJson, params, responseObject);
                                    // Only the nested object under the decoded key reaches the
                                    // listener. optJSONObject gives null when that key is absent
                                    // or is not an object.
                                    listener.onResponse(responseObject.optJSONObject(StringDecoder.decode("")));
                                });
                            }
                        } else {
                            // A nonzero code is wrapped in a QuavafenServerError that carries both
                            // the code and the server's message field.
                            final String msg = responseObject.optString(StringDecoder.decode(""));
                            final QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(msg);
                            if (errorListener != null) {
                                ThreadUtils.runOnUiThread(() -> {
                                    logResponse(call, requestJson, params, responseObject);
                                    errorListener.onErrorResponse(error);
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, so listeners receive the same error type as for an
                        // unparseable body.
                        final NullPointerException exception = new NullPointerException(StringDecoder.decode(""));
                        final VolleyError volleyError = new ParseError(exception);
                        // Copies the cause's stack trace onto the VolleyError, so logs point to
                        // where the problem was detected rather than to this wrapper.
                        volleyError.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runOnUiThread(() -> {
                                logFailure(call, requestJson, params, exception);
                                errorListener.onErrorResponse(volleyError);
                            });
                        }
                    }
                } catch (final Exception e) {
                    // The stack trace is printed only when logging is enabled. The error is still
                    // forwarded either way.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    final VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());

                    if (errorListener != null) {
                        ThreadUtils.runOnUiThread(() -> {
                            logFailure(call, requestJson, params, e);
                            errorListener.onErrorResponse(volleyError);
                        });
                    }
                }
            }
        });
    }

    /**
     * Prints the request method, URL, caller params, header JSON and exception message between
     * fixed decoded lines. Null params print as an empty value, and nothing at all is printed when
     * logging is disabled.
     */
    private static void logFailureDetails(@NonNull Call call, String requestJson, JSONObject params, Exception e) {
        if (!LogUtils.isLogEnable()) {
            return;
        }
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        Request request = call.request();
        LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
        LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
        LogUtils.logv(TAG, StringDecoder.decode("") + (params == null ? "" : params.toString()));
        LogUtils.logv(TAG, StringDecoder.decode("") + requestJson);
        LogUtils.logv(TAG, StringDecoder.decode("") + e.getMessage());
        LogUtils.logv(TAG, StringDecoder.decode(""));
    }

    public static void logFailure(Call call, String requestJson, JSONObject params, Exception e) {
        logFailureDetails(call, requestJson, params, e);
    }

    /**
     * Mirrors logFailureDetails, but prints the whole decoded response object in place of the
     * exception message.
     */
    private static void logSuccessDetails(@NonNull Call call, String requestJson, JSONObject params, JSONObject responseObject) {
        if (!LogUtils.isLogEnable()) {
            return;
        }
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        Request request = call.request();
        LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
        LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
        LogUtils.logv(TAG, StringDecoder.decode("") + (params == null ? "" : params.toString()));
        LogUtils.logv(TAG, StringDecoder.decode("") + requestJson);
        LogUtils.logv(TAG, StringDecoder.decode("") + responseObject);
        LogUtils.logv(TAG, StringDecoder.decode(""));
    }

    public static void logResponse(Call call, String requestJson, JSONObject params, JSONObject responseObject) {
        logSuccessDetails(call, requestJson, params, responseObject);
    }
}
