/*
 * Holds usage data for one app. It is built either from a UsageStats record, whose last time stamp
 * is copied, or from a recent-task record, which is kept in the public recentTask field.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.content.Context;

public class AppUsageInfo {

    private AppInfo2 appInfo;

    private long lastTimeStamp;

    @TargetApi(21)
    public AppUsageInfo(Context context, UsageStats u) {
        lastTimeStamp = u.getLastTimeStamp();
    }

    public AppInfo2 getAppInfo() {
        return appInfo;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public ActivityManager.RecentTaskInfo recentTask;

    public AppUsageInfo(Context context, ActivityManager.RecentTaskInfo taskInfo) {
        this.recentTask = taskInfo;
    }
}
