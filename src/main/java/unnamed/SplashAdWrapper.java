/*
 * Adapts the splash SDK's SplashAdLoader to AdWorker2. loadAfterInit starts a load-only request.
 * Its listener stores the ready ad and its price and forwards events to adListener. doShow later
 * renders the stored ad into the banner container from params. A failed load hands over to the
 * next source through loadNext, and destroy releases the loader after the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class SplashAdWrapper extends AdWorker2 {
    private SplashAdLoader splashAdLoader;
    /**
     * Set only in onAdReady; it stays null until a load succeeds, which doShow checks.
     */
    private ISplashAd splashAd;

    public SplashAdWrapper(Context context, AdSource source, PositionConfigBean.PositionConfigItem pdItem, IAdListener adListener, AdWorkerParams params,String positionId) {
        super(context, source, pdItem, adListener, params, positionId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAdLoader != null) {
            splashAdLoader.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (splashAd != null) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            notifyShowFailed(-1, "mISplashAd 出现空指针异常");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        // Returns without creating a loader when the context check fails.
        if (!checkActivityContext()) {
            return;
        }

        SplashAdListener splashAdListener = new SplashAdListener() {
            @Override
            public void onAdLoaded(ISplashAd ad) {

            }

            @Override
            public void onAdReady(ISplashAd ad) {
                // The click listener is attached before onAdLoaded fires, so clicks after showing
                // reach adListener.
                splashAd = ad;
                splashAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                // An empty eCPM counts as 0.0 and leaves the price unset, and a non-numeric string
                // makes Double.valueOf throw. The value is divided by 100, so "250" becomes 2.5.
                String eCpm = TextUtils.isEmpty(splashAdLoader.eCPM()) ? "0.0" : (splashAdLoader.eCPM());
                double vEcpm = Double.valueOf(eCpm);
                if (vEcpm > 0.0) {
                    double v = vEcpm / 100.0;
                    setCurADSourceEcpmPrice(v);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError() {
                // failCode and failMessage come from the last onAdPlatformError. If none arrived
                // for this load, the report carries whatever values those fields held before.
                loadNext();
                loadFailStat(failCode,String.format("美数开屏广告回调错误, code = %d ， msg = %s",failCode, failMessage));
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Only records the error; the retry and the failure report happen in onAdError.
                failCode = adPlatformError.getCode();
                failMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onAdSkip(ISplashAd ad) {

            }

            @Override
            public void onAdPresent(ISplashAd ad) {

            }

            @Override
            public void onAdTimeOver(ISplashAd ad) {

            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdRenderFail(String s, int i) {
                notifyShowFailed(i, s);
            }
        };

        // Uses the inherited activity and positionId. loadAdOnly fetches without displaying, which
        // leaves display to doShow.
        splashAdLoader = new SplashAdLoader(activity, positionId, splashAdListener, 3000);
        splashAdLoader.loadAdOnly();
    }
}
