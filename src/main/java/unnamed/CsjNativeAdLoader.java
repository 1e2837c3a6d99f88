/*
 * Loads one native ad through a mediation SDK and shows it in one of two ways. loadAfterInit needs
 * a banner container, creates the unified ad object and defers loadNativeAd until configuration is
 * ready. The load callback keeps the returned list and the first ad, wraps that ad and attaches
 * listeners, then reports success or moves on to the next source. doShow then either renders the
 * express ad into the banner container or opens an interaction dialog. destroy releases every ad
 * that was returned.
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

public class CsjNativeAdLoader extends BaseCsjMediationLoader {

    /**
     * 穿山甲统一信息流广告对象，用于加载信息流广告
     */
    private TTUnifiedNativeAd unifiedAd;

    /**
     * Holds the whole list returned by the SDK so that destroy can release every ad, not only the
     * one in use.
     */
    private List<TTNativeAd> nativeAds;

    /**
     * First ad of the returned list; null until a load succeeds and again after destroy. The
     * express check, the video check and doShow all read it.
     */
    private TTNativeAd nativeAd;

    /**
     * Fixed at construction: 1 when configItem.isUseModule() is true, otherwise 2. It is passed to
     * the ad slot as the style type.
     */
    private final int adStyleType;

    public CsjNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adLoadListener, AdWorkerParams params, String sourceId) {
        super(context, adSource, configItem, adLoadListener, params, sourceId);
        adStyleType = configItem.isUseModule() ? 1 : 2;
    }

    @Override
    public void loadAfterInit() {
        // Without a banner container the express view would have nowhere to go, so the load stops
        // here. It logs, but calls neither loadFailStat nor loadNext.
        if (params == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }
        unifiedAd = new TTUnifiedNativeAd(context, positionId);
        // unifiedAd must exist before loadNativeAd runs, because the deferred task calls loadAd on
        // it.
        runWhenConfigLoaded(this::loadNativeAd);
    }

    private void loadNativeAd() {
        // Asks for a single ad (setAdCount(1)) with a 640x320 image size and deep links enabled,
        // which is why only element 0 of the result is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(createVideoOption()) //获取视频播放相关参数
                .setAdStyleType(adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();
        unifiedAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                // Stored before the empty check, so destroy still sees a list the SDK returned
                // even when it is empty.
                nativeAds = ads;
                // A null or empty result counts as a failure: it is recorded and the loader falls
                // through to the next source.
                if (ads == null || ads.size() == 0) {
                    String msg = StringDecoder.decode("");
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                    loadFailStat(msg);
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                nativeAd = ads.get(0);
                // Records which underlying network and slot id actually served the ad.
                updateSourceInfo(nativeAd.getAdNetworkPlatformId(), nativeAd.getAdNetworkRitId());
                nativeAdData = new TTNativeAdWrapper(nativeAd, sourceId, adListener);

                // Express ads get a listener that also handles render results; plain ads only
                // forward clicks and impressions. Both variants do nothing further when adListener
                // is null.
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
                        public void onRenderFail(View view, String msg, int errorCode) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg);
                            if (adListener != null) {
                                adListener.onAdShowFailed();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            // The SDK builds the view asynchronously after render(). An Android
                            // view can have only one parent, so it is detached from any earlier
                            // parent before being added to the banner container.
                            View expressView = nativeAd.getExpressView();
                            ViewGroup parent = (ViewGroup) expressView.getParent();
                            if (parent != null) {
                                parent.removeView(expressView);
                            }
                            params.getBannerContainer().addView(expressView);
                        }
                    });
                } else {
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
                // Success is reported only after the wrapper and listeners are in place, so a show
                // triggered by this call finds them ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                // Joins the mediation error code and message with the third-party SDK's own code
                // and message into one failure string, which is logged and recorded before loading
                // moves on.
                String msg = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                loadNext();
            }
        });
    }

    // Image modes 5 and 15 are the video modes
    private boolean isVideoMode() {
        return nativeAd != null &&
                (nativeAd.getAdImageMode() == 5
                        || nativeAd.getAdImageMode() == 15);
    }

    /**
     * Expects a successful load first. Express ads are only rendered here, and they appear once
     * onRenderSuccess adds the view. Other ads are shown in a dialog that is told whether the ad
     * is a video.
     */
    @Override
    public void doShow(Activity activity) {
        if (hasExpressAd()) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            nativeAd.render();
        } else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + nativeAd.getAdImageMode());
            showInteractionDialog(activity, isVideoMode());
        }
    }

    private boolean hasExpressAd() {
        return nativeAd != null && nativeAd.isExpressAd();
    }

    @Override
    public boolean isVideo() {
        return isVideoMode();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The ads are then destroyed, the list is cleared and both
        // references are dropped, so later express or video checks return false.
        super.destroy();
        if (nativeAds != null && nativeAds.size() > 0) {
            for (TTNativeAd ad : nativeAds) {
                ad.destroy();
            }
        }
        if (nativeAds != null) {
            nativeAds.clear();
        }
        nativeAds = null;
        nativeAd = null;
    }
}
