/*
 * Loads and shows an interstitial ad through UMUnionSdk and relays its events to the IAdListener
 * held by BaseAdWorker3. loadAfterInit requests the ad. On success it keeps the returned display
 * object in displayAd, attaches a close listener and reports onAdLoaded. A null result or a
 * failure instead calls loadNext and records a load-failure statistic. doShow acts only after a
 * successful load, because it checks displayAd, and it installs a show, click and failure callback
 * before showing. onDestroy releases displayAd, so a later doShow does nothing until another load
 * succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMUnionSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class InteractionAdWorker extends BaseAdWorker3 {

    /**
     * Null until a load succeeds and again after onDestroy; doShow treats a non-null value as the
     * ad being ready.
     */
    private UPushAdApi.AdDisplay displayAd;

    public InteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener2, AdWorkerParams workerParams, String log2) {
        super(context, adSource, positionConfigItem, adListener2, workerParams, log2);
    }


    @Override
    public void doShow(Activity activity) {
        // Without a loaded ad the call is ignored and no listener event fires.
        if (this.displayAd != null) {
            // Registered on the SDK rather than on displayAd, and before show(), so that events
            // raised while the ad is shown reach it.
            UMUnionSdk.setAdCallback(new UPushAdApi.AdCallback() {
                @Override
                public void onShow(UPushAdApi.AdType adType) {
                    LogUtils.logi(InteractionAdWorker.this.AD_LOG_TAG, StringDecoder.decode(""));
                    if (InteractionAdWorker.this.adListener != null) {
                        InteractionAdWorker.this.adListener.onAdShowed();
                    }
                }

                @Override
                public void onClicked(UPushAdApi.AdType adType) {
                    LogUtils.logi(InteractionAdWorker.this.AD_LOG_TAG, StringDecoder.decode(""));
                    if (InteractionAdWorker.this.adListener != null) {
                        InteractionAdWorker.this.adListener.onAdClicked();
                    }
                }

                @Override
                public void onFailure(UPushAdApi.AdType adType, String str) {
                    // Runs the callback's inherited onFailure first, then logs the SDK's message
                    // and reports a show failure.
                    super.onFailure(adType, str);
                    LogUtils.logi(InteractionAdWorker.this.AD_LOG_TAG, StringDecoder.decode("") + str);
                    if (InteractionAdWorker.this.adListener != null) {
                        InteractionAdWorker.this.adListener.onAdShowFailed();
                    }
                }
            });
            this.displayAd.show(activity);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }


    @Override
    public void loadAfterInit() {
        UMUnionSdk.getApi().loadInterstitialAd(null, new UPushAdApi.AdLoadListener<UPushAdApi.AdDisplay>() {
            @Override
            public void onSuccess(UPushAdApi.AdType adType, UPushAdApi.AdDisplay adDisplay) {
                // A success with no display object is handled like a failure: the worker moves on
                // to the next source and records the failure.
                if (adDisplay == null) {
                    InteractionAdWorker.this.loadNext();
                    InteractionAdWorker.this.loadFailStat(StringDecoder.decode(""));
                } else {
                    LogUtils.logi(InteractionAdWorker.this.AD_LOG_TAG, StringDecoder.decode(""));
                    InteractionAdWorker.this.displayAd = adDisplay;
                    // The close listener is attached before onAdLoaded fires, so a close after a
                    // show always reaches adListener.
                    InteractionAdWorker.this.displayAd.setAdCloseListener(new UPushAdApi.AdCloseListener() {
                        @Override
                        public void onClosed(UPushAdApi.AdType adType) {
                            if (InteractionAdWorker.this.adListener != null) {
                                InteractionAdWorker.this.adListener.onAdClosed();
                            }
                        }
                    });
                    if (InteractionAdWorker.this.adListener != null) {
                        InteractionAdWorker.this.adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType adType, String str) {
                // The SDK's failure message is passed on as the failure statistic.
                InteractionAdWorker.this.loadNext();
                InteractionAdWorker.this.loadFailStat(str);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; the display object is then destroyed and cleared so doShow
        // cannot use it again.
        super.onDestroy();
        if (this.displayAd != null) {
            this.displayAd.destroy();
            this.displayAd = null;
        }
    }
}
