/*
 * Adapts a RewardVideoAD from the com.qq.e SDK to the RewardVideoSource contract. loadAd builds a
 * listener, creates the ad and starts loading, and that listener turns SDK callbacks into
 * adListener events and statistics. loadDone separates errors before a load, which end in
 * loadNext, from errors after it, which count as show failures. doShow blocks a second show
 * through showStarted and the SDK's hasShown flag. Bidding results go to the SDK with the stored
 * ecpm, and getAdvertisersInformation reads a JSON object out of the SDK's internal fields by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker3 extends RewardVideoSource {

    /**
     * Set by the first onADLoad; after that, further load callbacks are ignored and any error is
     * treated as a show failure.
     */
    private boolean loadDone = false;
    /**
     * Set once showAD has been called, so any later doShow only logs a warning.
     */
    private boolean showStarted = false;
    /**
     * Null until loadAd runs; the bidding methods, doShow and isShow check for null, but
     * getAdvertisersInformation does not.
     */
    private RewardVideoAD rewardVideoAD;

    public RewardVideoAdWorker3(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adPlatformConfig, positionConfigItem, adWorkerListener, adWorkerParams, adId);
    }

    @Override
    public void loadAd() {
        // The listener reads the rewardVideoAD field, which is assigned after the listener is
        // built but before loadAD starts, so callbacks see the created ad.
        RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker3.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                //加载状态处理 防止重复调用
                if (loadDone) {
                    return;
                }
                // Marked before anything is reported, so a repeated onADLoad returns early instead
                // of firing onAdLoaded twice.
                loadDone = true;
                // The SDK's ECPM and its level are passed on before loadSucceed is set and
                // onAdLoaded fires.
                updateEcpmPrice(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onError(AdError adError) {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker3.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : ""));
                // A null error is only logged; nothing is reported and loadNext is not called.
                if (null != adError) {
                    if (loadDone) {
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        // Before any successful load, the error is recorded as a load failure and
                        // loadNext is called.
                        reportFutilityStat("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker3.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onADShow() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker3.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker3.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker3.this.toString() + StringDecoder.decode(""));
                // One entry of the reward map is only logged; the reward reaches adListener only
                // as onStimulateSuccess.
                Object info = map.get(StringDecoder.decode(""));
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker3.this.toString() + info);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker3.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.logd(AD_LOG_TAG, RewardVideoAdWorker3.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    // On close, the listener always gets onRewardFinish first and then onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
        };
        rewardVideoAD = createRewardVideoAd(application, positionId, rewardVideoListener, appId);
        rewardVideoAD.loadAD();
    }


    @Override
    public void onBiddingWin() {
        if (rewardVideoAD != null) {
            // The win notice carries this worker's own ecpm value.
            rewardVideoAD.sendWinNotification(ecpm);
        }
    }

    @Override
    public void onBiddingLoss(String lossWiningEcpm, int error) {
        if (rewardVideoAD != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossWiningEcpm + StringDecoder.decode("") + error);
            // Passes the error code, a fixed 1 and the winning price given by the caller to the
            // SDK's loss notification.
            rewardVideoAD.sendLossNotification(error, 1, lossWiningEcpm);
        }
    }


    @Override
    public void doShow(Activity activity) {
        // showStarted blocks a repeat call even before the SDK flags the ad as shown; if loadAd
        // never ran, the call does nothing.
        if (showStarted) {
            LogUtils.logw(null, StringDecoder.decode(""));
        } else {
            if (rewardVideoAD != null) {
                if (!rewardVideoAD.hasShown()) {
                    showStarted = true;
                    rewardVideoAD.showAD();
                } else {
                    LogUtils.logw(null, StringDecoder.decode(""));
                }
            }
        }
    }

    @Override
    public boolean isShow() {
        // True once showAD has been called here or once the SDK's hasShown reports true.
        return showStarted || (rewardVideoAD != null && rewardVideoAD.hasShown());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The price used for bidding is the getECPM value recorded in onADLoad.
        return true;
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Walks the SDK's internal objects: a field declared two superclasses above the ad's
        // class, then a field of that object, then a field of the result, and last a no-argument
        // method declared on that object's superclass, which returns the JSON. A missing member
        // throws, and so does calling this before loadAd; the declared Throwable carries either
        // case to the caller.
        Class rvAdClass = rewardVideoAD.getClass();
        Class rvAdSuperClass = rvAdClass.getSuperclass().getSuperclass();
        Field rvAdWrapper = rvAdSuperClass.getDeclaredField(StringDecoder.decode(""));

        // getDeclaredField also finds non-public fields, and setAccessible lets them be read; each
        // step repeats it for the same reason.
        rvAdWrapper.setAccessible(true);
        Object listener = rvAdWrapper.get(rewardVideoAD);

        Field innerListener = listener.getClass().getDeclaredField(StringDecoder.decode(""));
        innerListener.setAccessible(true);
        Object impExtData = innerListener.get(listener);

        Field obsField = impExtData.getClass().getDeclaredField(StringDecoder.decode(""));
        obsField.setAccessible(true);
        Object obsObject = obsField.get(impExtData);

        Method getJsonObsMethod = obsObject.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) getJsonObsMethod.invoke(obsObject);
        return jsonObject;
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
