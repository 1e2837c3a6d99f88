/*
 * Launch handler that treats the url argument as a JSON string and acts only when one field
 * matches a fixed scheme.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

public class MainActivityJumpHandler extends LaunchHandler {

    @Override
    public boolean canLaunch(Context context, String url) {
        try {
            JSONObject data = new JSONObject(url);
            String scheme = data.optString(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(scheme)) {
                if (scheme.equals(StringDecoder.decode(""))) {

                    if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null) {
                        Intent intent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                        // NEW_TASK is required because the context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }
}
