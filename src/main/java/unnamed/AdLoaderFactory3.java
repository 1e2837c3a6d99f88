/*
 * Picks a concrete ad loader for one ad source and position. The source type must equal a single
 * decoded string, and then the position's ad type, 2 through 9, selects which loader class is
 * built from the same six arguments. Any other source type or ad type returns null, so callers
 * must check the result.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader2;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader3;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader5;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader8;

public class AdLoaderFactory3 {

    public static AdLoader createLoader (Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
            IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // Missing inputs become an empty type and -1 rather than throwing. For example, a null
        // positionConfig gives type -1, which matches no case below.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int type = positionConfig != null ? positionConfig.getAdType() : -1;

        if (sourceType.equals(StringDecoder.decode(""))) {
            // Each case passes the arguments through untouched; only the class differs. Type 2
            // gets the default loader and type 9 the splash loader.
            switch (type) {
                case 2:
                    return new DefaultAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
                case 3:
                    return new BaiduLoader3(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
                case 4:
                    return new BaiduLoader8(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
                case 5:
                    return new BaiduLoader5(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
                case 6:
                    return new RewardVideoAdWorker2(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
                case 7:
                    return new BannerAdLoader3(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
                case 8:
                    return new BaiduLoader2(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
                case 9:
                    return new SplashAdLoader3(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
            }
        }

        // Reached when the source type differs or the ad type has no case, for example 1 or 10.
        return null;
    }
}
