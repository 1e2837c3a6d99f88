// Stand-in for the maker's ad SDK AdSource: one ad network the SDK can load from; subclasses start their network in init.
package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

public abstract class AdSource {
    private boolean ready;
    private boolean personalEnable = true;
    private String realSourceType;

    public abstract String getSourceType();

    public abstract void init(Context context, SceneAdParams adParams);

    /** Subclasses call this when their network has started. */
    public void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean canCache(int adType) {
        return false;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }

    public void personalEnable(boolean enable) {
        personalEnable = enable;
    }

    public String getRealSourceType() {
        return realSourceType != null ? realSourceType : getSourceType();
    }

    public void setRealSourceType(String realSourceType) {
        this.realSourceType = realSourceType;
    }
}
