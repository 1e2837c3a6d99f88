/*
 * Loads and shows a banner ad through the Bytedance mediation SDK. loadAfterInit creates the
 * TTBannerView and attaches a listener that forwards show, close and click events to adListener.
 * It then queues loadBannerAd through runTask. The load result reaches adListener.onAdLoaded, or,
 * on failure, a failure statistic followed by loadNext. doShow adds the loaded banner to the
 * container from params, so it depends on loadAfterInit having run. destroy releases the base
 * loader and then the banner view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

/**
 * 穿山甲的banner广告
 */
public class CsjBannerLoader extends BaseCsjMediationLoader {

    /**
     * Created in loadAfterInit and null before it runs, which is why destroy checks it.
     */
    private TTBannerView bannerView;

    public CsjBannerLoader(Context context, AdSource adInfo,
                           PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                           AdWorkerParams params, String sceneAdId) {
        super(context, adInfo, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void loadAfterInit() {
        //创建Banner广告视图
        bannerView = new TTBannerView(context, positionId);
        //设置广告轮播时间
        bannerView.setRefreshTime(9999);
        //设置右上角关闭可点击
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The platform and rit ids that the mediation actually served are recorded before
                // the listener hears of the show.
                updateSourceInfo(bannerView.getAdNetworkPlatformId(), bannerView.getAdNetworkRitId());

                // adListener may be null, so each forwarding callback checks it first.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdOpened() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        // The listener is attached before the load is queued.
        runTask(() -> loadBannerAd());
    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd() {
        // The slot allows deep links, uses banner size 6 and a 300x150 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setBannerSize(6)
                .setImageAdSize(300, 150)
                .build();
        // 加载广告
        bannerView.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // The error text joins the mediation code and message with the third-party SDK's
                // code and message.
                String errorMsg = adError.code + StringDecoder.decode("") +
                        adError.message + StringDecoder.decode("") +
                        adError.thirdSdkErrorCode + StringDecoder.decode("") +
                        adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);

                // The failure is recorded first, then loadNext is called. adListener receives no
                // callback on this path.
                loadFailStat(errorMsg);

                loadNext();
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // The banner's view goes into the container from params. This relies on bannerView having
        // been created by loadAfterInit.
        params.getBannerContainer().addView(bannerView.getBannerView());
    }
}
