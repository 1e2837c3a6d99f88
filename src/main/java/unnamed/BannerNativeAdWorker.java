/*
 * Loads one native banner through UMUnionSdk and renders it with a fixed style. loadAfterInit
 * registers a listener. On success the listener wraps the returned UMNativeAD in an UmengNativeAd,
 * stores it in nativeAdData and tells adListener the ad is loaded. On failure, or when the ad is
 * null, it moves on with loadNext and records a failure stat. doShow later installs a renderer
 * factory on params and then calls renderNativeView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class BannerNativeAdWorker extends BaseAdWorker3 {

    public BannerNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    /**
     * Ignores the style index and the ad data; every call builds a new NativeAdStyle28 for the
     * given context and container.
     */
    private static INativeAdRender createRenderer(int i, Context context, ViewGroup viewGroup, NativeAd nativeAd) {
        return new NativeAdStyle28(context, viewGroup);
    }

    @Override // unnamed.BaseAdWorker3
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override // unnamed.BaseAdWorker3
    public void loadAfterInit() {
        UMUnionSdk.loadNativeBannerAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override // com.umeng.message.api.UPushAdApi.AdLoadListener
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD uMNativeAD) {
                // A success callback that carries no ad is handled the same way as a failure: try
                // the next source, then record the failure.
                if (uMNativeAD == null) {
                    BannerNativeAdWorker.this.loadNext();
                    BannerNativeAdWorker.this.loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // The wrapper is built with the same adListener that is notified just below.
                BannerNativeAdWorker.this.nativeAdData = new UmengNativeAd(uMNativeAD, BannerNativeAdWorker.this.adListener);
                LogUtils.logi(BannerNativeAdWorker.this.AD_LOG_TAG, StringDecoder.decode(""));
                // adListener may be null; in that case the load finishes without any notification.
                if (BannerNativeAdWorker.this.adListener != null) {
                    BannerNativeAdWorker.this.adListener.onAdLoaded();
                }
            }

            @Override // com.umeng.message.api.UPushAdApi.AdLoadListener
            public void onFailure(UPushAdApi.AdType adType, String str) {
                BannerNativeAdWorker.this.loadNext();
                BannerNativeAdWorker.this.loadFailStat(str);
            }
        });
    }

    @Override // unnamed.BaseAdWorker3
    public void doShow(Activity activity) {
        // When params is null no factory is installed, and renderNativeView still runs.
        AdWorkerParams adWorkerParams = this.params;
        if (adWorkerParams != null) {
            adWorkerParams.setCusStyleRenderFactory((i, context, viewGroup, nativeAd) -> createRenderer(i, context, viewGroup, nativeAd));
        }
        renderNativeView();
    }

}
