/*
 * Splash-screen loader that reuses KsRewardAdLoader's setup but requests a splash ad instead.
 * loadAfterInit asks the KsAdSDK load manager for an ad, stores it in splashScreenAd, records a
 * positive ECPM and signals onAdLoaded. A null result or an error moves on to the next source
 * through loadNext. doShow must come after a successful load: it takes a view from the stored ad,
 * adds it to the banner container from params, and maps the ad's interaction callbacks onto
 * adListener. getAdvertisersInformation reads the ad's template through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;

/**
 * 开屏广告加载器
 */
public class KsSplashAdLoader extends KsRewardAdLoader {

    /**
     * Null until onSplashScreenAdLoad gets a non-null ad; doShow checks it before use.
     */
    private KsSplashScreenAd splashScreenAd;

    public KsSplashAdLoader(Context context, AdSource adSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams mAdWorkerParams,
                            String adSourceId) {
        super(context, adSource, positionConfigItem, adListener, mAdWorkerParams, adSourceId);
    }

    /**
     * Expects splashScreenAd to be non-null; doShow is the caller that makes sure of this.
     */
    private void showSplashView(Activity activity, ViewGroup rootView) {
        View view = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // Show errors are only logged, so adListener gets neither a close nor a failure
            // callback here.
            @Override
            public void onAdShowError(int code, String extra) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
            }

            @Override
            public void onAdShowStart() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // The three download-tips dialog callbacks are left empty and are not forwarded.
            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

        // getView may return null, in which case nothing is added and no show callbacks can fire.
        if (view != null) {
            rootView.addView(view);
        }
    }

    @Override
    public void doShow(Activity activity) {
        // If no ad has loaded, params is missing or there is no banner container, showing does
        // nothing.
        if (splashScreenAd != null && params != null && params.getBannerContainer() != null) {
            showSplashView(activity, params.getBannerContainer());
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // The field is looked up on the ad's runtime class and made accessible. A missing field, a
        // null splashScreenAd or a failed cast propagates to the caller as a Throwable.
        Field field = splashScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashScreenAd);
        // Only the first entry of adInfoList is returned; a null template or an empty list gives
        // null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }

    @Override
    public void loadAfterInit() {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        ksLoadManager.loadSplashScreenAd(createKsScene(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                // Each error falls back to the next ad source first and then records the failure
                // with the code and message joined.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                KsSplashAdLoader.this.loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            // The request-result count is ignored.
            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + ksSplashScreenAd);
                // A null ad is treated like a load failure: try the next source, then record a
                // failure stat.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                } else {
                    KsSplashAdLoader.this.splashScreenAd = ksSplashScreenAd;
                    // Only a positive ECPM is recorded. The value is divided by 100 as a double,
                    // so 1250 becomes 12.5.
                    if (splashScreenAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(splashScreenAd.getECPM() / 100d);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true, matching the price that is set from getECPM when the ad loads.
        return true;
    }
}
