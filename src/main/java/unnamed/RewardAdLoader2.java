/*
 * Loads and shows a rewarded video through the mediation SDK's TTRewardAd and forwards its events
 * to the host IAdListener. loadAfterInit creates the ad object and the show-time listener, then
 * passes the load request to OooOo0O. The load callback reports success only once the video is
 * cached; on failure it records the error and calls loadNext. doShow acts on the ad object created
 * during loading, so loadAfterInit must run before doShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

public class RewardAdLoader2 extends BaseCsjMediationLoader {

    public static final int LOAD_TIMEOUT_MS = 3000;

    private TTRewardAd rewardAd;
    private TTRewardedAdListener rewardAdListener;

    public RewardAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceKey);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void loadAfterInit() {
        rewardAd = new TTRewardAd(context, positionId);

        // The request is wrapped and handed to OooOo0O rather than run here, so loading starts
        // only when that method runs it.
        Runnable requestRunnable = () -> requestRewardAd();

        // Built now but attached to the ad only in doShow. Every forwarding callback checks
        // adListener for null first.
        rewardAdListener = new TTRewardedAdListener() {
            @Override
            public void onRewardClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardedAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Passes the serving network's platform and rit IDs, read from the ad, to OooOo00
                // before notifying the host.
                OooOo00(rewardAd.getAdNetworkPlatformId(), rewardAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            // Only logs; the host listener receives no event for a playback error.
            @Override
            public void onVideoError() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // onRewardFinish is sent before onAdClosed, so the host sees the reward flow end
                // before the close.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
        };

        OooOo0O(requestRunnable);
    }

    private void requestRewardAd() {
        // Requests muted playback with app volume 0; the option goes through OooOOo before the
        // load call.
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0)
                .build();
        rewardAd.loadRewardAd(OooOOo(videoOption), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            // The host's loaded event fires here, after caching, not in onRewardVideoAdLoad, so it
            // means the video is already cached.
            @Override
            public void onRewardVideoCached() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError error) {
                // Joins the error code and message with the third-party code and message into one
                // string, used for both the log and loadFailStat.
                String errorMsg = error.code + StringDecoder.decode("") + error.message + StringDecoder.decode("") + error.thirdSdkErrorCode + StringDecoder.decode("") + error.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                loadFailStat(errorMsg);
                // After the failure is recorded, loadNext is called; this loader sends no failure
                // event to adListener itself.
                loadNext();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Uses rewardAd and rewardAdListener from loadAfterInit; before that call both are still
        // null.
        rewardAd.showRewardAd(activity, rewardAdListener);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check lets destroy run even when loading never created the ad.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }
}
