/*
 * Fetches a configuration object over HTTP GET and hands the parsed result to an AdCallback. One
 * lazily created instance holds the application context. requestConfig builds the URL from the
 * stat host plus a fixed path and sends the request through ApiRequester. On success it parses the
 * JSON body into ConfigData with fastjson and passes it to ResultDispatcher; on failure it passes
 * the Volley error message instead.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;

import org.json.JSONObject;

public class ConfigRepository2 {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile ConfigRepository2 instance;

    private final Context appContext;

    private static final String configPath = StringDecoder.decode("");

    private ConfigRepository2(Context context) {
        // Keeping the application context rather than the caller's means the singleton never holds
        // on to an Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance; the first caller's context is kept and later contexts are ignored.
     */
    public static ConfigRepository2 getInstance(Context context){
        if(instance==null) {
            synchronized (ConfigRepository2.class) {
                if(instance==null) {
                    instance = new ConfigRepository2(context);
                }
            }
        }
        return instance;
    }

    public void requestConfig(final AdCallback<ConfigData> callback){
        String configUrl = SdkRequestParams.getStatHost() + configPath;

        ApiRequester.builder(appContext)
                .setUrl(configUrl)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Goes through the string form so fastjson can map the org.json object
                        // onto ConfigData.
                        ConfigData configData = JSON.parseObject(response.toString(), ConfigData.class);
                        ResultDispatcher.dispatchSuccess(callback, configData);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        ResultDispatcher.dispatchError(callback, e.getMessage());
                    }
                })
                .setMethod(Request.Method.GET)
                .buildRequest().send();
    }

}
