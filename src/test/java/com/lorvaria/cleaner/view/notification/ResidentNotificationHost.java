package com.lorvaria.cleaner.view.notification;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;

/**
 * Test host: the resident notification is a process-wide singleton, and Robolectric gives every test a new
 * Application in the same process. Point the app's context holders at this test's Application, forget the
 * receiver the previous view registered on the previous Application, and post the notification anew.
 */
public final class ResidentNotificationHost {

    private ResidentNotificationHost() {
    }

    public static NewNotificationManager post(Application app) throws ReflectiveOperationException {
        Utils.init(app);
        Field receiver = NotificationViewNew.class.getDeclaredField("actionReceiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        NewNotificationManager manager = NewNotificationManager.getInstance();
        manager.refreshNotification(true);
        return manager;
    }
}
