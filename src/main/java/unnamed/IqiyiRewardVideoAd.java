/*
 * Loads and shows a reward video through QySdk, acting as its own load listener. loadAfterInit
 * requests the ad; onRewardVideoAdLoad keeps it and reports onAdLoaded, while onError and a null
 * ad go to handleLoadError. doShow needs a prior successful load: it attaches a fresh
 * RewardVideoInteractionListener, whose runnables reach back through currentAdListener, then shows
 * in the given activity. destroy releases the held ad before the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class IqiyiRewardVideoAd extends BaseAdWorker4 implements IQYNative.RewardVideoAdListener {

    private IQyRewardVideoAd rewardVideoAd;

    public IqiyiRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkAdSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkAdSourceId);
    }

    // 供回调监听器读取受保护的字段
    String logTag() {
        return AD_LOG_TAG;
    }

    /**
     * Returns the field as it is at call time, so posted runnables use whatever listener is set
     * when they run.
     */
    IAdListener currentAdListener() {
        return adListener;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            // Clearing the field makes a later doShow return early and a second destroy skip the
            // SDK call.
            rewardVideoAd = null;
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        if (rewardVideoAd == null) {
            return;
        }
        // A new interaction listener for each show, so the completion flag starts false for every
        // showing.
        rewardVideoAd.setRewardVideoAdInteractionListener(new RewardVideoInteractionListener(this));
        if (activity != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            // Without an activity nothing is shown and the failure is reported instead: an
            // IAdListener2 gets an ErrorInfo with code -1, a plain listener gets the no-argument
            // call, a null listener gets nothing.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, StringDecoder.decode("")));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    public void loadAfterInit() {
        QyAdSlot rewardAdSlot = QyAdSlot.newQyAwardAdSlot()
                .codeId(positionId)
                .rewardVideoAdOrientation(1)
                .isMute(false)
                .build();
        // If no ad client exists, no request is made and no callback of any kind follows.
        if (QySdk.getAdClient() != null) {
            QySdk.getAdClient().createAdNative(context).loadRewardVideoAd(rewardAdSlot, this);
        }
    }

    @Override
    public void onError(int errorCode) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + errorCode);
        handleLoadError(errorCode, null);
    }

    @Override
    public void onRewardVideoAdLoad(IQyRewardVideoAd rewardVideoAd) {
        if (rewardVideoAd == null) {
            // A null ad is treated as an error with code -1 and goes through the same path as an
            // SDK error.
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        this.rewardVideoAd = rewardVideoAd;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
