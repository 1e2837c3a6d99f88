/*
 * Loads and shows a Bytedance full-screen video ad. loadAd builds a vertical slot, adding
 * bidResponse when it is present, and requests the ad. On success it stores the ad, reads its
 * source info, attaches download and interaction listeners, and only then reports onAdLoaded. On
 * error it calls loadNext and records the failure. doShow plays the stored ad. getBiddingToken2
 * fetches a bidding token, and getAdvertisersInformation reads advertiser JSON out of the loaded
 * ad by reflection.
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
 * 穿山甲全屏视频广告
 */
public class FullVideoAdLoader extends BaseAdWorker2 {



    /**
     * Set only in the load-success callback and null until then. doShow checks it;
     * getAdvertisersInformation needs it to be set already.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullVideoAdLoader(Context context, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String str) {
        super(context, adInfo, positionConfigItem, adListener, params, str);
    }

    @Override
    public void loadAd() {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // withBid is added only for a non-empty response, so null and "" both produce a plain
        // slot.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        AdSlot adSlot = builder.build();
        // The local variable shares the type's name, so the call below goes to this instance.
        TTAdNative TTAdNative = getAdNative();
        //step5:请求广告
        TTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // loadNext is called before the failure statistic is recorded.
                loadNext();

                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                fullScreenVideoAd = ad;

                //获取Ad来源信息
                parseMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());

                // Download events from the ad go to an AppDownloadListener bound to this loader.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullVideoAdLoader.this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params, or an empty string when params is null.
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
                            // On close, the listener receives onRewardFinish and then onAdClosed,
                            // in that order. Both are skipped when there is no listener.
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
                        // The tip is hidden only on completion, not when the video is skipped.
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

                // onAdLoaded fires only after both listeners are attached, so a show that happens
                // straight away still gets its callbacks.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode(""));
            }

            // This overload, which receives the ad, does nothing; only the no-argument variant
            // logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    @Override
    public String getBiddingToken2() {
        // The token is built from getBiddingAdSlot; true and 8 are passed straight to the SDK.
        String token = TTAdSdk.getAdManager().getBiddingToken(getBiddingAdSlot(), true, 8);
        return token;
    }

    @Override
    public void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // Nothing is shown, and no callback fires, unless both the ad and the activity are
            // non-null. The scene is GAME_GIFT_BONUS and no custom scene name is given.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad's own runtime class, not its superclasses. A
        // missing field or method, a failed invoke, or a non-JSONObject result surfaces as an
        // exception thrown to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));// 获取广告信息
        field.setAccessible(true);
        Object obj = field.get(fullScreenVideoAd);
        // A no-argument method is looked up on the field's value, and its return value is cast to
        // JSONObject.
        Method writeToDB = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) writeToDB.invoke(obj);

        return jsonObject;
    }

    @Override
    public boolean isVideo() {
        // Always true: this loader is marked as a video ad source.
        return true;
    }
}
