/*
 * Interface for reading an app's identity fields and for reading or writing its key and integer
 * status.
 */
package unnamed;

public interface AppInfoProvider2<T> {
    String getAppId();

    String getAppVersion();

    String getAppKey();

    void setAppKey(String appKey);

    void setStatus(int status);

    String getAppIcon();

    String getAppName();

    String getPackageName();

    int getStatus();
}
