/*
 * Shared singleton that decides whether a return from the background opens the hot-start splash
 * route. onActivityStopped stamps the time, and launchEntry navigates with
 * BACK_INDEX_FROM_HOT_TYPE set only after setKeepAliveEnabled(true) has run and enough time has
 * passed.
 */
package unnamed;

import android.app.Activity;

/**
 * 前后台切换跟踪：应用从后台回到前台时展示热启动开屏（LaunchAdActivity）
 */
public class ActivityLifecycleTracker {

    /** 退到后台超过该时长再回来才展示热启动开屏 */
    private static final long HOT_START_INTERVAL = 30 * 1000L;

    private static final String HOT_START_PATH = "/launch/LaunchAdActivity";

    private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    private boolean keepAliveEnabled;
    private boolean guideEnabled;
    private long lastStopTime;

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }

    public void setKeepAliveEnabled(boolean enabled) {
        this.keepAliveEnabled = enabled;
    }

    public boolean isGuideEnabled() {
        return guideEnabled;
    }

    public void setGuideEnabled(boolean enabled) {
        this.guideEnabled = enabled;
    }

    public void onActivityStopped(Activity activity) {
        lastStopTime = System.currentTimeMillis();
    }

    public void launchEntry(Activity activity) {
        // A stop at 100 000 ms and re-entry at 125 000 ms gives 25 000, below 30 000, so nothing
        // opens. Before any stop, lastStopTime is 0, so the gap is the whole clock value and the
        // check passes.
        if (keepAliveEnabled && System.currentTimeMillis() - lastStopTime >= HOT_START_INTERVAL) {
            RouterFacade.getInstance().build(HOT_START_PATH)
                    .withBoolean("BACK_INDEX_FROM_HOT_TYPE", true)
                    .navigation(activity);
        }
    }
}
