/*
 * Reports whether a notification channel can show anything: the app-wide switch is checked first,
 * then, from Android O, the channel itself.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * 权限状态
 */
public class PermissionUtils2 {

    /**
     * 通知总开关打开，且该通知渠道没有被关闭
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            // A channel id that was never created yields null and so false. Below O there are no
            // channels, so the app-wide switch alone decides.
            return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }
}
