/*
 * Picks an ad loader for a source and position config: a RewardAdLoader when the source type
 * equals a decoded constant and the config's ad type is 1, otherwise null, which callers must
 * handle.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory2 {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adModuleConfig,
                                        IAdListener adListener, AdWorkerParams params, String innerTabPosition) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config maps to -1, which fails the ad-type check, so the factory then returns
        // null.
        int adType = adModuleConfig != null ? adModuleConfig.getAdType() : -1;

        if (sourceType.equals(StringDecoder.decode("")) && adType == 1) {
            return new RewardAdLoader(context, adSource, adModuleConfig, adListener, params, innerTabPosition);
        }
        return null;
    }
}
