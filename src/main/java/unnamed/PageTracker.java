/*
 * Provides onPageResume as a hook with an empty body, so calls do nothing.
 */
package unnamed;

import android.app.Activity;

/**
 * 页面浏览埋点。埋点 SDK 不在本工程内，不做任何记录。
 */
public class PageTracker {

    public static void onPageResume(Activity activity) {
    }
}
