/*
 * Wraps the system NotificationManager: it creates channels on Android O and later, and posts or
 * cancels notifications by tag and id. getInstance builds a new object on each call. notify can
 * first create a quiet channel, binds the builder to the config's channel id, builds, posts, then
 * passes the posted notification to PushAutoTrackHelper.onNotify.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 通知的创建渠道、发送与取消
 */
public class NotificationScheduler {

    private final NotificationManager notificationManager;

    private NotificationScheduler(Context context) {
        // Looks up the service through the application context; the manager may be null, so each
        // method checks it.
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 按传入的 Context 取系统通知服务
     */
    public static NotificationScheduler getInstance(Context context) {
        return new NotificationScheduler(context);
    }

    /**
     * 创建通知渠道
     *
     * @param noSound     渠道不带声音
     * @param noVibration 渠道不带震动与呼吸灯
     */
    public void createChannel(NotificationChannelConfig config, boolean noSound, boolean noVibration) {
        // Channels exist only from API 26 (O), so earlier versions return without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(config.channelId, config.channelName, config.importance);
        if (noSound) {
            channel.setSound(null, null);
        }
        if (noVibration) {
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.enableLights(false);
        }
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 发出（或替换）一条通知
     *
     * @param createChannel 发出前先创建渠道
     * @param onlyAlertOnce 替换同一条通知时不再提醒
     */
    public void notify(String tag, int id, NotificationChannelConfig config, Notification.Builder builder,
                       boolean createChannel, boolean onlyAlertOnce) {
        if (notificationManager == null) {
            return;
        }
        if (createChannel) {
            // A channel created here always has no sound, vibration or lights.
            createChannel(config, true, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(config.channelId);
        }
        // With true, reposting the same tag and id updates without alerting again.
        builder.setOnlyAlertOnce(onlyAlertOnce);
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        // Called after posting, so the helper receives the exact notification that was posted.
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void cancel(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }
}
