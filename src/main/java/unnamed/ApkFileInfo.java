/*
 * Each method forwards to an inherited ApkInfo accessor, so both sets of names share one set of
 * fields; setLastModified writes the timestamp.
 */
package unnamed;

/**
 * 扫描到的 apk 文件：AppInfoUtils 与垃圾清理用的名字，内容即 ApkInfo
 */
public class ApkFileInfo extends ApkInfo {

    public void setPath(String path) {
        setApkPath(path);
    }

    public String getName() {
        return getAppName();
    }

    public long getSize() {
        return getFileSize();
    }

    public void setSize(long size) {
        setFileSize(size);
    }

    public void setLastModified(long lastModified) {
        setTimestamp(lastModified);
    }
}
