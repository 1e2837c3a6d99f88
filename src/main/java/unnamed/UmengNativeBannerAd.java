/*
 * Loads a banner-type native ad through UMUnionSdk once initialisation is done. On success it
 * wraps the ad in UmengNativeAd, stores it in the inherited nativeAdData and tells the listener it
 * loaded. On failure it moves on with loadNext and records a failure statistic. Showing renders
 * that stored ad through the inherited renderNativeView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Umeng Native Banner Ad
 */
public class UmengNativeBannerAd extends BaseAdWorker3 {

    public UmengNativeBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSourceId);
    }

    @Override
    public void doShow(Activity activity) {
        // The activity is not used; rendering relies on the ad stored by loadAfterInit.
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void loadAfterInit() {
        UMUnionSdk.loadNativeBannerAd(new UPushAdApi.AdLoadListener<UMNativeAD>(){
            @Override
            public void onSuccess(UPushAdApi.AdType type, UMNativeAD ad) {
                // A success callback with no ad is treated like a failure: loading moves on and a
                // failure is recorded.
                if (ad == null){
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // The wrapper keeps the listener so later ad events can reach it; the listener may
                // be null, hence the check before onAdLoaded.
                nativeAdData = new UmengNativeAd(ad, adListener);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType type, String err) {
                // The error text from the SDK is passed on unchanged as the failure reason.
                loadNext();
                loadFailStat(err);
            }
        });
    }
}
