/*
 * A singleton keeping the class names of created activities, the last resumed one and a foreground
 * flag.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面访问记录：创建、恢复的页面与应用前后台状态
 */
public class PageRecorder {

    private static final int MAX_RECORDS = 20;

    private static final PageRecorder INSTANCE = new PageRecorder();

    private final List<String> createdPages = new ArrayList<>();
    private String resumedPage;
    private boolean foreground;

    public static PageRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void recordCreated(Activity activity) {
        createdPages.add(activity.getClass().getName());
        // Duplicates are kept; once the list passes 20, the oldest name is dropped, so only the
        // last 20 creations remain.
        if (createdPages.size() > MAX_RECORDS) {
            createdPages.remove(0);
        }
    }

    public synchronized void recordResumed(Activity activity) {
        resumedPage = activity.getClass().getName();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
