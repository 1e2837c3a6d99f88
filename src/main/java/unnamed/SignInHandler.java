/*
 * Accepts launch data only when the JSON's action field matches a decoded value and a sign-in
 * object is present. It then builds a SceneAdPath from that object's path and params strings and
 * asks the ISupportService from ServiceLocator to show the sign-in dialog with the object's JSON
 * text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

public class SignInHandler extends LaunchHandler {

    @Override
    public boolean canLaunch(Context context, String data) {
        // Parse and service exceptions are caught and printed, so malformed data yields false
        // instead of throwing.
        try {
            JSONObject jsonObject = new JSONObject(data);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(""))) {
                    JSONObject signInJson = jsonObject.optJSONObject(StringDecoder.decode(""));
                    if (signInJson != null) {
                        String signInData = signInJson.toString();
                        // optString returns an empty string for a missing field, so the path can
                        // be built from empty values.
                        String path = signInJson.optString(StringDecoder.decode(""));
                        String params = signInJson.optString(StringDecoder.decode(""));
                        SceneAdPath sceneAdPath = new SceneAdPath(path, params);
                        ServiceLocator.getService(ISupportService.class).showSignInDialog(signInData, sceneAdPath);
                        // Returns true only after the dialog request; a missing action, another
                        // action or no sign-in object all fall through to false.
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
