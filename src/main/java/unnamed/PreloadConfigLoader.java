/*
 * Fetches a preload configuration with an HTTP GET through one lazily created shared instance,
 * parses the JSON response into a PreloadConfig and reports the result to a callback through
 * ResultDispatcher. The URL is built once, when the instance is constructed, so every later load
 * reuses it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class PreloadConfigLoader {

    private static final String constantText = StringDecoder.decode("");

    private static String getStaticText() {
        return StringDecoder.decode("");
    }

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile PreloadConfigLoader instance;

    private String configUrl;

    private PreloadConfigLoader() {
        this.configUrl = SdkRequestParams.getStatHost() + StringDecoder.decode("") + StringDecoder.decode("");
    }

    public static PreloadConfigLoader getInstance() {
        if (instance == null) {
            synchronized (PreloadConfigLoader.class) {
                // Checked again under the lock so two threads that both saw null still create only
                // one loader.
                if (instance == null) {
                    instance = new PreloadConfigLoader();
                }
            }
        }
        return instance;
    }

    public void loadConfig(Context context, ResultCallback4<PreloadConfig> callback) {

        // On error only the message reaches the callback; on success the raw response and then the
        // parsed config are logged before dispatch.
        ApiRequester.builder(context)
                .setUrl(configUrl)
                .setMethod(Request.Method.GET)
                .setSuccessListener(response -> {
                    LogUtils.logi(null, StringDecoder.decode("") + response.toString());
                    PreloadConfig config = PreloadConfig.parseJson(response);
                    LogUtils.logi(null, StringDecoder.decode("") + config);
                    ResultDispatcher.onSuccess(callback, config);
                })
                .setErrorListener(error -> ResultDispatcher.onFailure(callback, error.getMessage()))
                .build()
                .sendRequest();
    }
}
