/*
 * Banner worker that loads one native express ad through TTAdNative and shows it in the banner
 * container. loadAd requests a single ad sized to the container, keeps the first result in
 * expressAd, attaches the click, show and render listeners, then renders it. onRenderSuccess
 * stores the rendered view and its pixel size and then reports onAdLoaded. doShow, which should
 * run only after that, wraps the view in a centred FrameLayout inside the container. destroy
 * releases expressAd, after which doShow and getAdvertisersInformation have nothing to work with.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAd extends BaseAdWorker2 {

    /**
     * Rendered size in pixels, set only in onRenderSuccess; zero until then.
     */
    private int adHeight;
    private int adWidth;
    private TTNativeExpressAd expressAd;
    /**
     * Rendered view; doShow attaches nothing while it is null.
     */
    private View adView;

    public ExpressBannerAd(Context poolManager, AdSource model, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams config, String repeatAdTime) {
        super(poolManager, model, positionConfigItem, adListener, config, repeatAdTime);
    }

    @Override
    public void loadAd() {
        // Fallback width of 320 dp for when there is no container or it has not been measured yet,
        // which leaves the computed width at zero or below.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            // This local shadows the field adWidth; e.g. a 1080 px container with 30 px padding on
            // each side gives 1020 px, which is passed to px2dip.
            int adWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (adWidth > 0) {
                width = PxUtils.px2dip(adWidth);
            }
        }

        // Only one ad is requested, so the load callback uses ads.get(0).
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320);
        // The bid is attached only when bidResponse is non-empty; otherwise a plain load is made.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        getAdNative().loadNativeExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Records the failure with the code and message joined, then moves on through
                // loadNext.
                loadFailStat(code + StringDecoder.decode("") + message);
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list calls loadNext without recording a failure stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                final TTNativeExpressAd nativeExpressAd = ads.get(0);
                // Stored in the field so that render callbacks, doShow, destroy and
                // getAdvertisersInformation can reach the ad.
                expressAd = nativeExpressAd;
                handleMediaExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(ExpressBannerAd.this));
                // The listeners are attached before render() so that its callbacks are not missed.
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
                        loadFailStat(code + StringDecoder.decode("") + msg);
                        // A render failure counts as a load failure, and onAdLoaded is never
                        // reported for this ad.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // The SDK reports the size in dp; it is converted to px because doShow
                        // builds its LayoutParams in pixels.
                        adWidth = PxUtils.dip2px(width);
                        adHeight = PxUtils.dip2px(height);
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        // Loaded is reported only after rendering succeeds, not when the ad list
                        // arrives.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                expressAd.render();
            }
        });
    }

    @Override
    public String getBiddingToken8() {
        // Asks the SDK ad manager for a bidding token for this worker's ad slot.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 5);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Returns null until an ad has loaded, and again after destroy.
        if (expressAd == null) {
            return null;
        }
        // Reads the ad's internal data object by reflection
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // setAccessible lets get() read the field whatever its access modifier; a missing field
        // throws NoSuchFieldException to the caller.
        field.setAccessible(true);
        Object adData = field.get(expressAd);
        // getDeclaredMethod finds only methods declared on the data object's own class, not
        // inherited ones; a result that is not a JSONObject fails the cast.
        Method methodNet = adData.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) methodNet.invoke(adData);
    }

    @Override
    public void destroy() {
        // After the base cleanup, the ad is destroyed and nulled so that later calls see no ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Without an activity, nothing is shown and the dislike callback is not set.
        if (activity == null) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }

        if (expressAd != null) {
            // The dislike callback needs the activity, which is why it is registered here rather
            // than at load time.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Checks expressAd again because destroy may have nulled it before the user
                    // picks a dislike reason.
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        // Android throws IllegalStateException when a view that already has a parent is added, so
        // a second doShow adds nothing.
        if (adView != null && adView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup container = params.getBannerContainer();
                // The wrapper fills the container's width, wraps its content height and is
                // centred.
                LayoutParams containerLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new FrameLayout(activity);
                containerLp.gravity = Gravity.CENTER;
                container.addView(frameLayout, containerLp);
                // Uses the rendered pixel size only when both sides are positive; otherwise the
                // view gets the FrameLayout's default params.
                if (adWidth > 0 && adHeight > 0) {
                    LayoutParams lp = new LayoutParams(adWidth, adHeight);
                    lp.gravity = Gravity.CENTER;
                    frameLayout.addView(adView, lp);
                } else {
                    frameLayout.addView(adView);
                }
            }
        }
    }
}
