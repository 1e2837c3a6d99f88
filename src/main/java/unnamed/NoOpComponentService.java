/*
 * Implements IComponentService with no behaviour. Every setter, init and registration method
 * ignores its arguments and keeps no state. Every boolean query returns false, and every object
 * getter returns null.
 */
package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

/**
 * 没有任何动作的系统服务
 */
public class NoOpComponentService implements IComponentService {

    @Override
    public void setSysShowSplashAd(boolean isShow) {

    }

    @Override
    public boolean isSysShowSplashAd() {
        return false;
    }

    @Override
    public boolean isIsHalfTimes() {
        return false;
    }

    @Override
    public void setIsHalfTimes(boolean isHalfTimes) {

    }

    @Override
    public boolean isDoubleDelayInitTime() {
        return false;
    }

    @Override
    public void setIsDoubleDelayInitTime(boolean isDouble) {

    }

    @Override
    public boolean isDoubleIntervalWhenWallpaperServiceAlive() {
        return false;
    }

    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean isDouble) {

    }

    @Override
    public void setRandomUrlEnable(boolean enable) {

    }

    @Override
    public void setAutoStartHandler(IAutoStartHandler handler) {

    }

    @Override
    public void setShownCountHandler(IShownCountHandler handler) {

    }

    @Override
    public String getWallpaperServiceName() {
        // Callers get null here rather than an empty string and must check for it.
        return null;
    }

    @Override
    public void setWallpaperServiceName(String serviceName) {

    }

    @Override
    public Application getApplication() {
        // This returns null even after init or registerCallbacks, because neither method keeps the
        // Application.
        return null;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public void setContentId(String contentId) {

    }

    @Override
    public boolean canWriteLogFile() {
        return false;
    }

    @Override
    public void setWriteLogFile(boolean enable) {

    }

    @Override
    public void setLogcatEnabled(boolean enable) {

    }

    @Override
    public boolean isLogcatEnabled() {
        return false;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public void updateTestMode(boolean testMode) {

    }

    @Override
    public void requestConfigBySceneSdk() {

    }

    @Override
    public void setTestHandler(ITestHandler handler) {

    }

    @Override
    public void setTimeTaskHandler(ITimeTaskHandler handler) {

    }

    @Override
    public void testPageResultReport() {

    }

    @Override
    public void registerCallbacks(Application app) {

    }

    @Override
    public void init(Application context, String contentId, String channelType, boolean isTestMode) {

    }

    @Override
    public void init(Application context, String contentId, String appKey, String channelId, boolean isTestMode) {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public String getVersion() {
        // No version is reported; the result is always null.
        return null;
    }

    @Override
    public void setSysShowFlowAD(boolean isShow) {

    }

    @Override
    public boolean isSysShowFlowAD() {
        return false;
    }

    @Override
    public void setSysCloseOldStyle(boolean isClose) {

    }

    @Override
    public boolean isSysCloseOldStyle() {
        return false;
    }

    @Override
    public void useCustomLockScreenStyle() {

    }

    @Override
    public void setNewSceneOSEnable(boolean isEnable) {

    }

    @Override
    public boolean isNewSceneOSEnable() {
        return false;
    }

    @Override
    public void setOAEnabled(boolean isEnabled) {

    }

    @Override
    public boolean isOAEnabled() {
        return false;
    }
}
