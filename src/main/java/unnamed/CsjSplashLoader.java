/*
 * Loads a splash ad through the TT ad SDK for one ad position and reports load, show, click, skip
 * and finish events to the shared ad listener. loadAd builds the ad slot and stores the loaded ad,
 * which doShow later adds to the banner container. When the position uses icon mode, the slot is
 * sized to that container and the loaded ad is wired to a SplashClickEyeHelper and the
 * SplashClickEyeManager singleton, which shrink the splash into a small view. The helper records
 * SDK support in the manager and releases the manager when the animation finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashLoader extends BaseAdWorker2 {

    /**
     * Set only when a load succeeds. After an error or timeout it stays null, so doShow does
     * nothing and getAdvertisersInformation throws.
     */
    private TTSplashAd splashAd;
    private SplashClickEyeHelper clickEyeHelper;
    private SplashClickEyeManager clickEyeManager;
    /**
     * Read once from the position config. It picks the slot builder in loadAd, turns on the
     * click-eye setup after loading, and turns on the support log on skip or time over.
     */
    private boolean useIcon;

    public CsjSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String posId) {
        super(context, adSource, positionConfigItem, adListener, params, posId);
        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Runs only in icon mode. It logs a message that includes whether the SDK supports click-eye,
     * and in debug builds also shows it as a toast when support is missing.
     */
    private void logClickEyeSupport() {
        if (useIcon) {
            boolean support = TTSplashUtil.isSupportSplashClickEye();
            String message = StringDecoder.decode("") + support;
            LogUtils.logw(null, message);
            if (SceneAdSdk.isDebug() && !support) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Needs an Activity context because the manager is attached to that activity's decor view.
     * With any other context it logs an error and leaves the click-eye unset.
     */
    private void showClickEye(TTSplashAd ad, View container) {
        if (ad == null || container == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }
        Activity activity = (Activity) context;
        // The helper animates the banner container, not the splash view, and holds the activity
        // only through a soft reference.
        clickEyeHelper = new SplashClickEyeHelper(activity, ad, params.getBannerContainer(), params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeHelper);
        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.attach(ad, container, activity.getWindow().getDecorView());
    }

    @Override
    public void loadAd() {
        AdSlot adSlot;
        // Icon mode builds its own slot, starting at 1080 by 1920. The default mode uses the base
        // class slot.
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            boolean isBid = !TextUtils.isEmpty(bidToken);
            // 设置开屏接入方式，开屏点睛
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();
                // A container that is not yet laid out reports zero size, so the app screen size
                // is used. For example, a 0 by 0 container on a 1080 by 2340 screen gives 1080 by
                // 2340. With no container at all, 1080 by 1920 stays.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            if (isBid) {
                builder.withBid(bidToken);
            }
            adSlot = builder.build();
        } else {
            adSlot = createAdSlot();
        }

        // The last argument is the SDK load timeout in milliseconds. When it runs out, onTimeout
        // fires.
        getAdNative().loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Both failure paths move on to the next source before recording the failure.
                // onError records the code joined with the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onTimeout() {
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                splashAd = ad;
                setMediaExtras(splashAd.getMediaExtraInfo());

                if (!useIcon) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                } else {
                    LogUtils.logw(AD_LOG_TAG, StringDecoder.decode(""));
                    // The click-eye setup runs before onAdLoaded, so the helper is already
                    // registered when the caller learns the ad is ready.
                    showClickEye(splashAd, splashAd.getSplashView());
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                splashAd.setDownloadListener(new AppDownloadListener(CsjSplashLoader.this));
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        // After a click, the small click-eye view is taken off screen and the
                        // reference is cleared, so it is not removed twice.
                        if (clickEyeHelper != null && clickEyeHelper.clickEyeView != null) {
                            TTSplashUtil.removeFromParent(clickEyeHelper.clickEyeView);
                            clickEyeHelper.clickEyeView = null;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    // Skip and time over both log click-eye support. Skip reports a close, while
                    // time over reports a finished video.
                    @Override
                    public void onAdSkip() {
                        logClickEyeSupport();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        logClickEyeSupport();
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });

            }
        }, 5000);
    }

    @Override
    public Object getAdObject() {
        return splashAd;
    }

    @Override
    public String getBiddingToken5() {
        // Uses the base class slot even in icon mode. The remaining arguments are passed to the
        // SDK as given.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
    }

    @Override
    public void doShow(Activity activity) {
        // Adds the splash view only when an ad has loaded, the view has no parent yet and a
        // container exists. ViewGroup.addView throws if the child already has a parent, so a
        // repeated call is skipped.
        if (splashAd != null && splashAd.getSplashView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(splashAd.getSplashView());
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object by reflection, calls a no-argument method on
        // that value and casts the result to JSONObject. A missing field or method, a null ad, or
        // a result of another type makes this throw to the caller.
        Field declaredField = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object vadPlayer = declaredField.get(splashAd);
        Method method = vadPlayer.getClass().getDeclaredMethod(StringDecoder.decode(""));
        Object advertiserJson = method.invoke(vadPlayer);
        return (JSONObject) advertiserJson;
    }

    /**
     * Receives the SDK click-eye callbacks for one splash ad. It records support in the manager,
     * runs the shrink animation into the activity content view when animation is on, and releases
     * the manager at the end.
     */
    public static class SplashClickEyeHelper implements ISplashClickEyeListener {
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View containerView;
        private boolean showAnimation;

        private View clickEyeView;

        public SplashClickEyeHelper(Activity activity, TTSplashAd splashAd, View containerView, boolean showAnimation) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.containerView = containerView;
            this.showAnimation = showAnimation;
        }

        /**
         * Stores the SDK support flag in the manager, where onSplashClickEyeAnimationFinish reads
         * it later. This always returns false.
         */
        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.setClickEyeShown(isSupport);
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            if (showAnimation) {
                showClickEyeView();
            }
        }

        private void showClickEyeView() {
            // The activity, ad and container must all be present. Otherwise no small view is made
            // and clickEyeView stays null.
            if (activityRef.get() != null && splashAd != null && containerView != null) {
                SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
                ViewGroup topContentView = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
                ViewGroup mSkipContainer = topContentView;
                clickEyeView = manager.animateToContainer(containerView, topContentView, mSkipContainer, new SplashClickEyeManager.ClickEyeListener() {
                    @Override
                    public void onStart(int animationTime) {
                    }

                    @Override
                    public void onEnd() {
                        // When the manager's animation ends, the SDK is told the click-eye
                        // animation has finished.
                        if (splashAd != null) {
                            splashAd.splashClickEyeAnimationFinish();
                        }
                    }

                });
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            // The small view is removed only when animation was on and support was recorded as
            // true. The manager is released in every case.
            final SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            boolean isValid = manager.isClickEyeShown();
            //判断是否之前显示了点睛动画
            if (showAnimation && isValid) {
                LogUtils.logi(null, StringDecoder.decode(""));
                TTSplashUtil.removeFromParent(clickEyeView);
            }
            //点睛结束，释放资源
            manager.release();
        }
    }
}
