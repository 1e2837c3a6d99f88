/*
 * Sends asynchronous GET requests through one shared OkHttp client built in a static initializer.
 * Failures reach the caller on the main thread through a shared Handler, while successes arrive on
 * OkHttp's callback thread wrapped in BaseResult.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.mustangcore.bean.BaseResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestHelper {
    private static Handler mainHandler;

    private static OkHttpClient httpClient;
    /**
     * 单位:秒
     */
    private static int timeoutSeconds = 10;

    static {
        // Runs once at class load, so the client and handler exist before any static method is
        // called.
        initClient();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * get
     *
     * @param url      地址
     * @param callback 回调
     */
    public static void fetchUrl(String url, ResultCallback6 callback) {
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // Posted to the main looper so onError runs on the UI thread, while onSuccess
                    // below is invoked directly on OkHttp's worker thread.
                    mainHandler.post(()->callback.onError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) {
                    callback.onSuccess(new BaseResult<>(response));
                }
            }
        });
    }

    private static void initClient() {
        mainHandler = new Handler(Looper.getMainLooper());
        // timeoutSeconds feeds only the connect timeout, so read and write timeouts keep OkHttp's
        // defaults.
        httpClient = new OkHttpClient
                .Builder()
                // 添加拦截器来改造request
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Rebuilds the request without changes before passing it on;
                        // RequestInterceptor runs after this one.
                        Request.Builder builder = chain.request().newBuilder();
                        return chain.proceed(builder.build());
                    }
                })
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();

    }
}
