/*
 * Holds an app's name, package, icon, version and description in public fields and serves them
 * through the AppInfoProvider2 accessors. The package name doubles as the app id, and a private
 * status starts at 0 until setStatus replaces it.
 */
package unnamed;

public abstract class AbstractAppInfo<T> implements AppInfoProvider2 {
    public String appName;
    public String packageName;
    public String appIcon;
    public String appVersion;
    public String appDescription;
    private int status = 0;
    public AbstractAppInfo(T t) {

    }

    @Override
    public String getAppId() {
        return this.packageName;
    }

    @Override
    public String getAppVersion() {
        return this.appVersion;
    }

    @Override
    public void setAppKey(String appKey) {
        this.appVersion = appKey;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getAppIcon() {
        return this.appIcon;
    }

    @Override
    public String getAppName() {
        return this.appName;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public int getStatus() {
        return this.status;
    }
}
