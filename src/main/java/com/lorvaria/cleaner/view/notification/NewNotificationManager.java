/*
 * Keeps one ongoing, maximum-priority notification with a custom content view and posts it through
 * NotificationScheduler. The constructor registers two broadcast receivers, builds the
 * Notification.Builder with a broadcast PendingIntent, attaches the view and creates the channel.
 * Later flag changes go through refreshNotification, which reposts the builder and rebuilds
 * builder and view when forced or after more than 500 posts. A matching broadcast calls
 * throttledRefresh, which at most once per ten minutes moves to a new id and tag, posts under them
 * and cancels the old pair. Every refresh also queues a background task that reports channel and
 * wallpaper state at most once per day.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.AppContextHolder;
import unnamed.AdUtils;
import unnamed.DateUtils3;
import unnamed.NotificationConstants;
import unnamed.NotificationChannelConfig;
import unnamed.NotificationScheduler;
import unnamed.PermissionUtils2;
import unnamed.SdkInitializer2;
import unnamed.StringDecoder;
import unnamed.ThreadUtils3;
import unnamed.WallpaperUtils;

/**
 * 通知栏业务处理类
 */
public class NewNotificationManager {

    /**
     * 点击通知栏时发出的广播Action
     */
    private static final String notificationAction = StringDecoder.decode("");

    /**
     * 通知栏通道id
     */
    private static final String channelId = StringDecoder.decode("");

    /**
     * 通知栏通道名
     */
    private static final String channelName = StringDecoder.decode("");

    /**
     * 最大刷新次数阈值
     */
    private static final int refreshThreshold = 500;

    /**
     * 默认的通知id
     */
    private static final int defaultNotificationId = NotificationConstants.Ids.DEFAULT;

    /**
     * 默认的通知id文本
     */
    private static final String defaultNotificationIdText = String.valueOf(defaultNotificationId);

    /**
     * Created lazily by createNotificationView and released and set to null during a rebuild; the
     * flag methods skip their view changes while it is null.
     */
    private NotificationViewNew notificationView;
    private Notification.Builder notificationBuilder;
    /**
     * Counts posts since the last rebuild and is compared with refreshThreshold in
     * refreshNotification.
     */
    private int refreshCount;

    /**
     * Starts at 0, so the first throttledRefresh call always passes the ten-minute check.
     */
    private long lastRefreshTime;

    /**
     * 通知渠道相关配置
     */
    private NotificationChannelConfig channelConfig = null;

    /**
     * 通知id,用于关闭通知
     */
    private int notificationId = defaultNotificationId;

    /**
     * 用于保证显示在通知栏的Tag与第一个通知Tag不同，达到替换效果。
     */
    private String notificationTag = defaultNotificationIdText;

    /**
     * Holder idiom: INSTANCE is only created the first time getInstance touches this class, so its
     * receivers are registered lazily.
     */
    public static class SingletonHolder {
        private static final NewNotificationManager INSTANCE = new NewNotificationManager();

        private SingletonHolder() {
        }

        public static NewNotificationManager getInstance() {
            return INSTANCE;
        }
    }

    public static NewNotificationManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Order matters: the builder must exist before attachNotificationView sets visibility and
     * content on it.
     */
    public NewNotificationManager() {
        final RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        CommonApp.getInstance().getContext().registerReceiver(receiver, new IntentFilter(StringDecoder.decode("")));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        CommonApp.getInstance().getContext().registerReceiver(new NotificationActionReceiver2(), intentFilter);
        createNotificationBuilder();
        attachNotificationView();

        // Creates the channel from the same cached config that every later notify call passes.
        NotificationScheduler.getInstance(CommonApp.getInstance().getContext()).createChannel(getChannelConfig(), true, true);
    }

    private void attachNotificationView() {
        notificationView = createNotificationView();
        // setVisibility exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        if (notificationView != null) {
            notificationBuilder.setContent(notificationView);
        }
    }

    /**
     * 通知栏点击事件
     */
    public final class NotificationActionReceiver2 extends BroadcastReceiver {
        private NotificationActionReceiver2() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The tracking hook runs before any filtering, so every received broadcast reaches it,
            // even one with an empty action.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Only this action leads to a refresh, and throttledRefresh still limits how often it
            // takes effect.
            if (StringDecoder.decode("").equals(action)) {
                throttledRefresh();
            }
        }
    }

    private void createNotificationBuilder() {
        Intent intent = new Intent(notificationAction);
        Context context = CommonApp.getInstance().getContext();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each rebuild reuse the existing matching
        // PendingIntent and update its extras, rather than adding another one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing keeps the notification from being swiped away; null sound, a zero-length
        // vibration pattern and zero lights keep each repost silent.
        notificationBuilder =
                new Notification.Builder(CommonApp.getInstance().getContext()).setPriority(Notification.PRIORITY_MAX).setDefaults(8).
                        setSmallIcon(SdkInitializer2.getConfig().getSmallIconId())
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true)
                        .setShowWhen(true)
                        .setVibrate(new long[]{0})
                        .setLights(0, 0, 0)
                        .setSound(null)
                        .setContentIntent(pendingIntent);
    }

    public void setViewFlag(int flag, boolean visible) {
        if (notificationView != null) {
            // Only 8, 16 and 32 change the view; any other value changes nothing, yet the refresh
            // below still runs.
            switch (flag) {
                case 8: {
                    notificationView.setFlag8State(visible);
                    break;
                }
                case 16: {
                    notificationView.setFlag16State(visible);
                    break;
                }
                case 32: {
                    notificationView.setFlag32State(visible);
                    break;
                }
            }
        }
        refreshIfNotVisible();
    }

    public NotificationViewNew getNotificationView() {
        return notificationView;
    }

    public void refreshIfNotVisible() {
        // The refresh is skipped only when both suppression checks are true; if either is false,
        // it posts.
        if (!AppConfig.isUpdateSuppressed() || !AppConfig.isSuppressionActive()) {
            refreshNotification(false);
        }
    }

    public NotificationChannelConfig getChannelConfig() {
        // Built once and cached; importance is set only on API 24 and above, otherwise the config
        // keeps its own default.
        if (channelConfig == null) {
            channelConfig = new NotificationChannelConfig(channelId, channelName);
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                channelConfig.importance = NotificationManager.IMPORTANCE_DEFAULT;
            }
        }
        return channelConfig;
    }

    public void refreshNotification(boolean force) {
        // Trace: refreshCount starts at 0 and rises after each post, so after 501 posts it is 501;
        // the 502nd call rebuilds, resets it to 0 and leaves it at 1.
        if (force || refreshCount > refreshThreshold) {
            if (this.notificationView != null) {
                // The old view is released and nulled so that createNotificationView, which only
                // builds when the field is null, makes a fresh one.
                this.notificationView.release();
                this.notificationView = null;
            }
            this.refreshCount = 0;
            createNotificationBuilder();
            attachNotificationView();
        }
        refreshCount++;
        NotificationScheduler.getInstance(AppContextHolder.getContext())
                .notify(notificationTag, notificationId, getChannelConfig(), notificationBuilder, false, true);
        if (notificationView != null) {
            // The view is updated after notify, so each post carries the view state left by the
            // previous refresh.
            notificationView.updateViews();
            notificationView.onShown();
        }
        // 每天最多上报一次状态
        ThreadUtils3.runInBackground(() -> {
            // A null stored date means no report yet; otherwise a report happens only when the
            // stored date differs from today's.
            final String s = AdUtils.getLastChannelReportDate();
            boolean notReportedToday = (s == null || !s.equals(DateUtils3.getTodayDate()));
            if (notReportedToday && PermissionUtils2.isChannelEnabled(
                    CommonApp.getInstance().getContext(),
                    channelId)
                    ) {
                AnalyticsReporter.reportState(StringDecoder.decode(""), "");
                // The date is marked only after a successful channel check, so a disabled channel
                // is checked again on later refreshes.
                AdUtils.markChannelReported();
            }
            final String str2 = AdUtils.getLastWallpaperReportDate();
            boolean wallpaperNotReportedToday = (str2 == null || !str2.equals(DateUtils3.getTodayDate()));
            if (wallpaperNotReportedToday && WallpaperUtils.isResetWallpaperActive(CommonApp.getInstance().getContext())) {
                AnalyticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AdUtils.markWallpaperReported();
            }
        });

    }

    /**
     * Same as setViewFlag with visible set to false, including the refresh that runs for unmatched
     * values or a null view.
     */
    public void clearViewFlag(int flags) {
        if (notificationView != null) {
            switch (flags) {
                case 8: {
                    notificationView.setFlag8State(false);
                    break;
                }
                case 16: {
                    notificationView.setFlag16State(false);
                    break;
                }
                case 32: {
                    notificationView.setFlag32State(false);
                    break;
                }
            }
        }
        refreshIfNotVisible();
    }

    public NotificationViewNew createNotificationView() {
        if (notificationView == null) {
            int layoutId = R.layout.notification_view_big_layout;
            // Xiaomi ROMs get the small layout and all others the big one.
            if (RomUtils.isXiaomi()) {
                layoutId = R.layout.notification_view_small_layout;
            }
            notificationView = new NotificationViewNew(layoutId);
        }
        return notificationView;
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast is passed to the tracking helper; nothing in this receiver changes
            // notification state.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                StringDecoder.decode("").equals(intent.getAction());
            }
        }
    }

    /**
     * 每10分钟最多一次：换用新的通知id重新发出通知，并取消旧通知
     */
    public void throttledRefresh() {
        // 600000 ms is ten minutes, measured from the last refresh that passed this check.
        if (System.currentTimeMillis() - lastRefreshTime >= 600000) {
            lastRefreshTime = System.currentTimeMillis();
            int preId = notificationId;
            final String prevTag = String.valueOf(preId);
            // Trace: if the id is N, the next post uses id N+1 with tag "N+1", and the pair N /
            // "N" is cancelled below.
            notificationId++;
            notificationTag = String.valueOf(notificationId);
            // Under suppression the id still advances and the old notification is still cancelled,
            // so nothing is shown until a later refresh posts again.
            if (!AppConfig.isUpdateSuppressed() || !AppConfig.isSuppressionActive()) {
                refreshNotification(true);
            }
            // Cancelling after the new post avoids a gap in which no notification is shown.
            NotificationScheduler.getInstance(CommonApp.getInstance().getContext()).cancel(prevTag, preId);
        }
    }
}
