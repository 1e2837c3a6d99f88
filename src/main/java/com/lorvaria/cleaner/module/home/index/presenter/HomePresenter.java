/*
 * Decides when the home screen may show an ad and then loads it. tryShowAd checks the ad switches,
 * reads the home ad config and requires two time intervals to have passed. It then calls loadAd,
 * which builds one AdWorker and reuses it. The worker shows the ad once it has loaded, unless
 * pause was called and no later resume has cleared the flag. destroy releases the worker and the
 * activity, and onActivityResult reports analytics events for REQUEST_CODE.
 */
package com.lorvaria.cleaner.module.home.index.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AdUtils;
import unnamed.AdViewLifecycle;
import unnamed.AnalyticsReporter;
import unnamed.AppInfoUtil;
import unnamed.StringDecoder;
import unnamed.WallpaperUtils;

/**
 * 首页加载广告presenter
 *
 */
public class HomePresenter implements AdViewLifecycle {

    /**
     * onActivityResult 中处理的 requestCode
     */
    public static final int REQUEST_CODE = 1001;

    /** 页面暂停后不展示广告 */
    private boolean paused;
    private Activity activity;
    private AdWorker adWorker;

    private long firstLaunchTime;

    public HomePresenter(Activity activity) {
        this.activity = activity;
        // The value defaults to 0 when nothing is stored, so on a first run the time elapsed since
        // it equals the current epoch time and that interval check passes.
        this.firstLaunchTime = AppInfoUtil.getLong(activity, StringDecoder.decode(""), 0L);
    }

    /**
     * 广告是否不可展示
     */
    private boolean shouldSkipAd() {
        // All three AdUtils checks must hold; any single false result skips the ad.
        return !AdUtils.isAdSwitchOpen() || !AdUtils.isAdAllowed() || !AdUtils.isAdReady();
    }

    /**
     * 加载广告
     *
     * @param adId 广告id
     */
    private void loadAd(final int adId) {
        // The worker is built on the first call only. Later calls just reload it, so their adId is
        // not used.
        if (adWorker == null) {
            //业务层组装AdWorkerParams对应的参数
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            //不传入banner视图容器
            adWorkerParams.setBannerContainer(null);
            //构造AdWorker

            SceneAdRequest request = new SceneAdRequest(String.valueOf(adId));
            adWorker = new AdWorker(activity, request, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // The flag is read when loading finishes, so an ad that completes while the
                    // page is paused is not shown.
                    if (!paused) {
                        adWorker.show(activity);
                        AppInfoUtil.putLong(activity, StringDecoder.decode(""), firstLaunchTime);
                    }
                }
            });
        }
        adWorker.load();
    }

    /**
     * 尝试展示广告
     */
    public void tryShowAd() {
        if (shouldSkipAd()) {
            return;
        }
        // Index 0 is the ad id, index 1 is the delay in seconds after firstLaunchTime, and index 2
        // is the delay in seconds after the last show.
        int[] adInfo = CommonSettingConfig.getInstance().getHomeAdConfig();
        if (adInfo == null) {
            return;
        }

        // 距 AdUtils 记录的时间是否已超过配置间隔
        if (adInfo[2] * 1000 > System.currentTimeMillis() - AdUtils.getLastShowTime()) {
            return;
        }

        // 距 firstLaunchTime 是否已超过配置间隔
        if (adInfo[1] * 1000 > System.currentTimeMillis() - firstLaunchTime) {
            return;
        }

        loadAd(adInfo[0]);
    }

    @Override
    public void destroy() {
        activity = null;

        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes are ignored. The first event is always tracked for this code; the
        // second is tracked only when the wallpaper check passes.
        if (requestCode == REQUEST_CODE) {
            AnalyticsReporter.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (WallpaperUtils.isResetWallpaperActive(activity)) {
                AnalyticsReporter.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    public void init() {}
}
