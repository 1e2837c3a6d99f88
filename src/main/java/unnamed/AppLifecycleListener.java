/*
 * Callback for ActivityLifecycleTracker2: it sets ForegroundState to true when the first activity
 * starts and to false when the last one stops, and ignores creation and destruction.
 */
package unnamed;

import android.app.Activity;

/**
 * 应用前后台切换：回到前台、退到后台时更新前台状态
 */
public class AppLifecycleListener implements ActivityLifecycleTracker2.ActivityCallback {

    @Override
    public void onCreated(Activity activity) {
    }

    @Override
    public void onFirstStarted(Activity activity) {
        ForegroundState.setForeground(true);
    }

    @Override
    public void onLastStopped(Activity activity) {
        ForegroundState.setForeground(false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
