// Stand-in for the maker's ad SDK ZhikeDownloadBean: an app download started from a Zhike ad.
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

public class ZhikeDownloadBean {
    private String downloadUrl;
    private String appName;
    private String packageName;
    private long lastUpdateTime;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public ZhikeDownloadBean(String downloadUrl, String appName, String packageName) {
        this.downloadUrl = downloadUrl;
        this.appName = appName;
        this.packageName = packageName;
    }
}
