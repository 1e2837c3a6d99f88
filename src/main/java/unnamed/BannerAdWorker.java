/*
 * Loads and shows a full-width banner ad from the QySdk SDK for one ad position and forwards its
 * callbacks to adListener. loadAfterInit requests a banner slot keyed by positionId with this
 * object as load listener, and a successful onBannerAdLoad stores the banner and its view in the
 * two fields. doShow only works after that: it sets an interaction listener and adds the cached
 * view to the banner container from params. Interaction events are logged and forwarded on the UI
 * thread, and a close also detaches the view again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class BannerAdWorker extends BaseAdWorker4 implements IQYNative.BannerAdListener {

    /**
     * SDK banner kept from a successful load; null before one and after destroy.
     */
    private IQyBanner banner;

    /**
     * View taken from banner at load time; doShow adds this exact view and onAdClose removes it.
     */
    private View bannerView;

    public BannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adWorkerListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfig, adWorkerListener, params, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public boolean isVideo() {
        // With no loaded banner the ad is not treated as video; otherwise the SDK's render type is
        // compared, ignoring case, to a decoded constant.
        if (banner != null) {
            String renderType = banner.getRenderType();
            return StringDecoder.decode("").equalsIgnoreCase(renderType);
        }
        return false;
    }

    @Override
    public void destroy() {
        if (banner != null) {
            // Releases the SDK object before the base class cleans up; clearing the field also
            // makes isVideo return false afterwards.
            banner.destroy();
            banner = null;
        }
        super.destroy();
    }

    @Override
    public void loadAfterInit() {
        // Asks for the full-width style with negative feedback enabled; the result comes back
        // through this object's BannerAdListener methods.
        QyAdSlot adSlot = QyAdSlot.newQyBannerAdSlot()
                .codeId(positionId)
                .bannerStyle(QyBannerStyle.QYBANNER_FULL)
                .supportNegativeFeedback(true)
                .build();
        QyClient adClient = QySdk.getAdClient();
        // When the SDK has no client, no request is made and neither onBannerAdLoad nor onError
        // runs for this load.
        if (adClient != null) {
            adClient.createAdNative(context).loadBannerAd(adSlot, this);
        }
    }

    @Override
    public void onError(int errorCode) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + errorCode);
        handleLoadError(errorCode, null);
    }

    @Override
    public void onBannerAdLoad(IQyBanner iQyBanner) {
        // A banner counts as loaded only if it also has a view, since doShow needs that view;
        // anything less goes through onError as code -1.
        if (iQyBanner != null && iQyBanner.getBannerView() != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            banner = iQyBanner;
            bannerView = banner.getBannerView();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        } else {
            onError(-1);
        }
    }

    @Override
    public void doShow(final Activity activity) {
        // Returns when nothing was loaded or the view already has a parent, so a repeated call
        // never adds it twice; Android throws when a view that has a parent is added again.
        if (bannerView == null || bannerView.getParent() != null) {
            return;
        }
        // Without a container in params nothing is attached and no interaction listener is set.
        if (params != null && params.getBannerContainer() != null) {
            banner.setBannerInteractionListener(new IQyBanner.IAdInteractionListener() {
                @Override
                public void onAdShow() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    // The call to adListener is posted through ThreadUtils.runInUiThread, as are
                    // the other forwarded events below.
                    ThreadUtils.runInUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }

                @Override
                public void onAdClick() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }
                    });
                }

                @Override
                public void onAdClose() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            // 关闭后把广告视图从容器中移除
                            ViewGroup mBannerContainer;
                            // The container is read from params again at close time, and the view
                            // is removed only while still attached, so a second close removes
                            // nothing.
                            if (params == null) {
                                mBannerContainer = null;
                            } else {
                                mBannerContainer = params.getBannerContainer();
                            }
                            if (mBannerContainer != null && bannerView != null) {
                                if (bannerView.getParent() != null) {
                                    mBannerContainer.removeView(bannerView);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onAdStart() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                }

                @Override
                public void onAdStop() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                }

                @Override
                public void onAdComplete() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                    });
                }

                @Override
                public void onAdPlayError() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                    ThreadUtils.runInUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Listeners of the newer interface get an ErrorInfo with code -1,
                            // plain listeners get the no-argument call, and a null listener
                            // matches neither branch.
                            if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, getErrorMessage(-1, null)));
                            } else if (adListener instanceof IAdListener) {
                                adListener.onAdShowFailed();
                            }
                        }
                    });
                }

                @Override
                public void onRenderSuccess() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                }
            });
            // Added after the interaction listener is set, so the listener is in place before the
            // view is on screen.
            params.getBannerContainer().addView(bannerView);
        }
    }
}
