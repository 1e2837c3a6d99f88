/*
 * Loads one native express ad through the qq.e SDK and shows it as a banner inside the container
 * from AdWorkerParams. loadAd builds a listener that forwards exposure, click and close events to
 * adListener. On success that listener keeps the first returned view and records its eCPM; an
 * empty result or error falls through to loadNext. The stored view is shared by the bidding
 * callbacks, doShow and getAdvertisersInformation, so they do nothing, or throw, before a
 * successful load. doShow centres the view in a wrapper frame and destroys the view once the
 * wrapper is removed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class GdtBannerAdWorker extends RewardVideoSource {

    /**
     * Holds the first view of the last successful load; it is null until onADLoaded receives a
     * non-empty list.
     */
    private NativeExpressADView adView;

    public GdtBannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String posId) {
        super(context, adSource, positionConfigItem, adListener, params, posId);
    }

    /**
     * Releases the SDK view; called when the wrapper frame added in doShow leaves the hierarchy.
     */
    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void loadAd() {
        NativeExpressAD.NativeExpressADListener mAdListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // adListener may be null, so each forwarded event is guarded.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Reports the failure, moves on to the next source through loadNext, then records
                // the error code and message joined by a decoded separator.
                reportWithPlaceholders("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list is handled like no fill but without the failure report and
                // stat that onNoAD sends.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }

                adView = list.get(0);
                AdData adData = adView.getBoundData();
                if (adData != null) {
                    // Feeds the bound data's eCPM and level into the price used for bidding.
                    updateEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                }

                // loadSucceed becomes true only after adView holds a view.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };

        Application application = this.application;

        // The activity is preferred as the SDK context, with a fallback to the application when
        // there is no activity.
        Context context = activity;
        if (context == null) {
            context = application;
        }

        // Width is in dp and a height of -2 means automatic. Without a container the width is 320.
        // With one, the container's inner width in px is converted, e.g. 1080 px minus 24 px
        // padding per side gives 1032 px, which is 344 dp at density 3. A width of 0 or less, as
        // before layout, keeps 320.
        ADSize adSize = null;
        if (params == null || params.getBannerContainer() == null) {
            adSize = new ADSize(320, -2);
        } else {
            ViewGroup bannerContainer = params.getBannerContainer();
            int bannerContainerWidth = bannerContainer.getWidth() - bannerContainer
                    .getPaddingLeft() - bannerContainer.getPaddingRight();
            int widthDp = 320;
            if (bannerContainerWidth > 0) {
                widthDp = SizeUtils.px2dp(bannerContainerWidth);
            }
            adSize = new ADSize(widthDp, -2);
        }
        NativeExpressAD adManager = null;
        // extraParam goes to the SDK constructor only when it is non-empty.
        if (TextUtils.isEmpty(extraParam)) {
            adManager = new NativeExpressAD(context, adSize,
                    positionId, mAdListener);
        } else {
            adManager = new NativeExpressAD(context, adSize,
                    positionId, mAdListener, extraParam);
        }
        VideoOption.Builder vob = new VideoOption.Builder();
        // Video creatives play muted, and the policy value 0 is passed to the SDK unchanged.
        vob.setAutoPlayPolicy(0)
                .setAutoPlayMuted(true);
        VideoOption option = vob.build();
        adManager.setVideoOption(option);
        // Requests exactly one ad, matching the use of list.get(0) in onADLoaded.
        adManager.loadAD(1);
    }

    @Override
    public void onBiddingWin() {
        // Win and loss notices need a loaded view and are skipped before a load.
        if (adView != null) {
            adView.sendWinNotification(winPrice);
        }
    }

    @Override
    public void onBiddingLoss(String bidType, int ecpm) {
        if (adView != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + bidType + StringDecoder.decode("") + ecpm);
            // Logs the source, position, bid type and price, then reports the competing eCPM and
            // bid type to the SDK with reason code 1.
            adView.sendLossNotification(ecpm, 1, bidType);
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Walks private SDK state by reflection: a field of the view, then a field declared two
        // superclasses up on that object, then a field of the resulting object, then a no-argument
        // method returning JSON. Any missing member throws, and a null adView gives a
        // NullPointerException, so callers must handle Throwable.
        Field adnField = adView.getClass().getDeclaredField(StringDecoder.decode(""));
        adnField.setAccessible(true);
        Object adn = adnField.get(adView);

        // Returns null when the object's class has no second-level superclass, for example when it
        // extends Object directly.
        Class<?> abstractLandingPage = adn.getClass().getSuperclass().getSuperclass();
        if (abstractLandingPage == null) {
            return null;
        }
        Field viewField = abstractLandingPage.getDeclaredField(StringDecoder.decode(""));
        viewField.setAccessible(true);
        Object adnView = viewField.get(adn);

        Field ddField = adnView.getClass().getDeclaredField(StringDecoder.decode(""));
        ddField.setAccessible(true);
        Object dc = ddField.get(adnView);
        Method getJSON = dc.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) getJSON.invoke(dc);
    }

    @Override
    public void doShow(Activity activity) {
        // A view that already has a parent is not added again, and nothing is shown when params or
        // the container is missing.
        if (adView == null || adView.getParent() != null || params == null) {
            return;
        }

        ViewGroup viewGroup = params.getBannerContainer();
        if (viewGroup == null) {
            return;
        }
        // Rendering is requested at show time rather than at load.
        adView.render();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A full-width wrapper frame centres the wrap-content ad view within the container.
        FrameLayout parentView = new FrameLayout(activity);
        layoutParams.gravity = Gravity.CENTER;
        viewGroup.addView(parentView, layoutParams);
        // 设置广告居中展示
        FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoLayoutParams.gravity = Gravity.CENTER;
        parentView.addView(adView, videoLayoutParams);

        // Removing the wrapper from the hierarchy destroys the ad view.
        ViewRemoveListeners.attachRemoveListener(parentView, adView, () -> {
            destroyAdView();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
