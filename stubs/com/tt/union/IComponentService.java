// Stand-in for the union scene SDK's IComponentService: the service the app loads by reflection, and its handler types.
package com.tt.union;

import android.app.Application;

public interface IComponentService {

    void setSysShowSplashAd(boolean isShow);

    boolean isSysShowSplashAd();

    boolean isIsHalfTimes();

    void setIsHalfTimes(boolean isHalfTimes);

    boolean isDoubleDelayInitTime();

    void setIsDoubleDelayInitTime(boolean isDouble);

    boolean isDoubleIntervalWhenWallpaperServiceAlive();

    void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean isDouble);

    void setRandomUrlEnable(boolean enable);

    void setAutoStartHandler(IAutoStartHandler handler);

    void setShownCountHandler(IShownCountHandler handler);

    String getWallpaperServiceName();

    void setWallpaperServiceName(String serviceName);

    Application getApplication();

    String getContentId();

    void setContentId(String contentId);

    boolean canWriteLogFile();

    void setWriteLogFile(boolean enable);

    void setLogcatEnabled(boolean enable);

    boolean isLogcatEnabled();

    boolean isTestMode();

    void updateTestMode(boolean testMode);

    void requestConfigBySceneSdk();

    void setTestHandler(ITestHandler handler);

    void setTimeTaskHandler(ITimeTaskHandler handler);

    void testPageResultReport();

    void registerCallbacks(Application app);

    void init(Application context, String contentId, String channelType, boolean isTestMode);

    void init(Application context, String contentId, String appKey, String channelId, boolean isTestMode);

    boolean isInitialized();

    String getVersion();

    void setSysShowFlowAD(boolean isShow);

    boolean isSysShowFlowAD();

    void setSysCloseOldStyle(boolean isClose);

    boolean isSysCloseOldStyle();

    void useCustomLockScreenStyle();

    void setNewSceneOSEnable(boolean isEnable);

    boolean isNewSceneOSEnable();

    void setOAEnabled(boolean isEnabled);

    boolean isOAEnabled();

    interface ITestHandler {
    }

    interface IAutoStartHandler {
    }

    interface IShownCountHandler {
    }

    interface ITimeTaskHandler {
    }
}
