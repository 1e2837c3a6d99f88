/*
 * Handles a launch request whose JSON data carries one specific action type by passing a flag from
 * its nested content object to the support service's showZjtxNewUserDialog, and returns true only
 * in that case.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

public class NewUserDialogHandler extends LaunchHandler {

    @Override
    public boolean canLaunch(Context context, String data) {
        try {
            JSONObject rootJson = new JSONObject(data);
            String actionType = rootJson.optString(EncodedStrings.decode(""));
            // optString yields an empty string when the field is absent, so a missing action type
            // falls through to false; parse errors and any other exception are printed and also
            // yield false.
            if (!TextUtils.isEmpty(actionType) && actionType.equals(EncodedStrings.decode(""))) {
                JSONObject contentJson = rootJson.optJSONObject(EncodedStrings.decode(""));
                if (contentJson != null) {
                    String flag = contentJson.optString(EncodedStrings.decode(""));
                    ServiceLookup.getService(ISupportService.class).showZjtxNewUserDialog(flag);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
