// Stand-in for the maker's ad SDK SceneAdParams: the settings the SDK was started with. Nothing in the app starts it
// with values, so every key is unset and the switches are off.
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrejudgeNatureListener;

public class SceneAdParams {
    private String adTalkAppKey;
    private String appPackageName;
    private String bqGameAppHost;
    private String bqGameAppid;
    private String baiduAppId;
    private String bingomobiAppId;
    private String csjAppId;
    private String csjMediationAppId;
    private String gdtAppId;
    private String hongYiAppId;
    private String inmobiAppId;
    private String iqiyiAppId;
    private String kleinAppId;
    private String kuaiShouAppId;
    private String lockScreenContentId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String mobTechAppKey;
    private String mobTechAppSecret;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String mustangAppId;
    private String oneWayAppId;
    private String plbAppKey;
    private String rewardUnit;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String tongWanAppKey;
    private String tuiaAppKey;
    private String umAppKey;
    private String umAppSecret;
    private String vloveplayerApiKey;
    private String vloveplayerAppId;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    private boolean debug;
    private boolean enableInnerAttribution;
    private boolean forceNatureUser;
    private boolean supportGroupPackages;
    private String activityChannel;
    private Class<? extends Activity> mainActivityClass;
    private Class<?> launchPageChecker;
    private PrejudgeNatureListener customAttributionController;
    private PrivacyPolicyListener privacyPolicyListener;

    public String getAdTalkAppKey() {
        return adTalkAppKey;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getBQGameAppHost() {
        return bqGameAppHost;
    }

    public String getBQGameAppid() {
        return bqGameAppid;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getBingomobiAppId() {
        return bingomobiAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getCsjMediationAppId() {
        return csjMediationAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getHongYiAppId() {
        return hongYiAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public String getIqiyiAppId() {
        return iqiyiAppId;
    }

    public String getKleinAppId() {
        return kleinAppId;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public String getLockScreenContentId() {
        return lockScreenContentId;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return mercuryMediaKey;
    }

    public String getMobTechAppKey() {
        return mobTechAppKey;
    }

    public String getMobTechAppSecret() {
        return mobTechAppSecret;
    }

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return mobvistaAppKey;
    }

    public String getMustangAppId() {
        return mustangAppId;
    }

    public String getOneWayAppId() {
        return oneWayAppId;
    }

    public String getPlbAppKey() {
        return plbAppKey;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public String getTongWanAppKey() {
        return tongWanAppKey;
    }

    public String getTuiaAppKey() {
        return tuiaAppKey;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public String getVloveplayerApiKey() {
        return vloveplayerApiKey;
    }

    public String getVloveplayerAppId() {
        return vloveplayerAppId;
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public PrejudgeNatureListener getCustomAttributionController() {
        return customAttributionController;
    }

    public PrivacyPolicyListener getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    /** The ad ids configured for one ad source; none are configured here. */
    public List<String> getKeysByAdSource(String sourceType) {
        return new ArrayList<>();
    }

    public interface PrivacyPolicyListener {
        void onPrivacyPolicyRejected();
    }
}
