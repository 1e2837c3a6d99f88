/*
 * Posts the device's web and HTTP user-agent strings as a JSON body to a signed report endpoint.
 * It uses an ApiRequest built through a Volley-style builder. Each non-empty string is URL-encoded
 * and stored under its own key, and empty ones are left out, so the body can be an empty object.
 * Responses go to the given listeners. Any exception while building or sending is only printed,
 * and neither listener is called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 提交User-Agent数据
 */
public class UserAgentUploader extends BaseApiClient {

    public UserAgentUploader(Context context) {
        super(context);
    }

    public void postUserAgent(Response.Listener<JSONObject> responseListener,
                       Response.ErrorListener errorListener){
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            //UserAgent Web
            String userAgentWeb = Machine.getUserAgentWeb();
            //UserAgent HTTP
            String userAgentHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(userAgentWeb)) {
                // URL encoding turns spaces and slashes in the user agent into escapes before it
                // goes into the JSON value.
                params.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                params.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }
            // The builder's result is cast to ApiRequest so it can be sent. POST carries the JSON
            // as the request body.
            ApiRequest request = (ApiRequest) ApiRequest.builder(mContext)
                    .url(url)
                    .json(params)
                    .success(responseListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build();
            request.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getUrl(String key) {
        // Builds the URL from the report host, this class's function name and the given key
        // through generateSign.
        return SdkRequestParams.generateSign(SdkRequestParams.getReportHost(),getFunName(),key);
    }
}
