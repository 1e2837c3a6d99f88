/*
 * Loads and shows an MBridge native advanced ad as a feed item. loadNativeAd needs a host activity
 * and sizes the ad view to the banner container width (or screen width) at a 1.28 ratio. It then
 * wires SDK callbacks to the shared IAdListener and starts loading. doShow later attaches the
 * ready ad view to the banner container. destroy detaches and releases the handler, after which
 * doShow reports a failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Mintegral 信息流广告加载器
 */
public class MintegralNativeFeedAdWorker extends BaseFeedAdWorker {
    /**
     * Created per load and cleared by destroy; null means nothing was loaded or it was already
     * released.
     */
    private MBNativeAdvancedHandler nativeAdHandler;
    public MintegralNativeFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                       IAdListener adListener, AdWorkerParams requestParam, String requestId) {
        super(context, adSource, positionConfigItem, adListener, requestParam, requestId);
    }

    @Override
    public void loadNativeAd() {
        // Without an activity the handler cannot be built, so the failure is recorded and the next
        // source is tried.
        if (hostActivity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, msg);
            loadFailStat(msg);
            loadNext();
            return;
        }

        int realWidth = 0;
        if (params != null && params.getBannerContainer() != null) {
            realWidth = params.getBannerContainer().getWidth();
        }
        // A container that has not been laid out reports width 0, hence the screen-width fallback.
        if (realWidth == 0) {
            realWidth = ScreenUtils.getScreenWidth();
        }
        // Height is width / 1.28 truncated; for example, 1080 gives 843.
        int realHeight = (int) ((float) realWidth / 1.28f);
        nativeAdHandler = new MBNativeAdvancedHandler(hostActivity, portionId, portionId2);
        nativeAdHandler.setNativeViewSize(realWidth, realHeight);
        nativeAdHandler.setCloseButtonState(MBMultiStateEnum.positive);
        nativeAdHandler.setPlayMuteState(1);
        nativeAdHandler.autoLoopPlay(3);
        // closeFullScreen, onLeaveApp and showFullScreen only log, and the impression callback
        // maps to onAdShowed.
        nativeAdHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onClose(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String message) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + message);
                // Records the failure before trying the next source; neither step depends on
                // adListener.
                loadFailStat(message);
                loadNext();
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

        });
        nativeAdHandler.load();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Detaches the ad view from whatever parent holds it before release, so no released view
        // stays in the layout. Removal errors are logged, and release still happens.
        if (nativeAdHandler != null) {
            if (nativeAdHandler.getAdViewGroup() != null && nativeAdHandler.getAdViewGroup().getParent() != null) {
                final ViewGroup parent = (ViewGroup) nativeAdHandler.getAdViewGroup().getParent();
                try {
                    parent.removeView(nativeAdHandler.getAdViewGroup());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            nativeAdHandler.release();
            // Nulling makes a second destroy a no-op and makes a later doShow report failure.
            nativeAdHandler = null;
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        // Opts this source out of eCPM calculation; no price is ever set in this worker.
        return false;
    }

    private void reportShowFailure(String msg) {
        // Prefixes the message and records it through loadFailStat. It then sends an ErrorInfo
        // with code -1 to listeners implementing IAdListener2, or the plain callback otherwise.
        msg = StringDecoder.decode("") + msg;
        LogUtils.logi(null, StringDecoder.decode("") + msg);
        loadFailStat(msg);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, msg));
        } else {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void doShow(Activity activity) {
        if (nativeAdHandler == null) {
            reportShowFailure(StringDecoder.decode(""));
            return;
        }
        boolean isShowSuccess = false;
        // Shows only when the ad is ready, a container exists and the ad view is not already
        // attached elsewhere; every other case falls through to a show failure.
        if (nativeAdHandler != null && nativeAdHandler.isReady()) {
            ViewGroup adContent = nativeAdHandler.getAdViewGroup();
            if (params.getBannerContainer() != null) {
                if (adContent.getParent() == null) {
                    isShowSuccess = true;
                    // The SDK gets the showing activity before the view is attached, held through
                    // a WeakReference so it does not keep the activity alive.
                    MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
                    params.getBannerContainer().addView(adContent);
                    // onResume follows addView, so the handler is resumed only once its view is
                    // attached.
                    nativeAdHandler.onResume();
                }
            }
        }
        if (!isShowSuccess) {
            if (adListener != null) {
                reportShowFailure(StringDecoder.decode(""));
            }
        }
    }

}
