/*
 * Loads and plays a full-screen video ad through the TTFullVideoAd mediation API, on top of
 * BaseCsjMediationLoader. loadAfterInit needs an activity: without one it logs, records a failed
 * load and passes control to the next source. With one, it creates the ad object and its playback
 * listener, then defers the network request until configuration is loaded. The load callback
 * either reports success to adListener or records the failure and calls loadNext. doShow later
 * plays the ad with the listener built in loadAfterInit, so loadAfterInit must have succeeded
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

/**
 * Class Note：全屏视频加载器
 */
public class CsjFullVideoLoader extends BaseCsjMediationLoader {

    /**
     * Created only in loadAfterInit when an activity exists, and used by requestFullAd, doShow and
     * onFullVideoAdShow; it stays null otherwise, which destroy checks for.
     */
    private TTFullVideoAd fullVideoAd;

    /**
     * Built in loadAfterInit and handed to showFullAd in doShow; it forwards playback events to
     * adListener.
     */
    private TTFullVideoAdListener fullVideoListener;

    public CsjFullVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String posId) {
        super(context, adSource, positionConfigItem, adListener, requestInfo, posId);
    }

    @Override
    public void loadAfterInit() {
        // A TTFullVideoAd cannot be built without an activity, so this path gives up on this
        // source: it builds a decoded message around sceneAdId, moves on with loadNext and then
        // records the failure.
        if (activity == null) {
            String message = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            // The message is shown on screen only when the SDK runs in debug mode.
            if (SceneAdSdk.getParams().isDebug()) {
                //报错展示
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        //创建全屏广告加载类
        fullVideoAd = new TTFullVideoAd(activity, portionId);
        // The request is wrapped in a Runnable so runWhenConfigLoaded can run it later rather than
        // immediately.
        Runnable requestTask = new Runnable() {
            @Override
            public void run() {
                requestFullAd();
            }
        };
        
        // The listener is assigned before the request is scheduled at the end of this method.
        fullVideoListener = new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Closing reports both onAdClosed and onRewardFinish, so a close also counts as a
                // finished reward.
                if (adListener != null) {
                    adListener.onAdClosed();
                    adListener.onRewardFinish();
                }
            }

            // 展示后获取广告所属平台
            @Override
            public void onFullVideoAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The ad network ids are passed to updateSourceInfo before onAdShowed, so
                // listeners see the updated source.
                updateSourceInfo(fullVideoAd.getAdNetworkPlatformId(),fullVideoAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoError() {
                // Playback errors are only logged; adListener gets no callback here.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        };
        // Starts requestFullAd once configuration is available.
        runWhenConfigLoaded(requestTask);
    }

    private void requestFullAd() {
        // The ad slot comes from the base class's buildAdSlot, filled with this loader's video
        // options.
        fullVideoAd.loadFullAd(buildAdSlot(createVideoOption()), new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullVideoCached() {
                // Caching is only logged; onAdLoaded has already fired from onFullVideoAdLoad.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // Joins the mediation error code and message with the third-party code and
                // message, using decoded separators.
                String errorMessage = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError
                        .thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMessage);
                // Records the failure before moving on, the reverse of the no-activity path in
                // loadAfterInit.
                loadFailStat(errorMessage);
                loadNext();
            }
        });
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void doShow(final Activity activity) {
        // Uses fullVideoAd without a null check, so it relies on loadAfterInit having created it.
        fullVideoAd.showFullAd(activity, fullVideoListener);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the null check covers the case where no activity was available
        // and no ad was created.
        super.destroy();
        if(fullVideoAd!=null){
            fullVideoAd.destroy();
        }
    }
}
