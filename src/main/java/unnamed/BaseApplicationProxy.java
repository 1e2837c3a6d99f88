/*
 * Base for per-process setup objects: it keeps the Application, with start for initialisation and
 * isActive for the current state.
 */
package unnamed;

import android.app.Application;

/**
 * Application 的分进程代理：主进程与其它进程各自的初始化
 */
public abstract class BaseApplicationProxy {

    protected Application application;

    public BaseApplicationProxy(Application application) {
        this.application = application;
    }

    public abstract void start();

    public abstract boolean isActive();
}
