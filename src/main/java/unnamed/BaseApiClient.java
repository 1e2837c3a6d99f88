/*
 * Base for API clients that share one Volley RequestQueue and the application Context. Each URL is
 * built by passing a host from SdkRequestParams, the subclass's getFunName() and a method name to
 * SdkRequestParams.generateSign. Requests go either through get or post, which hand everything to
 * RequestSender.send, or through the builder from requestBuilder. destroy ends the client's use by
 * cancelling queued requests and dropping the queue and context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.obraren.sceneadsdk.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseApiClient {

    public RequestQueue mRequestQueue;
    public Context mContext;

    public BaseApiClient(Context context) {
        // Keeping the application Context rather than the caller's means a long-lived client does
        // not hold an Activity in memory.
        mContext = context.getApplicationContext();
        mRequestQueue = RequestQueueProvider.getRequestQueue(mContext);
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    public ApiRequester.RequestBuilder2 requestBuilder() {
        return ApiRequester.RequestBuilder2.create(mContext, mRequestQueue);
    }

    public abstract String getFunName();

    public String getHost() {
        return SdkRequestParams.getStatHost();
    }

    public String getUrl(String funName) {
        // The result of getFunName() becomes the middle argument to generateSign, so
        // getUrl("list") signs getHost(), getFunName() and "list".
        return getUrl(getFunName(), funName);
    }

    public String getUrl(String host, String funName) {
        // The host parameter is passed as generateSign's middle argument, and the host itself
        // always comes from getHost().
        return SdkRequestParams.generateSign(getHost(), host, funName);
    }

    public String getHostXmsensors(String funName) {
        String host = SdkRequestParams.getDownloadHost();
        return SdkRequestParams.generateSign(host, getFunName(), funName);
    }

    public String getHostCommerceNew(String funName) {
        String host = SdkRequestParams.getUploadHost();
        return SdkRequestParams.generateSign(host, getFunName(), funName);
    }

    public String getNewUrl(String funName) {
        String host = SdkRequestParams.getConfigHost();
        return SdkRequestParams.generateSign(host, getFunName(), funName);
    }

    public <T extends BaseModel> void get(Object cacheData, String funName, Class<T> dataType, @Nullable Consumer<JSONObject> contentCallback, @NonNull Consumer<Optional<T>> resultCallback) {
        // The values 0 and 1 match Volley's Request.Method.GET and POST, and post differs from get
        // only in this argument.
        RequestSender.send(this, cacheData, 0, funName, dataType, contentCallback, resultCallback);
    }

    public <T extends BaseModel> void post(Object cacheData, String funName, Class<T> dataType, @Nullable Consumer<JSONObject> contentCallback, @NonNull Consumer<Optional<T>> resultCallback) {
        RequestSender.send(this, cacheData, 1, funName, dataType, contentCallback, resultCallback);
    }

    public void destroy() {
        if (mRequestQueue != null) {
            // The filter accepts every request, so all pending ones are cancelled. After this,
            // requestBuilder would hand out a null queue and context, so destroy has to be the
            // last call.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue = null;
        }
        mContext = null;
    }
}
