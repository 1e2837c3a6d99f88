/*
 * Static entry points for setting up notifications from an Application and a config, and for
 * clearing them from a Context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import net.keep.NotificationConfig;

public class NotificationHelper3 {
    private static final String TAG = StringDecoder.decode("");

    public static void init(Application app, NotificationConfig notificationConfig) {
    }

    public static void clear(Context context) {
    }
}
