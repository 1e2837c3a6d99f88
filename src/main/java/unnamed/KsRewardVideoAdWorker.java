/*
 * Loads and shows a rewarded video through KsAdSDK. loadAfterInit requests ads for a scene, keeps
 * the first one and records its eCPM divided by 100. On any failure it moves on with loadNext and
 * records the reason. doShow needs a successful load first: it attaches a listener that maps SDK
 * playback events onto the shared IAdListener, passes the stored price back as a bid and starts
 * playback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手激励视频广告加载器
 */
public class KsRewardVideoAdWorker extends KsRewardAdLoader {

    /**
     * Set only by a successful load; doShow and getAdvertisersInformation depend on it.
     */
    private KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams requestParam, String requestId) {
        super(context, adSource, positionConfigItem, adListener, requestParam, requestId);
    }

    @Override
    public void loadAfterInit() {
        KsScene scene = createKsScene();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                loadNext();
                // loadNext runs before the failure stat is recorded, both here and on an empty
                // result.
                loadFailStat(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAdList) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list, or a null first entry, counts as a failed load; only the
                // first ad is ever used.
                if (ksRewardVideoAdList == null || ksRewardVideoAdList.size() <= 0 || ksRewardVideoAdList.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                rewardVideoAd = ksRewardVideoAdList.get(0);
                // A price of 0 or less leaves the source's eCPM unchanged; for example, 1250 is
                // stored as 12.5.
                if (rewardVideoAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(rewardVideoAd.getECPM() / 100D);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Both early returns exit silently, with no show-failure callback or stat.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            return;
        }

        if (activity == null) {
            return;
        }
        // Forces portrait playback.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        //监听广告是否开始播放 结束播放 ，是否有效点击
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // Dismissal always reports reward finish before close, whether or not
                    // onRewardVerify fired.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                showFailStat(code + StringDecoder.decode("") + extra);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

            }

            @Override
            public void onVideoSkipToEnd(long l) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) { }

            @Override
            public void onRewardVerify() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }
        });
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            // Converts back with a truncating cast, so 12.5 becomes 1250 and 12.345 becomes 1234.
            rewardVideoAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }
        rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
    }



    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the ad's runtime class by reflection. getDeclaredField does not
        // search superclasses, and a missing field, or a null ad before loading, reaches the
        // caller as an exception.
        Field mAdInfoField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mAdInfoField.setAccessible(true);
        return (AdInfo) mAdInfoField.get(rewardVideoAd);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Reports that this worker supplies an eCPM, which onRewardVideoAdLoad sets when the ad
        // has one.
        return true;
    }

}
