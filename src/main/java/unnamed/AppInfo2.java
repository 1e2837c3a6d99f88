/*
 * Mutable record for one installed app: the platform PackageInfo, plus flags, sizes and times that
 * callers fill in. The package name, version code, version name and last update time are read from
 * the held PackageInfo on each call, and give null, 0 or an empty string while no PackageInfo is
 * set. Setting the PackageInfo also fills the first install time, but only if none was set before.
 */
package unnamed;

import android.content.pm.PackageInfo;

/**
 * 已安装App的信息
 */
public class AppInfo2 {

    private long id;
    private String appName;
    private PackageInfo packageInfo;
    private boolean systemApp;
    private boolean enabled;
    private boolean updated;
    /**
     * Starts true, so an app counts as allowing notifications until a caller sets it false; the
     * other boolean fields start false.
     */
    private boolean notificationAllowed = true;
    private boolean excluded;
    private long firstInstallTime;
    private long updateTime;
    private long lastUseTime;
    private long appSize;
    private long rubbishSize;
    private long value;
    private int priority;
    private int type;
    private String path;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        // Copies the install time only while firstInstallTime is still 0, so an earlier
        // setFirstInstallTime wins; e.g. setFirstInstallTime(5) and then setPackageInfo(p) leaves
        // 5.
        if (packageInfo != null && firstInstallTime == 0) {
            firstInstallTime = packageInfo.firstInstallTime;
        }
    }

    public String getPackageName() {
        return packageInfo != null ? packageInfo.packageName : null;
    }

    public int getVersionCode() {
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    public String getVersionName() {
        // Gives an empty string both when there is no PackageInfo and when its versionName is
        // null.
        return packageInfo != null && packageInfo.versionName != null ? packageInfo.versionName : "";
    }

    /**
     * Read from PackageInfo, not from the separate updateTime field set through setUpdateTime.
     */
    public long getLastUpdateTime() {
        return packageInfo != null ? packageInfo.lastUpdateTime : 0;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isNotificationAllowed() {
        return notificationAllowed;
    }

    public void setNotificationAllowed(boolean notificationAllowed) {
        this.notificationAllowed = notificationAllowed;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    /**
     * Returns the same field as getFirstInstallTime.
     */
    public long getInstallTime() {
        return firstInstallTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public long getRubbishSize() {
        return rubbishSize;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
