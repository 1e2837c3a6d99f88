/*
 * Loads a banner ad for one ad position through an external banner SDK and puts it into a
 * container supplied by the worker params. loadAfterInit first checks for an activity context. It
 * then creates a loader whose listener stores the ready ad, records its price, and passes click,
 * show and close events to adListener when one is set. A platform error only records failCode and
 * failMessage; the later onAdError callback uses them in its failure report after handing over to
 * the next source. doShow relies on a ready ad from a finished load, and destroy releases the SDK
 * loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class BannerAdWrapper extends ActivityAdLoader {

    private BannerAdLoader adLoader;
    private IBannerAd bannerAd;

    public BannerAdWrapper(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }

    @Override
    public void loadAfterInit() {

        // The SDK loader below is created from the activity field, so loading stops here when the
        // activity check fails.
        if (!checkActivityContext()) {
            return;
        }

        BannerAdListener news = new BannerAdListener() {
            @Override
            public void onAdLoaded(IBannerAd ad) {

            }

            @Override
            public void onAdRenderFail(String s, int errorCode) {
                notifyShowFailed(errorCode, s);
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Saved so that onAdError, which carries no details of its own, can report this
                // code and message.
                failCode = adPlatformError.getCode();
                failMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdReady(IBannerAd ad) {

                bannerAd = ad;

                bannerAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });

                // An empty eCPM string counts as 0.0; otherwise the text is parsed, and only a
                // positive value is divided by 100 and stored, so "250" becomes 2.5.
                double ecpm = Double.valueOf(TextUtils.isEmpty(adLoader.eCPM()) ? "0.0" : adLoader.eCPM());
                if (ecpm > 0) {
                    setCurADSourceEcpmPrice(ecpm / 100);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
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
            public void onAdError() {
                // Moves on to the next ad source first, then reports the failure with the code and
                // message last saved by onAdPlatformError.
                loadNext();
                loadFailStat(failCode, String.format("美数Banner广告回调错误, code = %d ， msg = %s", failCode, failMessage));
            }
        };

        adLoader = new BannerAdLoader(activity, positionId, news);
        adLoader.loadAd();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void doShow(Activity activity) {

        // Showing needs both a ready ad from onAdReady and a container from params; if either is
        // missing, a show failure with code -1 is reported instead.
        if (bannerAd == null || params == null || params.getBannerContainer() == null) {
            notifyShowFailed(-1, "美数Banner展示失败");
            return;
        }

        ViewGroup bannerViewContainer = params.getBannerContainer();

        bannerAd.setCloseButtonVisible(true);

        // Sizes the ad to the container's measured size, which Android reports as 0 until the
        // container has been measured.
        bannerAd.setWidthAndHeight(bannerViewContainer.getMeasuredWidth(), bannerViewContainer.getMeasuredHeight());

        bannerViewContainer.addView(bannerAd.getAdView());
    }

    @Override
    public void destroy() {
        super.destroy();

        // adLoader stays null when loading never started, for example when the activity check
        // failed, so it is null-checked before release.
        AdLoader loader = adLoader;
        if (loader != null) {
            loader.destroy();
        }
    }
}
