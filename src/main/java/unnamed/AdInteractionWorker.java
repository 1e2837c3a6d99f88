/*
 * Loads an interaction ad from the ad SDK and shows it, reporting each stage to the listener.
 * loadAd asks the SDK's ad-native object for an ad using the slot from getAdSlot(). On failure it
 * hands over to loadNext and records a failure stat. On success it keeps the ad, attaches download
 * and interaction listeners, and forwards click, dismiss and show events to adListener as
 * onAdClicked, onAdClosed and onAdShowed. doShow acts only after a successful load.
 * getBiddingToken7 builds a bidding token for the same slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdInteractionWorker extends BaseAdWorker2 {

    private TTInteractionAd interactionAd;

    public AdInteractionWorker(Context ctx,
                               AdSource adSource,
                               PositionConfigBean.PositionConfigItem adPositionItem,
                               IAdListener adListener,
                               AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, adPositionItem, adListener, params, sceneAdId);
    }

    @Override
    public void loadAd() {
        // The SDK returns results asynchronously through this listener, so interactionAd stays
        // null until onInteractionAdLoad runs.
        this.getAdNative().loadInteractionAd(getAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                        + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // A failed request passes control to loadNext, then records the error code and
                // message joined into one fail reason.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // The stored ad is what doShow later displays; until this point doShow is a no-op.
                interactionAd = ad;
                setMediaExtraInfo(interactionAd.getMediaExtraInfo());
                // The download listener receives this worker, so download callbacks for the ad are
                // tied to it.
                interactionAd.setDownloadListener(new AppDownloadListener(AdInteractionWorker.this));
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
                // onAdLoaded fires only after both listeners are attached, so a show triggered
                // from this callback already reports shows, clicks and closes.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public String getBiddingToken7() {
        // Uses the same ad slot as loadAd, so the token describes the slot that will be requested.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 2);
    }

    @Override
    public void doShow(Activity activity) {
        // With no loaded ad or no activity, the call does nothing and notifies nobody.
        if (interactionAd != null) {
            if (activity != null) {
                interactionAd.showInteractionAd(activity);
            }
        }
    }
}
