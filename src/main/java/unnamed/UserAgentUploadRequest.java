/*
 * Sends device reports to the report host through signed URLs. uploadUserAgent posts the web and
 * HTTP user agents with listeners the caller supplies. uploadStatus and uploadStatusWithMessage
 * post a status code, optionally with a message, and only log the outcome. Every URL is built by
 * getUrl from the report host, getFunName and a path.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class UserAgentUploadRequest extends BaseApiClient {

    public UserAgentUploadRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl(String path) {
        // Delegates to SdkRequestParams.generateSign, which combines the path argument with the
        // report host and this client's function name.
        return SdkRequestParams.generateSign(SdkRequestParams.getReportHost(),getFunName(), path);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 上传机器信息，用户UA
     */
    public void uploadUserAgent(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject params = new JSONObject();
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();

            // Each user agent is added only when it is non-empty, so with both empty the request
            // still goes out with an empty JSON object.
            if (!TextUtils.isEmpty(userAgentWeb)) {
                // The one-argument URLEncoder.encode uses the platform default charset, which on
                // Android is UTF-8.
                params.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }

            if (!TextUtils.isEmpty(userAgentHttp)) {
                params.put(StringDecoder.decode(""),URLEncoder.encode(userAgentHttp));
            }

            ApiRequest apiRequest = ApiRequest.builder(mContext)
                    .setUrl(url)
                    .setParams(params)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build();
            apiRequest.execute();
        } catch (Exception e) {
            // An exception thrown here is only printed, and neither caller listener is invoked
            // from this path.
            e.printStackTrace();
        }
    }

    public void uploadStatus(int status) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), status);

            // Uses the base requestBuilder with a retry policy and send, unlike uploadUserAgent's
            // ApiRequest.execute; the outcome only reaches the log.
            requestBuilder()
                    .setUrl(url)
                    .setParams(params)
                    .setSuccessListener(response -> LogUtils.logd(StringDecoder.decode(""),StringDecoder.decode("")))
                    .setErrorListener(error -> LogUtils.logd(StringDecoder.decode(""),StringDecoder.decode("") + error.getMessage()))
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy()
                    .send();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadStatusWithMessage(int status, String msg) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), status);
            params.put(StringDecoder.decode(""), msg);

            // The success log concatenates the status and msg values into its text.
            requestBuilder()
                    .setUrl(url)
                    .setParams(params)
                    .setSuccessListener(response -> LogUtils.logd(StringDecoder.decode(""),StringDecoder.decode("") + status + StringDecoder.decode("") + msg + StringDecoder.decode("")))
                    .setErrorListener(error -> LogUtils.logd(StringDecoder.decode(""),StringDecoder.decode("") + error.getMessage()))
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy()
                    .send();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
