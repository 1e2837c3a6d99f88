/*
 * Handles a JSON route string. When a field read with optString equals a second decoded constant,
 * it builds an Intent holding the route's nested JSON object and a string extra, asks the
 * registered ISupportService to launch, and returns true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

/**
 * 成语答题跳转
 */
public class IdiomAnswerRouteHandler extends LaunchHandler {

    @Override
    public boolean canLaunch(Context context, String routeInfo) {
        // Any exception, including malformed JSON, is caught and printed, and the method then
        // returns false.
        try {
            JSONObject jsonObject = new JSONObject(routeInfo);

            String router = jsonObject.optString(unnamed.StringDecoder.decode(""));
            // optString gives an empty string for a missing key, which the isEmpty check rejects
            // before the comparison.
            if (!TextUtils.isEmpty(router) && router.equals(unnamed.StringDecoder.decode(""))) {

                Intent intent = new Intent();
                SceneRouter.putJsonExtra(intent, jsonObject.optJSONObject(unnamed.StringDecoder.decode("")));
                SceneRouter.putStringExtras(intent, unnamed.StringDecoder.decode(""), null);
                ISupportService service = ServiceRegistry.getService(ISupportService.class);
                service.launchIdiomAnswer(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
