/*
 * Loads one interstitial ad from the Ks SDK and shows it, reusing inherited pieces from
 * KsRewardAdLoader such as createKsScene, loadNext, loadFailStat and the eCPM price. loadAfterInit
 * requests ads. On an error or an empty result it moves on with loadNext and records the failure.
 * Otherwise it keeps the first ad in ksAd, wires its callbacks to adListener, stores its eCPM and
 * signals onAdLoaded. doShow depends on ksAd having been set by that success path and does nothing
 * before it. The SDK's eCPM is divided by 100 when stored and multiplied by 100 when sent back as
 * a bid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsInteractionAdLoader extends KsRewardAdLoader {

    /**
     * Set only in onInterstitialAdLoad, to the first returned ad. It stays null until a load
     * succeeds, and each later success replaces it.
     */
    private KsInterstitialAd ksAd;


    public KsInteractionAdLoader(Context context, AdSource adSource, PositionConfigBean
            .PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String code) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, code);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        if (ksAd == null || activity == null) {
            return;
        }
        // Converts the price back to the SDK's scale: a stored price of 12.5 is sent as a bid of
        // 1250. The int cast drops fractions, so 12.345 becomes 1234.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            ksAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .build();
        ksAd.showInterstitialAd(activity, config);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK's ad object by reflection, using a field name from
        // StringDecoder.decode. A missing field throws NoSuchFieldException, which the throws
        // clause passes on to the caller.
        Field mAdTemplate = ksAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mAdTemplate.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) mAdTemplate.get(ksAd);
        // Returns null when there is no template or no ad info, and otherwise the first entry of
        // adInfoList.
        if (adTemplate == null || adTemplate.adInfoList.size() <= 0) {
            return null;
        }
        return adTemplate.adInfoList.get(0);
    }

    @Override
    public void loadAfterInit() {
        KsAdSDK.getLoadManager().loadInterstitialAd(createKsScene(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                // Moves on to the next source first, then records the SDK's error code and message
                // as the failure reason.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + list);
                // A null or empty list is treated like onError, so loading still moves on through
                // loadNext.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                ksAd = list.get(0);
                // The listener is attached before onAdLoaded fires, so no show, click or close
                // callback is missed once the ad is shown. Only click, show, close and skip reach
                // adListener; the other callbacks are just logged.
                ksAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });

                // Only a positive eCPM is stored, divided by 100, so an SDK value of 1250 becomes
                // 12.5. A zero or negative value leaves the earlier price unchanged.
                if (ksAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(ksAd.getECPM() / 100.0);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {
                // Only logs the integer the SDK passes here; success and failure are handled by
                // the other two callbacks.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i);

            }

        });
    }
}
