/*
 * Lazily created singleton, synchronized so that concurrent first calls share one instance.
 * finishCheck increments its counter only after start has been called, so earlier checks are not
 * counted, and the Context argument is not kept.
 */
package unnamed;

import android.content.Context;

/**
 * 主进程页面监控：start 后开始计数，每次回到前台的检查结束时 finishCheck
 */
public class ActivityMonitor {

    private static ActivityMonitor instance;

    private boolean started;
    private int checkCount;

    public static synchronized ActivityMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityMonitor();
        }
        return instance;
    }

    public void start() {
        started = true;
    }

    public void finishCheck() {
        if (started) {
            checkCount++;
        }
    }
}
