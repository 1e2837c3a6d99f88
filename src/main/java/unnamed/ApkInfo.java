/*
 * Mutable bean with plain accessors for an APK's path, name, timestamp and size. getPath and
 * getApkPath read the same field, and the package name is derived from the attached PackageInfo on
 * each call.
 */
package unnamed;

/**
 * Apk文件信息
 */
public class ApkInfo {

    private String apkPath;
    private String appName;
    private long timestamp;
    private long fileSize;
    private int score;

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getScore() {
        return score;
    }

    private android.content.pm.PackageInfo packageInfo;
    private boolean enabled;
    private int category;

    public String getPath() {
        // Same field as getApkPath, which ApkFileInfo.setPath also writes.
        return apkPath;
    }

    public String getPackageName() {
        // Null until setPackageInfo supplies a PackageInfo; it is read at call time, so a later
        // setPackageInfo changes the answer.
        return packageInfo != null ? packageInfo.packageName : null;
    }

    public void setPackageInfo(android.content.pm.PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
