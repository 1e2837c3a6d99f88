/*
 * Loads and shows a Kuaishou full-screen video ad as one source in the mediation chain.
 * loadAfterInit requests ads through the SDK load manager and keeps the first one returned,
 * recording its eCPM on the base class. A failed or empty load moves the chain on through loadNext
 * and reports the failure. doShow later plays the stored ad, passes the recorded price back as the
 * bid, and maps the SDK's playback callbacks onto the shared IAdListener.
 * getAdvertisersInformation reads the ad's AdInfo through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KsRewardAdLoader {


    /**
     * Set only by a successful load; doShow does nothing while it is null.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createKsScene(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                // The chain moves to the next source first, and then the code and message are
                // recorded as the failure.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));

                // Only the first ad in the list is used. A null list, an empty list or a null
                // first entry counts as a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    if (fullScreenVideoAd.getECPM() > 0) {
                        // The stored price is the SDK eCPM divided by one hundred, so 1500 becomes
                        // 15.0. A zero or negative eCPM leaves the current price untouched.
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }

            }

            @Override
            public void onRequestResult(int i) {

            }
        });

    }

    @Override
    public void doShow(Activity activity) {
        // Showing needs a loaded ad that the SDK still reports as enabled, plus a non-null
        // activity. Otherwise the call returns without doing anything.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                // This reverses the division made at load time: a stored 15.0 is sent as 1500,
                // truncated to an int.
                int ecpm = (int) (curADSourceEcpmPrice * 100);
                //ks聚合媒体报价
                fullScreenVideoAd.setBidEcpm(ecpm);
            }
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
                    // Dismissal is reported as the reward finishing and then the ad closing,
                    // whether or not the video was skipped.
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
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
                public void onVideoPlayEnd() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors are only logged, and no listener callback fires.
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        // The ad counts as shown when playback starts.
                        adListener.onAdShowed();
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);

        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // This throws if no ad has been loaded yet or the field is absent, and the throws clause
        // passes that to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        return adInfo;
    }
}
