/*
 * Builds and posts notifications with no sound or vibration. Each static entry point makes a fresh
 * helper for the given context. On Android O and later it first creates a high-importance channel
 * named after the package and builds with the platform builder; older versions use
 * NotificationCompat with a zero vibration pattern. A given intent is wrapped in a broadcast
 * PendingIntent, with analytics hooks called before and after. showNotification posts under a
 * random id, while collapseStatusBar closes the notification shade by reflection.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * 通知栏工具类，通知不带声音和震动
 */
public class NotificationHelper2 extends ContextWrapper {

    /**
     * The same context handed to ContextWrapper. The builders use it for both notifications and
     * PendingIntents.
     */
    private Context context;

    /**
     * Cached so that createChannel registers at most once per helper. Each static call makes a new
     * helper, so registration runs again on every call.
     */
    private NotificationChannel channel;

    private NotificationManager notificationManager;

    private String channelId;
    private String channelName;

    private NotificationHelper2(Context base) {
        super(base);
        this.context = base;
        // channelId值，app内保持唯一
        this.channelId = base.getPackageName();
        this.channelName = base.getPackageName();
    }

    /**
     * 收起系统通知栏
     *
     * @param context Context
     */
    public static void collapseStatusBar(Context context) {
        // "statusbar" is a raw service name. When the service is null, the method returns without
        // doing anything.
        Object statusBarService = context.getSystemService("statusbar");
        if (statusBarService == null) {
            return;
        }
        try {
            Class<?> clazz = Class.forName("android.app.StatusBarManager");
            Method method;
            // API 16 and below expose collapse, and later versions expose collapsePanels. Any
            // reflection failure is caught and only printed, so callers see no exception from this
            // block.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                method = clazz.getMethod("collapse");
            } else {
                method = clazz.getMethod("collapsePanels");
            }
            method.setAccessible(true);
            method.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same build path as showNotification, but returns the notification without posting it,
     * leaving the id and manager to the caller.
     */
    public static Notification buildNotification(@NonNull Context context,
                                                 @NonNull String title,
                                                 @NonNull String desc,
                                                 @NonNull int iconRid,
                                                 RemoteViews contentView,
                                                 @NonNull Intent intent) {

        NotificationHelper2 notificationHelper = new NotificationHelper2(context);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel();
            Notification.Builder builder = notificationHelper.buildOreoNotification(title, desc, iconRid, contentView, intent);

            notification = builder.build();

        } else {
            NotificationCompat.Builder builder = notificationHelper.buildCompatNotification(title, desc, iconRid, contentView, intent);
            notification = builder.build();
        }
        return notification;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification.Builder buildOreoNotification(String title, String desc, int iconRid, RemoteViews contentView, Intent intent) {
        Notification.Builder builder;

        // Without an intent, the notification gets no content intent.
        if (intent == null) {
            builder = new Notification.Builder(context, channelId).setContentTitle(title).setContentText(desc).setSmallIcon(iconRid).setAutoCancel(true).setCustomContentView(contentView);
        } else {
            // The two PushAutoTrackHelper calls bracket getBroadcast so the analytics SDK sees
            // both the intent and the resulting PendingIntent.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 0 with FLAG_UPDATE_CURRENT makes intents that compare equal (extras are
            // ignored) share one PendingIntent. The newest extras then replace those of
            // notifications posted earlier.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder = new Notification.Builder(context, channelId).setContentTitle(title).setContentText(desc).setSmallIcon(iconRid).setAutoCancel(true).setCustomContentView(contentView).setContentIntent(pendingIntent);
        }
        return builder;
    }

    private NotificationCompat.Builder buildCompatNotification(String title, String desc, int iconRid, RemoteViews contentView, Intent intent) {
        NotificationCompat.Builder builder;
        if (intent == null) {
            // Before O there are no channels, so silence is set per notification. A pattern
            // holding only a zero delay contains no vibration pulse.
            builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(desc)
                .setSmallIcon(iconRid)
                .setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setCustomContentView(contentView);
        } else {
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(desc)
                .setSmallIcon(iconRid)
                .setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setCustomContentView(contentView)
                .setContentIntent(pendingIntent);
        }
        return builder;
    }

    /**
     * Created lazily through the wrapper's getSystemService and reused for the channel and for
     * notify.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }


    /**
     * 显示通知
     */
    public static void showNotification(
        @NonNull Context context,
        @NonNull String title,
        @NonNull String desc,
        @NonNull int iconRid,
        RemoteViews contentView,
        @NonNull Intent intent) {

        NotificationHelper2 notificationHelper = new NotificationHelper2(context);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel();
            Notification.Builder builder = notificationHelper.buildOreoNotification(title, desc, iconRid, contentView, intent);

            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = notificationHelper.buildCompatNotification(title, desc, iconRid, contentView, intent);
            notification = builder.build();
        }

        NotificationManager notificationManager = notificationHelper
            .getNotificationManager();

        // The id is drawn from 0 to 9999, so calls usually get separate slots. Two calls drawing
        // the same id replace one another.
        Random random = new Random();
        int notifyId = random.nextInt(10000);
        notificationManager.notify(notifyId, notification);
        // Reports the posted notification to analytics after notify has run.
        PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        if (channel == null) {
            // High importance allows heads-up display. Sound is removed by setSound(null, null),
            // and vibration and lights are turned off below.
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            // The system keeps the settings of a channel id that already exists, so edits to these
            // lines take effect only under a new channel id.
            getNotificationManager().createNotificationChannel(channel);
        }
    }

}
