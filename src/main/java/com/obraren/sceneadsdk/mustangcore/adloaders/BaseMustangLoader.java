/*
 * Loader that requests an ad plan and its native ad data through ReportApi, wraps them for
 * display, and reports the plan's first click and first show through the same API. loadAfterInit
 * sends the request with the source's app id and the position id. On success, onAdPlanReady fills
 * in statistics, sets nativeAdData and loadSucceed, and notifies the listener; on error the next
 * loader is tried and the failure is recorded. The clicked and showed flags are shared with the
 * inner AdListenerProxy and limit each report to one per loader.
 */
package com.obraren.sceneadsdk.mustangcore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mustangcore.MustangSource;

import java.util.Map;

import unnamed.AdPlanCallback;
import unnamed.AdRequestHelper;
import unnamed.AdSourceTypeResolver;
import unnamed.NativeAdData;
import unnamed.NativeAdWrapper;
import unnamed.ReportApi;
import unnamed.StringDecoder;

/**
 * <pre>
 *     desc   : 妙思广告逻辑封装，它负责处理与妙思 SDK 交道的操作。
 * </pre>
 *
 */
public abstract class BaseMustangLoader extends AdLoader {

    /**
     * The one proxy is passed as both listener arguments of the wrapper, so click and show events
     * from the native ad reach the report calls below.
     */
    public AdListenerProxy adListenerProxy = new AdListenerProxy();

    /**
     * 广告方案
     */
    public AdPlanDto adPlan;

    /**
     * Each flag turns true on the first matching event whether or not a report was sent, so an
     * event that arrives while adPlan is null is not reported on any later event.
     */
    public boolean clicked;
    public boolean showed;
    private Map<String, Object> extraStatistics;

    public BaseMustangLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, configItem, adListener, adWorkerParams, positionId);
    }

    /**
     * Statistics go onto the plan before the wrapper is built and the listener is told, so the
     * plan already carries the statistics bean when onAdLoaded fires.
     */
    private void onAdPlanReady(NativeAdData adData, AdPlanDto adPlan) {
        applyStatistics(adPlan);

        nativeAdData = new NativeAdWrapper(adData, adListenerProxy, adListenerProxy);
        loadSucceed = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public ReportApi getReportApi() {
        return AdRequestHelper.getInstance(application).createDataSource();
    }

    /**
     * Copies the plan's promotion ecpm into this loader's statistics bean, then attaches that bean
     * to the plan; a null plan changes nothing.
     */
    public void applyStatistics(AdPlanDto adPlan) {
        if (adPlan != null) {
            mStatisticsAdBean.setPromotionPrdEcpm(adPlan.getPromotionPrdEcpm());
            adPlan.setStatisticsAdBean(mStatisticsAdBean);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveAdSourceType(this);
    }

    @Override
    public Map<String, Object> getExtraStatistics() {
        return this.extraStatistics;
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
        // The cast needs this loader to have been created with a MustangSource; any other source
        // throws ClassCastException here.
        String appId = ((MustangSource) getSource()).getMustangAppId();
        getReportApi().requestAdPlan(appId, positionId, new AdPlanCallback<NativeAdData>() {

            @Override
            public void onSuccess(NativeAdData nativeAdData, AdPlanDto adPlan) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                onAdPlanReady(nativeAdData, adPlan);
                BaseMustangLoader.this.adPlan = adPlan;
                // A style of 0 keeps the loader's current adStyle; any other value, for example 2,
                // replaces it.
                if (adPlan.getAdStyle() != 0) {
                    adStyle = adPlan.getAdStyle();
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                // On failure, control first passes to the next loader, and then the error message
                // is recorded in the failure statistics.
                loadNext();
                loadFailStat(errorMsg);
            }
        });
    }

    /**
     * 广告监听代理类，对妙思广告的点击和展示事件做上报处理。
     */
    public class AdListenerProxy extends SimpleAdListener {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            // The report sends the plan's creative id as the plan id together with its material
            // id.
            if (!clicked && adPlan != null) {
                String materialId = adPlan.getMaterialId();
                String adPlanId = adPlan.getCreativeId();
                String appId = ((MustangSource) getSource()).getMustangAppId();
                getReportApi().reportClick(appId, positionId, adPlanId, materialId);
            }
            clicked = true;
        }

        //展示上报
        @Override
        public void onAdShowed() {
            super.onAdShowed();
            if (!showed && adPlan != null) {
                String materialId = adPlan.getMaterialId();
                String adPlanId = adPlan.getCreativeId();
                String appId = ((MustangSource) getSource()).getMustangAppId();
                getReportApi().reportShow(appId, positionId, adPlanId, materialId);
            }
            showed = true;
        }
    }
}
