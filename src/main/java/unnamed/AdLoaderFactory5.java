/*
 * Chooses which ad loader to build for an ad source and a position config. createLoader reads the
 * source type and the ad type, using "" for a null source and -1 for a null config item. Only the
 * "bingomobi" source maps to loaders, so every other source returns null and callers must handle a
 * null loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory5 {

    /**
     * All six arguments are passed unchanged to the constructor of the loader that is chosen.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                        IAdListener adLoadListener, AdWorkerParams adWorkerParams, String requestId) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;

        // Example: a "bingomobi" source with ad type 4 yields an InterstitialSource, while ad type
        // 3 matches no branch, breaks and returns null.
        switch (sourceType) {
            case "bingomobi":
                if (adType == 1) {
                    return new RewardVideoAdapter(context, adSource, configItem, adLoadListener, adWorkerParams, requestId);
                } else if (adType == 2) {
                    return new SplashAdWrapper(context, adSource, configItem, adLoadListener, adWorkerParams, requestId);
                } else if (adType == 4) {
                    return new InterstitialSource(context, adSource, configItem, adLoadListener, adWorkerParams, requestId);
                } else if (adType == 5) {
                    return new BannerAdWrapper(context, adSource, configItem, adLoadListener, adWorkerParams, requestId);
                } else if (adType == 9) {
                    return new ConfiguredAdWorker(context, adSource, configItem, adLoadListener, adWorkerParams, requestId);
                } else if (adType == 12) {
                    return new NativeAdPresenter(context, adSource, configItem, adLoadListener, adWorkerParams, requestId);
                } else if (adType == 8) {
                    return new BaseNativeAd(context, adSource, configItem, adLoadListener, adWorkerParams, requestId);
                }
                break;

            default:
                break;
        }

        // Reached for unknown sources, for a null source or config item, and for unlisted ad
        // types.
        return null;
    }

}
