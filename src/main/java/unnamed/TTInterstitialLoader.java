/*
 * Loads and shows an interstitial ad for one ad position. loadAfterInit needs the inherited
 * OooO0Oo activity. It creates the ad with a listener that forwards clicks, closes and shows to
 * adListener, then hands loadInterstitial to OooOo0O. A successful load starts a ReadyCheckHandler
 * poll, which calls notifyAdLoaded once the ad is ready; a failed load calls loadFailStat and
 * loadNext. doShow shows a ready ad or schedules another poll, and destroy stops the polling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

import java.lang.ref.WeakReference;

/**
 * 穿山甲广告Sdk插页广告加载器
 */
public class TTInterstitialLoader extends BaseCsjMediationLoader {

    /**
     * 插屏广告对象
     */
    private TTInterstitialAd interstitialAd;

    // 使用模板时为1，否则为2
    private int adStyleType;
    /**
     * Style code from the position config; computeImageHeight maps it to a height ratio.
     */
    private int adStyle;


    public TTInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String admobExpressBannerFactory) {
        super(context, adSource, positionItem, adListener, adWorkerParams, admobExpressBannerFactory);

        adStyleType = positionItem.isUseModule() ? 1 : 2;
        adStyle = positionItem.getAdStyle();

    }



    /**
     * Height for a given width by adStyle: 52 is square, 53 is three halves, 54 is two thirds, and
     * any other value gives 0. Integer division runs first, so width 361 with style 53 gives 361 /
     * 2 * 3 = 540.
     */
    private int computeImageHeight(int width) {

        if (adStyle == 52) {
            return width;
        } else if (adStyle == 53) {
            return width / 2 * 3;
        } else if (adStyle == 54) {
            return width / 3 * 2;
        }

        return 0;
    }

    /**
     * 发送广告加载完成消息
     */
    private void notifyAdLoaded() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * @return 广告是否准备好
     */
    private boolean isAdReady() {
        // False until loadAfterInit has created the ad and the SDK reports it ready.
        return interstitialAd != null && interstitialAd.isReady();
    }


    /**
     * Created in a field initializer, so the no-argument Handler constructor binds it to the
     * Looper of the thread building the loader and throws if that thread has none. destroy sets it
     * to null, after which no more checks are posted.
     */
    private TTInterstitialLoader.ReadyCheckHandler readyHandler = new TTInterstitialLoader.ReadyCheckHandler(this);

    /**
     * 加载插屏广告
     */
    private void loadInterstitial() {
        // 创建广告请求参数AdSlot

        int expressWidth = (int) (SceneAdSdk.getApplication().getResources().getDisplayMetrics().xdpi * 0.9f);
        // Width is 0.9 times the screen's horizontal pixels per inch (xdpi), truncated: xdpi 400
        // gives 360, and style 53 then requests 360 x 540.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(adStyleType)
                .setImageAdSize(expressWidth, computeImageHeight(expressWidth))
                .build();

        // 请求广告
        interstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // A successful load does not report loaded directly. It posts an immediate
                // readiness check, which is skipped once destroy has cleared the handler.
                if (readyHandler != null) {
                    ReadyCheckHandler.sendReadyCheck(readyHandler);
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                String error = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + error);
                loadFailStat(error);
                loadNext();
            }


        });
    }

    /**
     * Polls on the handler's Looper until the ad is ready. Each MSG_CHECK_READY either reports the
     * ad loaded or reposts itself after RETRY_DELAY milliseconds. Polling continues until the ad
     * is ready, the checks are cancelled or the owner is lost.
     */
    public static final class ReadyCheckHandler extends Handler {

        public static final int RETRY_DELAY = 500;
        // 定义消息类型常量
        public static final int MSG_CHECK_READY = 1;
        // 使用弱引用持有外部类实例
        private WeakReference<TTInterstitialLoader> ownerRef;

        // 构造函数
        public ReadyCheckHandler(TTInterstitialLoader owner) {
            // A weak reference lets a queued message outlive the loader without keeping it
            // reachable; handleMessage drops the message once the owner is gone.
            ownerRef = new WeakReference<>(owner);
        }



        private void removePendingChecks() {
            removeMessages(MSG_CHECK_READY);
        }

        private void postRetryDelayed() {
            LogUtils.loge(null, StringDecoder.decode(""));
            sendEmptyMessageDelayed(MSG_CHECK_READY, RETRY_DELAY);
        }

        private void postReadyCheck() {
            sendEmptyMessage(MSG_CHECK_READY);
        }

        // 处理消息
        @Override
        public void handleMessage(@NonNull Message msg) {
            TTInterstitialLoader owner = ownerRef.get();
            if (owner == null) return;

            // 检查广告是否准备好
            if (owner.isAdReady()) {
                owner.notifyAdLoaded();
            } else {
                // 如果广告还没准备好，稍后再次检查
                postRetryDelayed();
            }
        }


        /**
         * 取消所有待处理的消息
         */
        public static void cancelChecks(TTInterstitialLoader.ReadyCheckHandler handler) {
            handler.removePendingChecks();
        }

        /**
         * 安排一次快速检查
         */
        public static void sendReadyCheck(TTInterstitialLoader.ReadyCheckHandler handler) {
            handler.postReadyCheck();
        }

        /**
         * 安排一个延迟的检查消息，用于重试
         */
        public static void scheduleRetry(TTInterstitialLoader.ReadyCheckHandler handler) {
            handler.postRetryDelayed();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd!=null) {
            interstitialAd.destroy();
        }
        if (readyHandler != null) {
            // Pending checks are removed before the reference is dropped, so no queued check runs
            // after destroy.
            ReadyCheckHandler.cancelChecks(readyHandler);
            readyHandler = null;
        }

    }

    @Override
    public void doShow(Activity activity) {
        if (isAdReady()) {
            interstitialAd.showAd(activity);
        } else {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            // When the ad is not ready, only a readiness poll is scheduled. If that poll later
            // finds the ad ready it calls notifyAdLoaded rather than showing it.
            if (readyHandler != null) {
                ReadyCheckHandler.scheduleRetry(readyHandler);
            }
        }
    }

    @Override
    public void loadAfterInit() {
        Activity activity = OooO0Oo;
        // Without the activity no ad object can be built, so the attempt counts as failed:
        // loadNext and loadFailStat are called, and a toast is shown only when the SDK runs in
        // debug mode.
        if (activity == null) {
            String err = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, err);
            loadNext();
            loadFailStat(err);
            if (SceneAdSdk.getParams().isDebug())
                Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
            return;
        }
        interstitialAd = new TTInterstitialAd(activity, positionId);
        interstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {
            @Override
            public void onAdLeftApplication() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdOpened() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onInterstitialAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener!=null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener!=null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Hands the showing network's platform id and rit id to OooOo00 before the
                // listener is told of the show.
                OooOo00(interstitialAd.getAdNetworkPlatformId(), interstitialAd.getAdNetworkRitId());
                if (adListener!=null) {
                    adListener.onAdShowed();
                }
            }
        });
        // The load itself is passed as a callback to OooOo0O rather than started here.
        OooOo0O(() -> {
            loadInterstitial();
        });
    }

}
