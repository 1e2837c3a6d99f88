/*
 * Checks whether notifications are enabled for the app through NotificationManagerCompat, and
 * opens the app's notification settings screen for the caller to check again on return.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限检查与申请
 */
public class NotificationPermissionChecker {

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页，返回后在 onActivityResult(requestCode) 中处理
     */
    public static void requestPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package extra tells the settings screen which app to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // If the screen cannot be opened, the error is printed and no result comes back.
            e.printStackTrace();
        }
    }
}
