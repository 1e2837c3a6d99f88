package com.lorvaria.cleaner.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.galbelix.notification.activity.SendNotificationActivity;
import com.galbelix.notification.data.DailyNotifyData;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;
import java.util.TimeZone;

import unnamed.NotificationConstants;
import unnamed.StringDecoder;

/**
 * Job 18/19: the resident notification bar and its buttons, and the scene notifications sent from
 * SendNotificationActivity. The extra keys of the button intents are hidden (blank), so each intent carries
 * one extra under "": the last value the code puts (the slot), and NotificationActionReceiver dispatches on it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    private Application app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        notificationManager = app.getSystemService(NotificationManager.class);
    }

    @Test
    public void residentNotificationIsPostedAndItsButtonsDispatch() throws Exception {
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowCamera = Shadow.extract(camera);
        shadowCamera.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowCamera.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameraManager).addCamera("0", camera);

        ResidentNotificationHost.post(app);

        int id = NotificationConstants.Ids.DEFAULT;
        Notification notification = shadowOf(notificationManager).getNotification(String.valueOf(id), id);
        assertNotNull(notification);
        assertEquals(R.layout.notification_view_big_layout, notification.contentView.getLayoutId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // phone boost (32): slot value 1 -> the flashlight is switched on
        send(broadcast(32));
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // the whole layout (2): value 0 -> the main activity with the function extra
        send(broadcast(2));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CleanerADStartActivity.class.getName(), started.getComponent().getClassName());

        // function slot 2 (request code 4, shared with CPU cooler): value 2 -> open the main activity
        send(broadcast(4));
        started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CleanerADStartActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void sceneNotificationsKeepToTheIntervalAndTheDailyCount() {
        ActivityController<SendNotificationActivity> controller = Robolectric.buildActivity(SendNotificationActivity.class).setup();
        SendNotificationActivity activity = controller.get();
        int chargeId = 20001;

        activity.findViewById(R.id.scene_charge).performClick();
        idle();
        Notification first = shadowOf(notificationManager).getNotification(chargeId);
        assertNotNull(first);
        assertEquals(R.layout.notification_scene, first.contentView.getLayoutId());
        assertNotNull(first.contentIntent);

        // within the interval nothing else is posted, whatever the scene
        notificationManager.cancelAll();
        activity.findViewById(R.id.scene_charge).performClick();
        activity.findViewById(R.id.auto_clean).performClick();
        idle();
        assertEquals(0, shadowOf(notificationManager).size());

        // once the interval has passed the next one goes out, with its own layout
        intervalPassed();
        activity.findViewById(R.id.auto_clean).performClick();
        idle();
        Notification auto = shadowOf(notificationManager).getNotification(20006);
        assertNotNull(auto);
        assertEquals(R.layout.notification_auto, auto.contentView.getLayoutId());

        // the charge scene reaches its daily maximum (3), then stops for the day
        for (int i = 0; i < 3; i++) {
            intervalPassed();
            notificationManager.cancelAll();
            activity.findViewById(R.id.scene_charge).performClick();
            idle();
            if (i < 2) {
                assertNotNull(shadowOf(notificationManager).getNotification(chargeId));
            } else {
                assertNull(shadowOf(notificationManager).getNotification(chargeId));
            }
        }
    }

    /**
     * The last notification was sent longer ago than the interval (the app reads the wall clock).
     */
    private static void intervalPassed() {
        new DailyNotifyData().setLast(System.currentTimeMillis() - Duration.ofMinutes(31).toMillis());
    }

    private PendingIntent broadcast(int requestCode) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(app, requestCode, new Intent(StringDecoder.decode("")),
                PendingIntent.FLAG_NO_CREATE);
        assertNotNull("no button PendingIntent with request code " + requestCode, pendingIntent);
        return pendingIntent;
    }

    private static void send(PendingIntent pendingIntent) throws PendingIntent.CanceledException {
        pendingIntent.send();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
