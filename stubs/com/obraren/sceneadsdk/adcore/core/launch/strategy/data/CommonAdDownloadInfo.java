// Stand-in for the maker's ad SDK CommonAdDownloadInfo: an ad's app download (url, package, how to install).
package com.obraren.sceneadsdk.adcore.core.launch.strategy.data;

import java.io.Serializable;

public class CommonAdDownloadInfo implements Serializable {
    private String downloadUrl;
    private String packageName;
    private String appName;
    private boolean jumpMarket;
    private boolean needNotify;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isJumpMarket() {
        return jumpMarket;
    }

    public void setJumpMarket(boolean jumpMarket) {
        this.jumpMarket = jumpMarket;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }
}
