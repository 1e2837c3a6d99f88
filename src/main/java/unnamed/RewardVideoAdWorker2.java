/*
 * Loads and shows a rewarded video through RewardVideoAd inside the AbstractEcpmLoader flow.
 * loadAfterInit builds the ad with a listener that maps each ad event onto the shared IAdListener
 * callbacks. On failure, that listener records the reason and calls loadNext. When isFifthProperty
 * holds, the loaded ad's eCPM level becomes this source's price. On show the ad reports a bidding
 * win at its own level, and biddingECPMLoss reports a loss with getEcpmLevelCode. doShow depends
 * on loadAfterInit having created rewardVideoAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class RewardVideoAdWorker2 extends AbstractEcpmLoader {

    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, AD_LOG_TAG);
    }

    /**
     * Needs loadAfterInit to have assigned rewardVideoAd first; otherwise it throws
     * NullPointerException.
     */
    @Override
    public void doShow(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void loadAfterInit() {
        //创建RewardVideoAd实例
         rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            // Failure path: logs the reason, records it through loadFailStat, then hands control
            // to loadNext.
            @Override
            public void onAdFailed(String reason) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + reason);
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Once shown, the ad's own eCPM level is sent back as the winning bid.
                if (rewardVideoAd != null) {   // 在 onAdShow 方法中调用以下两行代码
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onRewardVerify(boolean result) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + result);
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (result) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onStimulateSuccess();
                    }
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            // A failed video download is handled like a load failure, recording a fixed reason and
            // calling loadNext.
            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                loadFailStat(StringDecoder.decode(""));
                loadNext();
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The level string is turned into a price by parseEcpm and stored before listeners
                // hear of the load, so the price is set by the time onAdLoaded runs.
                if (isFifthProperty()) {
                    double priceInCent = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(priceInCent);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        },true);
         rewardVideoAd.setDownloadAppConfirmPolicy(3);
         rewardVideoAd.load();
    }

    /**
     * The base class's loss handling runs first, then the ad is told it lost, with the level code
     * from getEcpmLevelCode.
     */
    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // If loadAfterInit never ran there is no ad to notify, so only the base handling happens.
        if (rewardVideoAd != null) {
            //设置比价失败时的ECPM等级
            String ecpmLevel = getEcpmLevelCode();
            rewardVideoAd.biddingFail(ecpmLevel);
        }
    }
}
