/*
 * Picks a concrete ad loader for one ad source and position item, and passes all six arguments
 * unchanged to the chosen constructor. A loader is built only when the source type equals one
 * fixed encoded value and the item's ad type is one of ten listed codes. Every other combination
 * returns null, so callers must be ready for a missing loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader11;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader7;

/**
 * 广告加载工厂类
 */
public class AdLoaderFactory6 {

    public static AdLoader createLoader(Context context,
                                        AdSource source, PositionConfigBean.PositionConfigItem item,
                                        IAdListener listener, AdWorkerParams params, String cacheKey) {

        // A null source becomes an empty type. That fails the comparison below and leads to the
        // null return instead of a NullPointerException.
        String sourceType = source != null ? source.getSourceType() : "";

        // A null item maps to -1, which matches no case.
        int adType = item != null ? item.getAdType() : -1;

        // Codes 3, 6 to 13 and 22 each map to exactly one loader class.
        if (sourceType.equals(StringDecoder.decode("dnBl"))) {
            switch (adType) {
                case 3:
                    return new GdtBannerAdWorker(context, source, item, listener, params, cacheKey);
                case 22:
                    return new RewardLoader(context, source, item, listener, params, cacheKey);
                case 6:
                    return new RewardVideoAdWorker3(context, source, item, listener, params, cacheKey);
                case 7:
                    return new GdtLoader7(context, source, item, listener, params, cacheKey);
                case 8:
                    return new BannerLoader(context, source, item, listener, params, cacheKey);
                case 9:
                    return new NativeLoader(context, source, item, listener, params, cacheKey);
                case 10:
                    return new VideoLoader(context, source, item, listener, params, cacheKey);
                case 11:
                    return new GdtLoader11(context, source, item, listener, params, cacheKey);
                case 12:
                    return new InterstitialAdWorker(context, source, item, listener, params, cacheKey);
                case 13:
                    return new FullScreenLoader(context, source, item, listener, params, cacheKey);
                // Unlisted ad types such as 1 or 14 fall through to the null return.
                default:
                    break;
            }
        }

        //无法找到对应的广告加载器
        return null;
    }
}
