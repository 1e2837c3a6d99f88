/*
 * Reads the uri string as JSON text. When its type field equals one expected value, it starts one
 * fixed activity in a new task and returns true. In every other case it returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * json开启activity
 */
public class JsonActivityLauncher extends LaunchHandler {

    @Override
    public boolean canLaunch(Context context, String uri) {
        try {
            // A uri that is not valid JSON throws here and goes to the catch, so the method
            // returns false. A missing field gives an empty string, which also fails the check.
            String type = new JSONObject(uri).optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent();
                intent.setClassName(context, StringDecoder.decode(""));
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startActivitySafely(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
