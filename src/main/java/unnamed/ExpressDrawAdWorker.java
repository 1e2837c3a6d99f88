/*
 * Loads one draw-feed express ad through TTAdNative for positionId, renders it, and adds its view
 * to the banner container from params when shown. loadAd sizes the slot from that container or
 * from the screen. A load error or a render failure records a failure stat and calls loadNext; an
 * empty result only calls loadNext. The listener hears onAdLoaded only after rendering succeeds.
 * doShow has an effect only after a load has set expressAd, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：draw视频模板
 */
public class ExpressDrawAdWorker extends BaseAdWorker2 {

    /**
     * Assigned in onNativeExpressAdLoad and cleared in destroy; it stays null until a load returns
     * at least one ad.
     */
    public TTNativeExpressAd expressAd;

    public ExpressDrawAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    public void loadAd() {
        // The app screen size is the fallback when the container is absent or has not been
        // measured.
        int expressViewWidth = ScreenUtils.getAppScreenWidth();
        int expressViewHeight = ScreenUtils.getAppScreenHeight();
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            int height = params.getBannerContainer().getHeight();
            // Both sides must be positive because an unmeasured view reports 0. For example, a
            // container of 1080 by 0 keeps the screen size.
            if (width > 0 && height > 0) {
                expressViewWidth = width;
                expressViewHeight = height;
            }
        }

        final int finalExpressViewWidth = expressViewWidth;
        final int finalExpressViewHeight = expressViewHeight;

        // The same pixel values feed both sizes: converted to dp for the express view, and left in
        // px for the image size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(finalExpressViewWidth), PxUtils.px2dip(finalExpressViewHeight))
                .setImageAcceptedSize(finalExpressViewWidth, finalExpressViewHeight)
                .setOrientation(1);

        // A bid string is attached only when it is non-empty.
        if (!TextUtils.isEmpty(bid)) {
            builder.withBid(bid);
        }
        AdSlot adSlot = builder
                .build();

        getAdNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                loadFailStat(i + StringDecoder.decode("") + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result records no failure stat; the next source is tried directly.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1).
                expressAd = ads.get(0);
                handleMediaExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadListener(ExpressDrawAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                        // Here loadNext runs before the failure stat is recorded, the reverse of
                        // the order in onError.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            // onAdLoaded is reported after rendering rather than on load, so the
                            // listener hears it only once the view is ready.
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Rendering is what leads to onRenderSuccess or onRenderFail above.
                expressAd.render();
            }
        });
    }

    @Override
    public String getBiddingToken9() {
        return TTAdSdk.getAdManager().getBiddingToken(getBiddingParams(), true, 9);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field declared two superclasses above the ad's runtime class, then calls
        // a no-argument method on its value. A missing field or method, or a null expressAd,
        // reaches the caller as a Throwable.
        Field f = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object o = f.get(expressAd);
        Method m = o.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) m.invoke(o);
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first. The ad is then released and its reference dropped, so a later
        // doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (expressAd == null) {
            return;
        }
        View adView = expressAd.getExpressAdView();
        // The view is added only if it has no parent, so repeated doShow calls do not add it twice
        // or take it from another container.
        if (adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }
}
