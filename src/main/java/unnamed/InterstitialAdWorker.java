/*
 * Loads and shows a full-screen interstitial ad through the UnifiedInterstitialAD SDK and reports
 * its lifecycle to adListener. loadAd needs an activity: without one it fails over at once through
 * loadNext and, in debug mode, shows a toast. With one it builds a listener, creates the ad,
 * adding extraInfo when present, and starts a full-screen load. onADReceive then records the eCPM,
 * marks success and attaches a media listener. doShow, the bidding notifications,
 * getAdvertisersInformation and destroy all act on interstitialAd, which exists only after loadAd
 * ran with an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class InterstitialAdWorker extends RewardVideoSource {

    public InterstitialAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,AdWorkerParams params,String sceneAdId) {
        super(context, sourceConfig, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Created in loadAd only when an activity is available and null otherwise, which is why the
     * methods below check it.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void loadAd() {

        // No ad object is created without an activity; the load fails over to the next source and
        // is counted as a failure.
        if(activity==null){
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG,msg);
            loadNext();
            loadFailStat(msg);
            // The toast appears only when the SDK params report debug mode, and it includes
            // sceneAdId.
            if(SceneAdSdk.getParams().isDebug()){
                Toast.makeText(context, StringDecoder.decode("")+sceneAdId+" "+msg,Toast.LENGTH_SHORT).show();
            }
        }else {
            // All ad lifecycle callbacks arrive here asynchronously after loadFullScreenAD.
            UnifiedInterstitialADListener rewardAdItemWorkerInterstitial = new UnifiedInterstitialADListener() {

                @Override
                public void onADReceive() {
                    LogUtils.logi(null,StringDecoder.decode(""));
                    // The eCPM and its level are stored before onAdLoaded, so the price is in
                    // place when the listener reacts and when bidding notifications are sent
                    // later.
                    updateEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    // The media listener is attached only after a successful load; its callbacks
                    // just log, except onVideoComplete, which also reports onVideoFinish.
                    interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            LogUtils.logi(null,StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoLoading() {
                            LogUtils.logi(null,StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoReady(long videoDuration) {
                            LogUtils.logi(null,StringDecoder.decode("")+ videoDuration);
                        }

                        @Override
                        public void onVideoStart() {
                            LogUtils.logi(null,StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPause() {
                            LogUtils.logi(null,StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtils.logi(null,StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }

                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            // The error message and code are appended only when adError is
                            // non-null; otherwise an empty string is added.
                            LogUtils.logi(null,StringDecoder.decode("") + (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("")+adError.getErrorCode(): ""));
                        }

                        @Override
                        public void onVideoPageOpen() {
                            LogUtils.logi(null,StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPageClose() {
                            LogUtils.logi(null,StringDecoder.decode(""));
                        }
                    });
                }

                @Override
                public void onVideoCached() {
                    LogUtils.logi(null,StringDecoder.decode(""));
                }

                // Render success and failure are not acted on.
                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                }

                // Exposure, not onADOpened, is what reports the ad as shown.
                @Override
                public void onADExposure() {
                    LogUtils.logi(null,StringDecoder.decode(""));

                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onADClicked() {
                    LogUtils.logi(null,StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }

                }

                // Closing reports onRewardFinish before onAdClosed, so listeners see both events
                // in that order.
                @Override
                public void onADClosed() {
                    LogUtils.logi(null,StringDecoder.decode(""));
                    if (adListener != null){
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onADOpened() {
                    LogUtils.logi(null,StringDecoder.decode(""));
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    reportWithPlaceholders("", 0, 3);
                    LogUtils.logi(null,StringDecoder.decode("") + adError.getErrorMsg());

                    // As in the no-activity path, failure moves to the next source and records the
                    // error code and message.
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                }
            };
            // extraInfo selects the constructor: null or empty uses the three-argument form;
            // otherwise it is passed along with a null fourth argument.
            if (TextUtils.isEmpty(extraInfo)) {
                interstitialAd = new UnifiedInterstitialAD(activity, positionId, rewardAdItemWorkerInterstitial);
            } else {
                interstitialAd = new UnifiedInterstitialAD(activity, positionId, rewardAdItemWorkerInterstitial, null, extraInfo);
            }
            // Starts an asynchronous full-screen load; the results arrive through the listener
            // above.
            interstitialAd.loadFullScreenAD();
        }
    }

    @Override
    public void onBiddingWin() {
        // Sends the stored ecpmPrice as the winning price; nothing is sent if no ad was created.
        if (interstitialAd!=null){
            interstitialAd.sendWinNotification(ecpmPrice);
        }
    }

    @Override
    public void onBiddingLoss(String winSourceId, int ecpm) {
        // The loss notification passes the winning ecpm, a fixed value of 1 and the winning source
        // id.
        if(interstitialAd!=null){
            LogUtils.logd(AD_LOG_TAG,StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("")+positionId+StringDecoder.decode("")+winSourceId+StringDecoder.decode("")+ecpm);
            interstitialAd.sendLossNotification(ecpm, 1,winSourceId);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射逐层读取 SDK 内部对象中的广告主信息
        Field firstField = interstitialAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        // Walks four fields in turn, the first declared two superclasses above the ad's class. It
        // then invokes a no-arg method declared on the superclass of the last object's class and
        // casts the result to JSONObject. A missing member or a result of another type throws, and
        // the exception reaches the caller.
        firstField.setAccessible(true);
        Object firstObject = firstField.get(interstitialAd);

        Field secondField = firstObject.getClass().getDeclaredField(StringDecoder.decode(""));
        secondField.setAccessible(true);
        Object secondObject = secondField.get(firstObject);

        Field thirdField = secondObject.getClass().getDeclaredField(StringDecoder.decode(""));
        thirdField.setAccessible(true);
        Object thirdObject = thirdField.get(secondObject);

        Field fourthField = thirdObject.getClass().getDeclaredField(StringDecoder.decode(""));
        fourthField.setAccessible(true);
        Object fourthObject = fourthField.get(thirdObject);
        Method infoMethod = fourthObject.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) infoMethod.invoke(fourthObject);

        return jsonObject;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs before the SDK ad is destroyed, the reverse of the order in
        // DrawFeedAdWorker.
        super.destroy();
        if (interstitialAd!=null){
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true: this source supplies its own eCPM through updateEcpmPrice in onADReceive.
        return true;
    }

    @Override
    public boolean isVideo() {
        // Always reported as a video ad, whatever creative is loaded.
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        // If loadAd never created the ad, showing does nothing.
        if(interstitialAd!=null){
            interstitialAd.showFullScreenAD(activity);
        }
    }

}
