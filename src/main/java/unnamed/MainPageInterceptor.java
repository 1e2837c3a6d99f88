/*
 * Route interceptor that can hold a navigation. It takes a path from the postcard's URI query, or
 * uses an empty path when the postcard has no URI. When that path equals EMPTY_PATH and the ad SDK
 * is ready, it logs and returns without calling the callback, so the route neither continues nor
 * is interrupted. In every other case it logs if needed and lets the route continue.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * Priority 100 sets where this interceptor runs relative to other registered interceptors.
 */
@Interceptor(name = "\u542f\u52a8\u4e3b\u754c\u9762\u62e6\u622a\u5668", priority = 100)
public class MainPageInterceptor implements IInterceptor {

    public static final String EMPTY_PATH = StringDecoder.decode("");

    /**
     * Set once in init by the router before process is called.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path;

        Uri uri = postcard.getUri();
        if (uri == null) {
            boolean extraFlag = postcard.getExtras().getBoolean(StringDecoder.decode(""));
            boolean pathMatches = postcard.getPath() != null ? postcard.getPath().contains(StringDecoder.decode("")) : false;
            path = "";
        } else {
            boolean uriMatchesFirst = uri.toString().contains(StringDecoder.decode("")),
                    uriMatchesSecond = uri.toString().contains(StringDecoder.decode(""));
            // Returns null when the parameter is absent, and then the equality check below fails
            // and the route continues.
            path = uri.getQueryParameter(StringDecoder.decode(""));
        }

        if (EMPTY_PATH.equals(path)) {
            if (AdUtils.isSdkReady(AppContextHolder.getContext())) {
                LogHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
                // the route is held here without continuing
                return;
            } else {
                LogHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        // Every path that reaches here continues, including a matching path while the SDK is not
        // ready.
        callback.onContinue(postcard);
    }

}
