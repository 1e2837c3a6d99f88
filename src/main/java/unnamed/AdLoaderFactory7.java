/*
 * Picks the ad loader class for one ad source and one position config item. The source type must
 * match the type this factory serves, which comes from StringDecoder. Within that source, the
 * item's ad type selects one of five worker classes. Every other source or ad type returns null,
 * so callers must handle a missing loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告加载器创建类
 *
 */
public class AdLoaderFactory7 {

    /**
     * 创建广告加载器
     *
     * @param appContext     上下文
     * @param configBean     配置信息
     * @param configItemBean 广告库存
     * @param adListener     广告加载回调
     * @param adWorkerParams 其他参数
     * @return 广告加载器
     */
    public static AdLoader createLoader(Context appContext, AdSource configBean, PositionConfigBean.PositionConfigItem configItemBean,
                                        IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {

        // A null source becomes an empty type, so the equals check below cannot throw on null.
        String sourceType = configBean != null ? configBean.getSourceType() : "";
        // A null config item becomes -1, which matches no branch and so ends in null.
        int adType = (configItemBean != null ? configItemBean.getAdType() : -1);

        if (sourceType.equals(StringDecoder.decode(""))) {

            // Example: an ad type of 2 returns an UmengNativeBannerAd, and an ad type of 3 returns
            // a BannerNativeAdWorker, all with the same arguments.
            if (adType == 8) {// 插脚屏
                return new NativeAdWorker(appContext, configBean, configItemBean, adListener, adWorkerParams, posId);
            } else if (adType == 1) {// 全屏、视频插全屏
                return new FullScreenAdWorker(appContext, configBean, configItemBean, adListener, adWorkerParams, posId);

            } else if (adType == 2) { // BANNER
                return new UmengNativeBannerAd(appContext, configBean, configItemBean, adListener, adWorkerParams, posId);

            } else if (adType == 3) { // Banner竖版
                return new BannerNativeAdWorker(appContext, configBean, configItemBean, adListener, adWorkerParams, posId);

            } else if (adType == 4) { // 普通插屏
                return new InteractionAdWorker(appContext, configBean, configItemBean, adListener, adWorkerParams, posId);
            } else {
                // Ad types other than 1, 2, 3, 4 and 8 (for example 5 or -1) get no loader.
                return null;
            }
        }

        return null;
    }
}
