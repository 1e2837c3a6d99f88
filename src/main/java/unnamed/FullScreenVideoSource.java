/*
 * Loads and shows a full-screen video ad through the TTAdNative SDK for one position id and
 * reports each stage to the shared IAdListener. On success, loadAd stores the ad and wires its
 * download and interaction listeners before announcing the load. On failure it moves on with
 * loadNext and records a failure stat. doShow plays only an ad that loadAd stored, and
 * getAdvertisersInformation reads details from it by reflection, so both depend on a successful
 * load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频广告
 */
public class FullScreenVideoSource extends BaseAdWorker2 {

    /**
     * Null until onFullScreenVideoAdLoad stores the loaded ad; doShow and
     * getAdvertisersInformation read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoSource(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfig, listener, params, positionId);
    }

    @Override
    public void loadAd() {
        // The slot asks for the position id with a 500 by 500 template size and deep links
        // enabled.
        AdSlot.Builder build = new AdSlot.Builder()
                .setCodeId(positionId)
                //模板广告的宽高
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // A non-empty bidAdm is attached with withBid; without one the slot is an ordinary
        // request.
        if (!TextUtils.isEmpty(bidAdm)) {
            build.withBid(bidAdm);
        }
        getAdNative().loadFullScreenVideoAd(build.build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") +
                        sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code
                        + StringDecoder.decode("") + message);
                // After logging, the failure hands over to loadNext and then records the code and
                // message through loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId
                        + StringDecoder.decode("") + positionId);
                // The ad is stored and its listeners set before onAdLoaded fires, so a caller that
                // shows it at once already has its callbacks wired.
                fullScreenVideoAd = ad;
                setMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoSource.this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId
                                + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The video tip text comes from params and falls back to an empty string
                        // when params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            // Closing reports onRewardFinish before onAdClosed, in that order, to
                            // the same listener.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Completion hides the tip that onAdShow displayed.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode(""));
            }

            // The overload that receives the ad does nothing; only the no-argument form logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    @Override
    public String getBiddingToken3() {
        // Asks the SDK manager for a bidding token built from getBiddingAdSlot().
        return TTAdSdk.getAdManager().getBiddingToken(getBiddingAdSlot(), true, 8);
    }

    @Override
    public void doShow(Activity activity) {
        // Does nothing until an ad has loaded, or when no activity is given.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reflection runs on the ad's own runtime class, where getDeclaredField and
        // getDeclaredMethod see only members declared there and not inherited ones. With no loaded
        // ad, this first call throws a NullPointerException, and any lookup or invocation failure
        // propagates through the Throwable clause.
        Field adField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adField.setAccessible(true);
        Object o = adField.get(fullScreenVideoAd);
        Class<?> aClass = o.getClass();
        Method infoMethod = aClass.getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) infoMethod.invoke(o);
    }
}
