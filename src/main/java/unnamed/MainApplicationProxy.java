/*
 * Passes the application to the ForegroundTracker constructor and adds nothing else.
 */
package unnamed;

import android.app.Application;

/**
 * 主进程代理
 */
public class MainApplicationProxy extends ForegroundTracker {

    public MainApplicationProxy(Application application) {
        super(application);
    }
}
