/*
 * Static helpers that prune a list of apps in place and post a notification that is shown only
 * briefly.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

/**
 * 通知栏工具类
 */

public class NotificationHelper extends AppContextHolder {

    /**
     * 过滤不需要展示在通知栏的信息
     */
    public static void removeFilteredNotifications(ArrayList<AppInfo2> data) {
        if (data == null) {
            return;
        }
        //数据过滤
        for (int i = data.size() - 1; i >= 0; i--) {
            AppInfo2 appInfo = data.get(i);
            if (appInfo.isSystemApp()) {
                data.remove(appInfo);
            }

            // Besides system apps, any package whose name starts with a decoded prefix is dropped.
            if (appInfo.getPackageName().startsWith(EncodedStrings.decode(""))) {
                data.remove(appInfo);
            }
        }
    }


    /**
     *  显示通知栏
     */
    public static void showNotification(@DrawableRes int icon, final Context context, String title, String text) {
        // Failures anywhere in posting are silently ignored, so callers get no signal when nothing
        // was shown.
        try {
            final NotificationManager manager = (NotificationManager) context.getSystemService(EncodedStrings.decode(""));

            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String tag = context.getString(R.string.app_name);
            // The same tag and id are used by cancel below, so each call replaces any earlier
            // notification from this helper, and the cancel removes this one.
            int id = 65670;
            manager.notify(tag, id, notification);

            PushAutoTrackHelper.onNotify(manager, tag, id, notification);

            // A background thread waits about two seconds and then cancels the notification; an
            // interrupt only cuts the wait short before the cancel.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    manager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }


}
