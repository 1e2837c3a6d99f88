/*
 * Builds and sends a configuration request through BaseApiClient, then turns the JSON reply into a
 * ConfigState, including an optional list of InsideGuideInfo entries. fetchConfig stores the
 * caller's listener in a field and sends a request with an empty JSON body. The response listener
 * parses the reply and passes the result to whichever listener is stored at that moment. Errors
 * are only logged; the caller's listener is never told.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigRequest extends BaseApiClient {
    private static final String TAG = InsideGuideService.TAG + StringDecoder.decode("");
    /**
     * Overwritten by each fetchConfig call, so overlapping requests all report to the most recent
     * listener.
     */
    private Response.Listener<ConfigState> listener;

    class ConfigErrorListener implements Response.ErrorListener {
        ConfigErrorListener() {
        }

        @Override // com.android.volley.Response.ErrorListener
        public void onErrorResponse(VolleyError volleyError) {
            LogUtils.loge(ConfigRequest.TAG, volleyError.getMessage());
        }
    }

    class ConfigResponseListener implements Response.Listener<JSONObject> {
        ConfigResponseListener() {
        }

        @Override // com.android.volley.Response.Listener
        public void onResponse(JSONObject jSONObject) {
            // A null reply is ignored. A non-null reply is parsed even when no listener is set,
            // and the result is then dropped.
            if (jSONObject != null) {
                ConfigState parseConfig = ConfigRequest.this.parseConfig(jSONObject);
                if (ConfigRequest.this.listener != null) {
                    ConfigRequest.this.listener.onResponse(parseConfig);
                    return;
                }
                return;
            }
        }
    }

    public ConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @NonNull
    public ConfigState parseConfig(@NonNull JSONObject jSONObject) {
        LogUtils.logd(TAG, jSONObject.toString());
        ConfigState configState = new ConfigState();
        configState.debug = jSONObject.optBoolean(StringDecoder.decode(""), false);
        configState.retryCount = jSONObject.optInt(StringDecoder.decode(""), 30);
        configState.pageSize = jSONObject.optInt(StringDecoder.decode(""), 3600);
        configState.maxCount = jSONObject.optInt(StringDecoder.decode(""), 5);
        configState.cacheEnabled = jSONObject.optBoolean(StringDecoder.decode(""), false);
        configState.secure = jSONObject.optBoolean(StringDecoder.decode(""), false);
        configState.compressed = jSONObject.optBoolean(StringDecoder.decode(""), false);
        configState.verbose = jSONObject.optBoolean(StringDecoder.decode(""), false);
        configState.running = jSONObject.optBoolean(StringDecoder.decode(""), false);
        // If the list key is absent or JSON null, the state is returned without setting items.
        if (jSONObject.isNull(StringDecoder.decode(""))) {
            return configState;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(""));
        // An empty array also leaves items unset, so callers see the same result as for a missing
        // list.
        if (optJSONArray != null && optJSONArray.length() != 0) {
            ArrayList<InsideGuideInfo> arrayList = new ArrayList<>(optJSONArray.length());
            for (int i = 0; i < optJSONArray.length(); i++) {
                InsideGuideInfo insideGuideInfo = new InsideGuideInfo();
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                // The first four fields use optString's own fallback for a missing key, while the
                // last three pass null explicitly.
                insideGuideInfo.setPackageName(optJSONObject.optString(StringDecoder.decode("")));
                insideGuideInfo.setAppName(optJSONObject.optString(StringDecoder.decode("")));
                insideGuideInfo.setUrl(optJSONObject.optString(StringDecoder.decode("")));
                insideGuideInfo.setBannerUrl(optJSONObject.optString(StringDecoder.decode("")));
                insideGuideInfo.setDescription(optJSONObject.optString(StringDecoder.decode(""), null));
                insideGuideInfo.setIconUrl(optJSONObject.optString(StringDecoder.decode(""), null));
                insideGuideInfo.setButtonText(optJSONObject.optString(StringDecoder.decode(""), null));
                arrayList.add(insideGuideInfo);
            }
            configState.items = arrayList;
        }
        return configState;
    }

    public void fetchConfig(Response.Listener<ConfigState> listener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jSONObject = new JSONObject();
        this.listener = listener;
        LogUtils.logd(TAG, url);
        // Volley defines method code 0 as GET.
        requestBuilder().url(url).json(jSONObject).success(new ConfigResponseListener()).fail(new ConfigErrorListener()).method(0).build().request();
    }
}
