/*
 * Loads and shows a splash ad through the msdk TTSplashAd API, as one source in the
 * BaseCsjMediationLoader flow. loadAfterInit needs an activity. It builds the request, registers
 * the display callbacks and starts the load with a 3000 ms timeout. On a failure or timeout it
 * records the failure and calls loadNext. A loaded ad is shown only later, by doShow into the
 * banner container from the worker params, and destroy releases it. Show, click, skip and dismiss
 * events go to the shared adListener, and both skip and dismiss are reported as closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

/**
 * 穿山甲-开屏广告
 */
public class TtSplashAdLoader extends BaseCsjMediationLoader {

    /**
     * Load timeout in milliseconds passed to loadAd; when it expires, onAdLoadTimeout runs and
     * takes the failure path.
     */
    public static final int TIMEOUT_MS = 3000;
    /**
     * Assigned only in loadAfterInit and null before that, so doShow and destroy check it first.
     */
    private TTSplashAd splashAd;

    public TtSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener,
                            AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context,adSource, configItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the splash ad is released if one was created.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Needs both params and a container; if either is missing, the call is recorded as a load
        // failure and nothing is shown. If there is a container but no ad object, the call does
        // nothing.
        if (params != null && params.getBannerContainer() != null) {
            if (splashAd != null) {
                splashAd.showAd(params.getBannerContainer());
            }
        } else {
            String message = StringDecoder.decode("");
            loadFailStat(message);
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
        }
    }

    @Override
    public void loadAfterInit() {
        // Without an activity no TTSplashAd can be built. This source therefore logs the problem,
        // hands over to loadNext, records the failure and, when SDK params report debug, shows a
        // toast.
        if (activity == null) {
            String adId = sceneAdId;
            String message = StringDecoder.decode("") + adId + StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + adId + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(1080, 1920)
                .build();
        //创建TTSplashAd对象
        splashAd = new TTSplashAd(activity, positionId);
        //设置广告事件监听
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            //广告被点击时回调
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            //广告关闭时回调
            @Override
            public void onAdDismiss() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Records which network and placement served the ad before it notifies the
                // listener that the ad was shown.
                updateSourceInfo(splashAd.getAdNetworkPlatformId(), splashAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            //广告被跳过时回调
            @Override
            public void onAdSkip() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // A skip is reported as onAdClosed, the same as onAdDismiss, so the listener
                    // cannot tell the two apart.
                    adListener.onAdClosed();
                }
            }
        });
        //调用拉取广告接口
        splashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            //广告拉取失败时回调
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // The failure text joins the error code and message with the third-party SDK's
                // code and message. It is logged and recorded before loadNext moves on.
                String errorInfo = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") +
                        adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorInfo);
                loadFailStat(errorInfo);
                loadNext();
            }

            //广告拉取成功时回调
            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // Success only notifies the listener; the ad is not shown until doShow runs.
                    adListener.onAdLoaded();
                }
            }

            //广告请求超时回调
            @Override
            public void onAdLoadTimeout() {
                String timeoutError = StringDecoder.decode("");
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + timeoutError);
                loadFailStat(timeoutError);
                // A timeout takes the same path as a load failure: the failure is recorded, then
                // loadNext is called.
                loadNext();
            }
        }, TIMEOUT_MS);
    }
}
