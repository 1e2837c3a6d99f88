/*
 * Holds the Application passed to attach; the field stays null until attach is called.
 */
package unnamed;

import android.app.Application;

/**
 * 广告 SDK 在宿主应用中的入口：持有宿主 Application
 */
public class CleanerAdApplication {

    private Application application;

    public void attach(Application application) {
        this.application = application;
    }
}
