/*
 * Base loader for ads served through the TTAdsSdk mediation library. The constructor resolves an
 * activity and tags the statistics bean with the mediation portion id. Subclasses build requests
 * with createVideoOption and buildAdSlot, then show the loaded nativeAdData either in a dialog
 * (showInteractionDialog) or inside the caller's banner container (renderBanner), wrapped in a
 * clickable TTNativeAdView with an optional TTMediaView for video. updateSourceInfo records the
 * real source and placement that later click and show statistics use. runWhenConfigLoaded defers
 * work until the TTAdsSdk config is loaded, and destroy unregisters any callback still pending.
 */
package com.obraren.sceneadsdk.csjmediationcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.FullRewardView;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.NativeInteractionDialog;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdLayFactory;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.R;
import com.obraren.sceneadsdk.csjmediationcore.views.NativeCSJMInteractionView;

import java.util.Map;

import unnamed.PlatformIds;
import unnamed.VideoOptionFactory;
import unnamed.StringDecoder;

/**
 * 穿山甲聚合的基类。
 */
public abstract class BaseCsjMediationLoader extends AdLoader {
    /**
     * 平台id，可以通过 {@link #updateSourceInfo(int, String)} 方法进行更新。
     */
    public String sourceId;

    /**
     * Resolved once in the constructor and possibly still null; isSupportCache depends on it.
     */
    public Activity activity;

    /**
     * 穿山甲配置加载完成的回调。
     */
    private TTSettingConfigCallback configCallback;

    /**
     * Null until updateSourceInfo sets it, and sent with every click and show statistic.
     */
    private String placementId;

    public BaseCsjMediationLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String portionId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, portionId);
        // Tries the activity behind the given context first and falls back to the top activity
        // only when that lookup yields null.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        if (statisticsAdBean != null) {
            // portionId is already set by the super constructor, so the mediation id is available
            // before any load.
            statisticsAdBean.setMediation(StringDecoder.decode(""));
            statisticsAdBean.setMediationId(this.portionId);
        }

    }

    /**
     * 获取穿山甲VideoOption。
     *
     * @return 穿山甲VideoOption实例
     */
    public TTVideoOption createVideoOption() {
        return VideoOptionFactory.buildVideoOption();
    }

    /**
     * 创建AdSlot传给穿山甲。
     *
     * @param videoOption 穿山甲VideoOption实例
     * @return 穿山甲AdSlot实例
     */
    public AdSlot buildAdSlot(TTVideoOption videoOption) {
        // Deep links are enabled, and the user id is built with String.format from
        // SceneAdSdk.getPrdid() and the device Android ID read through application.
        return new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setSupportDeepLink(true)
                .setUserID(String.format(StringDecoder.decode(""), SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))
                .setOrientation(1)
                .build();
    }

    /**
     * The dialog is built only when the activity argument is non-null; this parameter shadows the
     * field of the same name.
     */
    public void showInteractionDialog(Activity activity, boolean needVideo) {
        NativeCSJMInteractionView csjmInteractionView = new NativeCSJMInteractionView(context, needVideo, adStyle, nativeAdData, new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                // The dialog is dismissed only while still showing, so a close event after it was
                // already dismissed just forwards onAdClosed.
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        });
        csjmInteractionView.setErrorClickRate(getErrorClickRate());
        csjmInteractionView.setTotalCountdownTime(getMaxCountDownTime());
        // When the download guide is enabled, a FullRewardView is added on top of the interaction
        // view.
        if (enableNativeDownloadGuide()) {
            FullRewardView fullRewardView = new FullRewardView(application);
            csjmInteractionView.addView(fullRewardView);
        }
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(csjmInteractionView);
            mNativeInteractionDialog.show();
        }
    }

    /**
     * Does nothing without params or a banner container. A custom render factory is tried first,
     * and NativeAdLayFactory is used when none is set or it returns null.
     */
    public void renderBanner(boolean needVideo) {
        if (params == null) {
            return;
        }
        ViewGroup adContainer = params.getBannerContainer();
        if (null != adContainer) {
            INativeAdRender iNativeAdRender = null;
            if (params.getCusStyleRenderFactory() != null) {
                iNativeAdRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, application, adContainer, nativeAdData);
            }
            if (iNativeAdRender == null) {
                iNativeAdRender = NativeAdLayFactory.getNativeAdRender(adStyle, application, adContainer, nativeAdData);
            }
            iNativeAdRender.setEnableDownloadGuide(enableNativeDownloadGuide());
            iNativeAdRender.setWrapHeight(isWrapHeight());
            iNativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
            // The media view goes into the render's banner container before that tree is wrapped
            // and added to adContainer; setNativeDate runs last, once everything is attached.
            if (needVideo) {
                addVideoView(iNativeAdRender.getBannerContainer());
            }

            adContainer.addView(wrapNativeAdView(iNativeAdRender.getAdContainer()));
            iNativeAdRender.setNativeDate(nativeAdData);
        }

    }

    /**
     * Maps the numeric source id through PlatformIds, falls back to a fixed value when the mapping
     * is empty, then copies the source and placement into the statistics bean.
     */
    public void updateSourceInfo(int sourceId, String placementId) {

        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sourceId + StringDecoder.decode("") + placementId);
        this.sourceId = PlatformIds.getSourceId(sourceId);
        this.placementId = placementId;
        if (TextUtils.isEmpty(this.sourceId)) {
            this.sourceId = StringDecoder.decode("");
        }
        // 更新统计项
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        if (statisticsAdBean != null) {
            statisticsAdBean.setSourceId(this.sourceId);
            statisticsAdBean.setPlacementId(this.placementId);
        }
        LogUtils.logi(null, StringDecoder.decode("") + this.sourceId);

        // An empty source id leaves the source's previous real type unchanged.
        if (!TextUtils.isEmpty(this.sourceId)) {
            super.getSource().setRealSourceType(this.sourceId);
        }


    }



    /**
     * 确保穿山甲的配置加载完成之后再执行runnable。
     *
     * @param runnable 任何要求穿山甲广告配置加载后再执行的内容
     */
    public void runWhenConfigLoaded(Runnable runnable) {
        // When the config is already loaded, the runnable runs at once on the calling thread;
        // otherwise it runs later, when TTAdsSdk calls the registered callback.
        boolean isLoaded = TTAdsSdk.configLoadSuccess();
        if (isLoaded) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            runnable.run();
        } else {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            // 只有配置还没加载到的情况，才会往下执行
            configCallback = runnable::run;
            TTAdsSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // configCallback stays null when every runnable ran at once, so there is nothing to
        // unregister.
        if(configCallback != null) {
            TTAdsSdk.unregisterConfigCallback(configCallback);
        }
    }

    @Override
    public void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        // Click and show statistics carry the placement and real source type, so they reflect
        // updateSourceInfo only if it ran first.
        super.doAdClickStatistics(sceneAdRequest, placementId, getSource().getRealSourceType());
    }

    @Override
    public void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        super.doAdShowStatistics(sceneAdRequest, placementId, getSource().getRealSourceType());
    }

    @Override
    public Map<String, Object> getExtraStatistics() {
        // Adds two entries to the parent's map, the second holding portionId.
        Map<String, Object> extraStatistics = super.getExtraStatistics();
        extraStatistics.put(StringDecoder.decode(""), StringDecoder.decode("").toString());
        extraStatistics.put(StringDecoder.decode(""), portionId);
        return extraStatistics;
    }

    private ViewGroup wrapNativeAdView(View view) {
        // The wrapper uses the loader's context and is made clickable before the ad view is added
        // to it.
        TTNativeAdView ttNativeAdView = new TTNativeAdView(this.context);
        ttNativeAdView.setClickable(true);
        ttNativeAdView.addView(view);
        return ttNativeAdView;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is allowed only when an activity was resolved at construction.
        return activity != null;
    }

    private void addVideoView(View mAdContainer) {
        if (mAdContainer == null) {
            return;
        }

        // A ViewGroup container receives the media view directly, at full width and wrapped
        // height, under the id csj_mediation_video_view.
        if (mAdContainer instanceof ViewGroup) {
            ViewGroup forView = (ViewGroup) mAdContainer;
            TTMediaView mediaView = new TTMediaView(forView.getContext());
            mediaView.setId(R.id.csj_mediation_video_view);
            forView.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // 不是ViewGroup时，在其父布局中叠加一个同位置、同大小的TTMediaView
            ViewGroup.LayoutParams forViewLay = mAdContainer.getLayoutParams();
            // The copy takes only the original width and height, so the overlay starts out at the
            // container's declared size.
            ViewGroup.LayoutParams rlLayParams = new ViewGroup.LayoutParams(forViewLay);
            TTMediaView mediaView = new TTMediaView(mAdContainer.getContext());
            mediaView.setId(R.id.csj_mediation_video_view);
            ViewGroup forViewP = mAdContainer.getParent() != null ? (ViewGroup) mAdContainer.getParent() : null;
            // A container with no parent gets no media view at all.
            if (forViewP != null) {
                forViewP.addView(mediaView, rlLayParams);
            }


            if (forViewP != null) {
                // Width, height and position are known only after layout, so they are copied in a
                // posted task that runs after the parent is laid out, placing the overlay exactly
                // over the container.
                forViewP.post(() -> {
                    ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                    layoutParams.width = mAdContainer.getWidth();
                    layoutParams.height = mAdContainer.getHeight();
                    mediaView.setLayoutParams(layoutParams);
                    mediaView.setX(mAdContainer.getX());
                    mediaView.setY(mAdContainer.getY());
                });
            }

        }

    }

}
