// Stand-in for the keep-alive SDK's KeepApplicationProxy: no keep-alive process is started here, so this process is never the keep process.
package com;

import android.app.Application;
import android.content.Context;

import com.noah.keeplivedemo.NotificationConfig;

public class KeepApplicationProxy {

    public static void attachBaseContext(Context base, Application application, NotificationConfig notificationConfig) {
    }

    public static void startKeepAlive(Application application) {
    }

    public static boolean isKeepProcess(Context context) {
        return false;
    }
}
