/*
 * Treats the launch string as JSON and, when its type field matches the expected value, opens the
 * withdraw screen through ISupportService.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

public class RatingUrlHandler extends LaunchHandler {

    @Override
    public boolean canLaunch(Context context, String url) {
        try {
            // Input that is not JSON throws here; the exception is caught below and the method
            // returns false.
            JSONObject object = new JSONObject(url);
            String type = object.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                // Returning true claims the URL, so it is handled only by this launch.
                ServiceRegistry.getService(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
