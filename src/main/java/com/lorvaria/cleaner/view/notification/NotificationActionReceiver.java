/*
 * Handles taps on the notification's buttons. onReceive reads a function code, an item position
 * and a trigger source from the intent extras, collapses the status bar, then sends source 2 to
 * handleDismiss and every other source to handleAction. handleAction toggles the flashlight in
 * place for code 1 and opens the main activity for code 2. For every other code it reports the
 * click and relaunches the main activity in a cleared task, passing the function and a start tag.
 * The static actionHandled flag is set to true after that launch so other code can see that a
 * notification function was used.
 */
package com.lorvaria.cleaner.view.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig3;
import unnamed.EventTracker3;
import unnamed.FlashlightHelper;
import unnamed.LogHelper;
import unnamed.NotificationHelper2;
import unnamed.ProviderRouter2;
import unnamed.SdkInitializer2;
import unnamed.StringDecoder;

/**
 * 通知栏按钮点击的广播接收器
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    public static final String notificationTag = StringDecoder.decode("");
    public static boolean actionHandled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tracking helper gets the broadcast before any branching, so it sees dismissals as
        // well as taps.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        LogHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
        abortBroadcast();
        // 按下了某一个功能按钮，进一步跳转到对应功能的页面中
        int function = intent.getIntExtra(StringDecoder.decode(""), -1); //哪一个功能
        // The position and the source both default to 1 when the extra is missing, so an intent
        // without a source is handled as a tap and never as a dismissal.
        int functionPosition = intent.getIntExtra(StringDecoder.decode(""), 1); //功能位置
        int triggerSource = intent.getIntExtra(StringDecoder.decode(""), 1); //触发渠道
        // triggerSource 为 2 时为关闭操作
        NotificationHelper2.collapseStatusBar(context);

        if (triggerSource == 2) {
            handleDismiss(context, function);
        } else {
            handleAction(context, function, functionPosition);
        }

    }

    /**
     * Codes 1 and 2 return from the first switch. Any other code, including -1 from a missing
     * extra, reaches the shared launch path. There only 4, 8, 16 and 32 report analytics and pick
     * a start tag; other codes launch with an empty tag.
     */
    private void handleAction(Context context, int function, int functionPosition) {
        Intent startIntent;

        switch (function) {
            case 1:
                // 点击了手电筒的开关
                NotificationViewNew notificationView = NewNotificationManager.getInstance().getNotificationView();
                // The view's state is read before switching, so the flashlight is set to the
                // opposite of what the view currently shows.
                boolean flashLightState = notificationView.isActive();
                if (flashLightState) {
                    FlashlightHelper.setFlashlightOn(false);
                } else {
                    FlashlightHelper.setFlashlightOn(true);
                }
                notificationView.onSettingsChanged(!notificationView.isActive());

                // A refresh is requested on this path only when the app service reports the
                // feature as not enabled.
                if (!ProviderRouter2.getInstance().getAppService().isFeatureEnabled()) {
                    // 此时刷新通知栏
                    NewNotificationManager.getInstance().refreshIfNotVisible();
                }

                AnalyticsReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            case 2:
                // Code 2 launches with NEW_TASK alone, so an existing task is kept, unlike the
                // CLEAR_TASK launches below. It also sets the click state to true, where the
                // shared path sets it to false.
                startIntent = new Intent(context, SdkInitializer2.getInstance().getMainActivityClass());
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
                AnalyticsReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""));
                EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
                AppConfig3.setClickState(true);
                return;
        }

        String startTag = "";
        String sourceTag = StringDecoder.decode("");
        // The threshold is 60 * 60 * 1000 = 3,600,000 ms. If the last clean was 90 minutes ago,
        // the difference is 5,400,000, so the alternate tag is passed to trackEvent; at 59 minutes
        // (3,540,000) the default tag stays.
        if (System.currentTimeMillis() - AppConfig3.getLastCleanTime() >= 60 * 60 * 1000) {
            // 当前时间与上次清理的时间超过一个小时
            sourceTag = StringDecoder.decode("");
        }

        switch (function) {
            case 4:
                AnalyticsReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""));
                EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), sourceTag);
                startTag = StringDecoder.decode("");
                break;
            case 8:
                AnalyticsReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""));
                EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), sourceTag);
                // Of the four codes, only 8 also stores the current time as the last action time.
                AppConfig3.setLastActionTime(System.currentTimeMillis());
                startTag = StringDecoder.decode("");
                break;
            case 16:
                AnalyticsReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""));
                EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), sourceTag);
                startTag = StringDecoder.decode("");
                break;
            case 32:
                AnalyticsReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""));
                EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), sourceTag);
                startTag = StringDecoder.decode("");
                break;
        }
        //设置点击状态
        AppConfig3.setClickState(false);
        // Static and never reset in this class, so it stays true for the process after the first
        // launch from this path.
        actionHandled = true; //通知上有新的功能被触发了
        startIntent = new Intent(context, SdkInitializer2.getInstance().getMainActivityClass());
        // NEW_TASK together with CLEAR_TASK removes the existing task, so the main activity starts
        // fresh and reads the function, the start tag and the value 1 from these extras.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startIntent.putExtra(StringDecoder.decode(""), function);
        startIntent.putExtra(StringDecoder.decode(""), startTag);
        startIntent.putExtra(StringDecoder.decode(""), 1);
        context.startActivity(startIntent);

        final NotificationViewNew notificationView = NewNotificationManager.getInstance().getNotificationView();
        // The view is null-checked here before it is asked to update the item at functionPosition.
        if (notificationView != null) {
            notificationView.updateFunctionItem(functionPosition);
        }
    }

    /**
     * A close event is reported only for codes 8, 16, 32 and 64. Any code still relaunches the
     * main activity in a cleared task, with the function and the value 2 as extras.
     */
    private void handleDismiss(Context context, int function) {
        // 用户进行了关闭通知的操作
        switch (function) {
            case 8:
                AnalyticsReporter.reportClose(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 16:
                AnalyticsReporter.reportClose(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 32:
                AnalyticsReporter.reportClose(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 64:
                AnalyticsReporter.reportClose(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
        }
        Intent intent = new Intent(context, SdkInitializer2.getInstance().getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecoder.decode(""), function);
        intent.putExtra(StringDecoder.decode(""), 2);
        context.startActivity(intent);
    }
}
