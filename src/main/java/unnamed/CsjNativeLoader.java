/*
 * Loads one native ad through the CSJ mediation SDK and shows it in the banner container from
 * AdWorkerParams. loadAfterInit checks the container, creates the TTUnifiedNativeAd and defers the
 * request until config is loaded. The load callback stores the ads, wraps the first one and
 * attaches click and show listeners that forward to adListener. doShow then either renders a
 * template (express) ad, whose view is attached on render success, or passes self-rendered ads to
 * renderBanner. Load failures are logged, recorded with loadFailStat and handed on with loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

import java.util.List;

public class CsjNativeLoader extends BaseCsjMediationLoader {

    private TTUnifiedNativeAd unifiedAd;
    private List<TTNativeAd> nativeAds;
    private TTNativeAd nativeAd;

    /**
     * 载体样式（1：模板样式；2：自渲染样式）
     */
    private final int adStyleType;

    public CsjNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener listener, AdWorkerParams params, String code) {
        super(context, adSource, positionConfigItem, listener, params, code);
        // Style 1 requests template ads and 2 requests self-rendered ones; the value goes into
        // setAdStyleType when the AdSlot is built.
        adStyleType = positionConfigItem.isUseModule() ? 1 : 2;
    }

    /**
     * Returns false until an ad has loaded. Only image modes 5 and 15 count as video here, and the
     * same result decides the argument passed to renderBanner.
     */
    private boolean isVideoMode() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.getAdImageMode() == 5 ||
                nativeAd.getAdImageMode() == 15;
    }

    private boolean hasExpressAd() {
        return this.nativeAd != null && this.nativeAd.isExpressAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Every returned ad is destroyed, not only the one shown. The references are then dropped,
        // so isVideo and hasExpressAd report false afterwards.
        if (nativeAds != null && nativeAds.size() > 0) {
            for (TTNativeAd temp : nativeAds) {
                temp.destroy();
            }
        }
        if (nativeAds != null) {
            nativeAds.clear();
        }
        nativeAds = null;
        nativeAd = null;
    }

    @Override
    public void doShow(Activity activity) {
        // Precondition: onAdLoaded has set nativeAd. The template branch only starts rendering;
        // the view is added to the container later, in onRenderSuccess.
        if (hasExpressAd()) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            nativeAd.render();
        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + nativeAd.getAdImageMode());
            renderBanner(isVideoMode());
        }
    }

    @Override
    public boolean isVideo() {
        return isVideoMode();
    }

    @Override
    public void loadAfterInit() {
        // Without a banner container there is nowhere to attach the ad, so no request is made and
        // no listener is notified.
        if (params == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }
        unifiedAd = new TTUnifiedNativeAd(context, positionId);
        // unifiedAd is created before the deferred call so that loadAdInternal can use it once
        // config is available.
        runWhenConfigLoaded(this::loadAdInternal);
    }

    private void loadAdInternal() {
        // Requests a single ad with deep links allowed and an expected size of 640 by 320.
        AdSlot adSlot = new AdSlot.Builder().setTTVideoOption(createVideoOption())
                .setAdStyleType(adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320) // 期望模板广告view的size
                .setAdCount(1)
                .build();
        unifiedAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                // The list is stored before the empty check, so destroy still sees whatever the
                // SDK returned.
                nativeAds = ads;
                if (ads == null || ads.size() == 0) {
                    String message = StringDecoder.decode("");
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + message);
                    loadFailStat(message);
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Only the first ad is used, even if more arrive. The source info reported comes
                // from that ad's network platform id and rit id.
                nativeAd = ads.get(0);
                updateSourceInfo(nativeAd.getAdNetworkPlatformId(), nativeAd.getAdNetworkRitId());
                nativeAdData = new TTNativeAdWrapper(nativeAd, sourceId, adListener);
                // 如果是模板广告，需要设置以下监听
                if (hasExpressAd()) {
                    nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                            if (adListener != null) {
                                adListener.onAdShowFailed();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            View expressView = nativeAd.getExpressView();
                            // The express view is detached from any earlier parent first, because
                            // Android throws when a view that already has a parent is added to
                            // another one.
                            if (expressView.getParent() != null) {
                                ((ViewGroup) expressView.getParent()).removeView(expressView);
                            }
                            params.getBannerContainer().addView(expressView);
                        }
                    });
                } else {
                    // 自渲染广告监听
                    nativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }
                // onAdLoaded is sent only after the ad listener is attached, so a show started
                // from this callback already reports clicks and impressions.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // The mediation code and message are joined with the third-party SDK's code and
                // message into one string, used for both the log and the failure stat, before the
                // next source is tried.
                String message = adError.code + StringDecoder.decode("") + adError.message +
                        StringDecoder.decode("") + adError.thirdSdkErrorCode +
                        StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + message);
                loadFailStat(message);
                loadNext();
            }
        });
    }

}
