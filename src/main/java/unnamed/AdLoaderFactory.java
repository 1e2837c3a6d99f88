/*
 * Picks an ad loader from the ad source's type and the position's ad type, and passes every
 * argument unchanged to the chosen loader's constructor. It returns null when the source type does
 * not match or the ad type is outside 1 to 6.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告加载工厂类
 */
public class AdLoaderFactory {

    public static AdLoader create(Context context,
                                  AdSource adSource,
                                  PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener,
                                  AdWorkerParams adWorkerParams,
                                  String positionId) {
        String sourceType;

        // A null source becomes an empty type string, so the equals call below always runs on a
        // non-null string.
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        } else {
            sourceType = "";
        }

        // -1 stands for a missing position config. It matches no case, so that path ends in the
        // null return.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        // Only one decoded source type is handled here. Any other source type skips the switch and
        // returns null, so callers must check the result.
        if (sourceType.equals(StringDecoder.decrypt(""))) {
            switch (adType) {
                case 1:
                    return new SplashAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 2:
                    return new InteractionAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 3:
                    return new RewardVideoAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 4:
                    return new PopupAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 5:
                    return new BannerAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 6:
                    return new NativeAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                default:
                    break;
            }
        }

        return null;
    }

}
