/*
 * Intermediate activity opened from the notification. onCreate reads an int code from its intent;
 * for code 1 it toggles the flashlight, updates the notification view, refreshes the notification
 * and reports the click. It then finishes at once, so nothing is left on screen.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AnalyticsReporter;
import unnamed.FlashlightHelper;
import unnamed.StringDecoder;

/**
 * 点击通知栏后启动的中间过渡Activity
 *
 */
public class NotificationTaskAffinityTransitionActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives -1, which matches no case and goes straight to finish.
        int tag = intent.getIntExtra(StringDecoder.decode(""), -1);
        switch (tag) {
            case 1:
                // 点击了手电筒的开关
                NotificationViewNew notificationView = NewNotificationManager.getInstance().getNotificationView();
                // The state is read before switching, so the flashlight moves to the opposite of
                // what the view shows.
                boolean flashLightState = notificationView.isActive();
                if (flashLightState) {
                    FlashlightHelper.setFlashlightOn(false);
                } else {
                    FlashlightHelper.setFlashlightOn(true);
                }
                notificationView.onSettingsChanged(!notificationView.isActive());
                // 此时刷新通知栏
                NewNotificationManager.getInstance().refreshIfNotVisible();
                AnalyticsReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
        }
        // Reached for every code, so this activity does not stay in the back stack after onCreate
        // returns.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only forwards the intent to the tracking helper. setIntent is not called, so getIntent
        // still returns the first intent and its code is not handled again.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
