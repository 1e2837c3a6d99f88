/*
 * Attaches the ad application to the host Application before storing it in a static field, so if
 * attach throws, nothing is stored.
 */
package unnamed;

import android.app.Application;

/**
 * 广告 SDK 初始化入口
 */
public class AdSdkManager {

    private static CleanerAdApplication adApplication;

    public static void init(Application application, CleanerAdApplication adApp) {
        adApp.attach(application);
        adApplication = adApp;
    }
}
