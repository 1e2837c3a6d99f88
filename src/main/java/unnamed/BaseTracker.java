/*
 * Links BaseApplicationProxy to two abstract hooks: start runs initialize and isActive returns
 * isForeground, so subclasses supply only those two.
 */
package unnamed;

import android.app.Application;

/**
 * 带前后台跟踪的进程代理：start 时初始化，处于前台即为活跃
 */
public abstract class BaseTracker extends BaseApplicationProxy {

    public BaseTracker(Application application) {
        super(application);
    }

    public abstract boolean isForeground();

    public abstract void initialize();

    @Override
    public void start() {
        initialize();
    }

    @Override
    public boolean isActive() {
        return isForeground();
    }
}
