// Stand-in for the maker's ad SDK InstallAppData: a downloaded app waiting to be installed.
package com.obraren.sceneadsdk.adcore.installReminder.data;

public class InstallAppData {
    private String adSource;
    private String packageName;
    private String adPlacement;
    private String adResourceId;
    private String adType;
    private String filePath;

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
