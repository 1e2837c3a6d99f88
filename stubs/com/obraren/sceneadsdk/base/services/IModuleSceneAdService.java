// Stand-in for the maker's ad SDK IModuleSceneAdService: the ad core as a service module (app facts for requests).
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

public interface IModuleSceneAdService {
    Context getApplicationContext();

    String getPrdId();

    String getCdId();

    String getCurChannel();

    String getActivityChannel();

    int getAppPversionCode();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getMidInfoDeviceId();

    String getOaId();

    String getStartFrom();

    int getNetMode();

    boolean isDisableAndroidId();

    boolean hasCsjUroiSdkInit();

    boolean isSceneAdParamEmpty();

    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    void trackEvent(String event, JSONObject properties);

    void trackError(JSONObject error);
}
