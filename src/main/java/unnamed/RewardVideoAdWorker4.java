/*
 * Reward video ad source driven by the MBridge SDK. loadAd builds one listener, creates a plain or
 * a bid handler depending on whether a bid token is present, configures it and starts loading. SDK
 * callbacks are forwarded to adListener and to base-class hooks for timeouts, shown events and
 * failures, and a load failure moves on to the next source. doShow is meaningful only after a
 * load, because it shows through whichever handler exists, and destroy detaches the listener from
 * both handlers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class RewardVideoAdWorker4 extends BaseFeedAdWorker {
    public RewardVideoAdWorker4(Context context, AdSource adRequest, PositionConfigBean.PositionConfigItem PositionConfigItem, IAdListener adWorkerListener, AdWorkerParams params, String AD_LOG_TAG) {
        super(context, adRequest, PositionConfigItem, adWorkerListener, params, AD_LOG_TAG);
    }


    /**
     * Each loadAd call creates exactly one of these two handlers, chosen by whether bidToken is
     * empty. The fields keep their values across calls.
     */
    private MBRewardVideoHandler rewardHandler;
    private MBBidRewardVideoHandler bidRewardHandler;

    @Override
    public void destroy() {
        // Base cleanup runs first. Then the listener is cleared on each handler that exists, so
        // later SDK callbacks no longer reach this worker.
        super.destroy();
        if (rewardHandler != null) {
            rewardHandler.setRewardVideoListener(null);
        }
        if (bidRewardHandler != null) {
            bidRewardHandler.setRewardVideoListener(null);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // The activity is handed to the SDK wrapped in a WeakReference, so the SDK does not keep
        // it reachable.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        if (rewardHandler != null) {
            // The reward user id and extra data come from the base class. The extra data is
            // URL-encoded with the platform default charset before it reaches the SDK.
            rewardHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
        if (bidRewardHandler != null) {
            bidRewardHandler.showFromBid(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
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
    public void loadAd() {
        LogUtils.logi(AD_LOG_TAG, Constants.decode("") + adType);
        // One listener instance serves both handler variants, so every callback below behaves the
        // same for plain and bid loads.
        RewardVideoListener mRewardVideoListener = new RewardVideoListener() {
            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, Constants.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // notifyAdShown runs even when adListener is null, so the base-class bookkeeping
                // always happens on show.
                notifyAdShown();
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {// 视频关闭
                if (adListener != null) {
                    // rewardInfo is dereferenced only when adListener exists. A complete view
                    // reports stimulate success and then reward finish, otherwise a skip is
                    // reported, and onAdClosed follows in either case.
                    if (rewardInfo.isCompleteView()) {
                        LogUtils.logi(AD_LOG_TAG, Constants.decode(""));
                        LogUtils.logi(AD_LOG_TAG, Constants.decode(""));
                        adListener.onStimulateSuccess();
                        adListener.onRewardFinish();
                    } else {
                        LogUtils.logi(AD_LOG_TAG, Constants.decode(""));
                        adListener.onSkippedVideo();
                    }
                    LogUtils.logi(AD_LOG_TAG, Constants.decode(""));
                    adListener.onAdClosed();
                } else {
                    LogUtils.logi(AD_LOG_TAG, Constants.decode(""));
                }
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {// 显示失败
                // Show failures go to the base class with the code -1 and the SDK's message.
                notifyShowFailed(-1, s);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {// 广告点击
                LogUtils.logi(null, Constants.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {// 视频播放完毕
                LogUtils.logi(null, Constants.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {// 加载广告成功
                LogUtils.logi(AD_LOG_TAG, Constants.decode(""));
                // This callback only cancels the load timeout. adListener.onAdLoaded is reported
                // later, from onVideoLoadSuccess.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, Constants.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                LogUtils.logi(AD_LOG_TAG, Constants.decode("") + errorMsg);
                // 失败后，加载下一个数据源的广告
                loadNext();
                loadFailStat(errorMsg);
            }
        };
        // A null or empty bidToken selects the ordinary handler and load(); otherwise the bid
        // handler loads from that token. Both handlers get portionId, portionId2 and the same
        // listener.
        if (TextUtils.isEmpty(bidToken)) {
            rewardHandler = new MBRewardVideoHandler(context, portionId, portionId2);
            rewardHandler.playVideoMute(2); //设置播放时声音开关接口
            rewardHandler.setRewardPlus(true);
            // The listener is attached before loading starts, so the handler has it in place for
            // every callback that follows.
            rewardHandler.setRewardVideoListener(mRewardVideoListener);
            rewardHandler.load();
        } else {
            bidRewardHandler = new MBBidRewardVideoHandler(context, portionId, portionId2);
            bidRewardHandler.playVideoMute(2); //设置播放时声音开关接口
            bidRewardHandler.setRewardPlus(true);
            bidRewardHandler.setRewardVideoListener(mRewardVideoListener);
            bidRewardHandler.loadFromBid(bidToken);
        }
    }
}
