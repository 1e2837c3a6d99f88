/*
 * Adds a SceneAdPath's primary and secondary paths to ad data, either as a nested object in a JSON
 * string or as two query parameters on a URL. Every key comes from StringDecoder.decode.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在url或者json中加入场景广告信息
 */
public class SceneAdUrlUtils {
    /**
     * 在json中加入场景广告信息
     */
    public static String appendPathToJson(String json, SceneAdPath path) {
        try {
            String objectKey = StringDecoder.decode("");
            JSONObject jsonObject = new JSONObject(json);
            // An existing nested object is reused so that its other entries survive; otherwise a
            // new one is created.
            JSONObject pathObject = jsonObject.optJSONObject(objectKey);
            if (pathObject == null)
                pathObject = new JSONObject();
            pathObject.put(StringDecoder.decode(""), path.getPrimaryPath());
            pathObject.put(StringDecoder.decode(""), path.getSecondaryPath());
            jsonObject.put(objectKey, pathObject);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, such as unparseable input, and returns the input
        // unchanged.
        return json;
    }

    /**
     * 在url后添加场景广告信息
     */
    public static String appendPathToUrl(String url, SceneAdPath path) {
        // Null or empty URLs are returned as they are.
        if (TextUtils.isEmpty(url)) return url;
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // Built on the parsed URI, so existing query parameters stay, and appendQueryParameter
        // encodes the new values.
        builder.appendQueryParameter(StringDecoder.decode(""), path.getPrimaryPath());
        builder.appendQueryParameter(StringDecoder.decode(""), path.getSecondaryPath());
        return builder.toString();
    }
}
