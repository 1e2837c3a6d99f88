/*
 * Starts an activity by wrapping the intent in an immutable PendingIntent with request code 0 and
 * sending it at once. NEW_TASK is added to the caller's own intent object, and a cancelled
 * PendingIntent is only logged.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Android 10 起后台启动页面受限，经 PendingIntent 由系统代为启动
 */
public class SystemIntentLauncher {

    public static void launch(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
