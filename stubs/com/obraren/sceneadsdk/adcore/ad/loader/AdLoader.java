// Stand-in for the maker's ad SDK AdLoader: one ad source's loader of a position. No ad network is reached here, so
// load() records "no ad" and tells the listener onAdFailed.
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.NativeInteractionDialog;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdLayFactory;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AdLoader {
    private static final String NO_AD = "no ad";

    public final String AD_LOG_TAG;
    public final Context context;
    public final Context application;
    public final AdSource source;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public IAdListener adListener;
    public final AdWorkerParams params;
    public final String positionId;
    public final String portionId;
    public final String sceneAdId;
    public final int adType;
    public int adStyle;
    public NativeAd<?> nativeAdData;
    public NativeInteractionDialog mNativeInteractionDialog;
    public final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    public boolean loadSucceed;
    public boolean mHasLoadResult;
    public boolean hasCallBackADLoadORADFailed;
    public boolean biddingS2sGetPriceSucceed;
    public boolean biddingS2sHadLoadGetNoAD;
    public Double curADSourceEcpmPrice;

    private AdWorker targetWorker;
    private SceneAdRequest sceneAdRequest;
    private String sessionId;
    private int cacheExpireTime;
    private boolean cache;
    private boolean highEcpmPoolCache;
    private boolean vAdPosIdRequest;
    private boolean needRecordShowCount;
    private long requestConfigTimeCost;
    private int cacheQuoteCount;
    private boolean destroyed;
    private final Map<String, Object> extraStatistics = new HashMap<>();

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String positionId) {
        this.context = context;
        this.application = context != null ? context.getApplicationContext() : null;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.positionId = positionId;
        this.portionId = positionId;
        this.sceneAdId = positionConfigItem != null ? positionConfigItem.getAdProductID() : null;
        this.adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        this.AD_LOG_TAG = "AdLoader_" + positionId;
    }

    /** Starts the ad network's own request; subclasses hold it. */
    public abstract void loadAfterInit();

    public abstract void doShow(Activity activity);

    /** No ad network is reached here: record the failure and report it. */
    public void load() {
        loadFailStat(NO_AD);
        loadNext();
    }

    public void loadNext() {
        if (destroyed) {
            return;
        }
        if (adListener != null && !hasCallBackADLoadORADFailed) {
            hasCallBackADLoadORADFailed = true;
            adListener.onAdFailed(NO_AD);
        }
    }

    public void loadFailStat(String msg) {
        mHasLoadResult = true;
        LogUtils.logi(AD_LOG_TAG, "load failed: " + msg);
    }

    public void loadFailStat(int code, String msg) {
        loadFailStat(code + ": " + msg);
    }

    public void showFailStat(String msg) {
        LogUtils.logi(AD_LOG_TAG, "show failed: " + msg);
    }

    /** Shows the next loader's ad in place of this one; no loader follows here, so nothing could be shown. */
    public void showNext(Activity activity) {
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /** Draws the loaded native ad into the worker's banner container. */
    public void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null || nativeAdData == null) {
            return;
        }
        INativeAdRender render = null;
        if (params.getCusStyleRenderFactory() != null) {
            render = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, context, container, nativeAdData);
        }
        if (render == null) {
            render = NativeAdLayFactory.getNativeAdRender(adStyle, context, container, nativeAdData);
        }
        container.removeAllViews();
        container.addView(render.getAdContainer());
        render.setNativeDate(nativeAdData);
    }

    /** Shows the loaded native ad as an interstitial dialog. */
    public void renderNativeInteraction(Activity activity) {
        if (activity == null || nativeAdData == null) {
            return;
        }
        FrameLayout content = new FrameLayout(activity);
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(adStyle, activity, content, nativeAdData);
        content.addView(render.getAdContainer());
        render.setNativeDate(nativeAdData);
        View close = render.getCloseBtn();
        mNativeInteractionDialog = new NativeInteractionDialog(activity);
        mNativeInteractionDialog.setContentView(content);
        if (close != null) {
            close.setOnClickListener(v -> {
                mNativeInteractionDialog.dismiss();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            });
        }
        mNativeInteractionDialog.show();
    }

    /** Runs a task of this loader on the main thread. */
    public void runTask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The user id a reward callback names: this device's Android id. */
    public String makeRewardCallbackUserid() {
        return application != null ? Machine.getAndroidId(application) : null;
    }

    /** The extra data a reward callback carries: this request's session id. */
    public String makeRewardCallbackExtraData() {
        return sessionId;
    }

    public void destroy() {
        destroyed = true;
    }

    public AdSource getSource() {
        return source;
    }

    public IAdListener getSourceListener() {
        return adListener;
    }

    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public int getPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPriorityS() {
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public Map<String, Object> getExtraStatistics() {
        return extraStatistics;
    }

    /** The loader after this one; this stand-in chains none (the SDK's chain classes keep their own order). */
    public AdLoader getNextLoader() {
        return null;
    }

    /** The first loader of this chain that loaded an ad; none ever does here. */
    public AdLoader getSucceedLoader() {
        return loadSucceed ? this : null;
    }

    public AdLoader getSucceedLoaderConsiderS2S() {
        return getSucceedLoader();
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker targetWorker) {
        this.targetWorker = targetWorker;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        mStatisticsAdBean.setSessionId(sessionId);
    }

    public void setImpressionOrder(int impressionOrder) {
        mStatisticsAdBean.setImpressionOrder(impressionOrder);
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public boolean isCache() {
        return cache;
    }

    /** Marks this loader as the cached copy of its ad and returns it. */
    public AdLoader toCache() {
        cache = true;
        return this;
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    public boolean isVADPosIdRequest() {
        return vAdPosIdRequest;
    }

    public void setVADPosIdRequest() {
        vAdPosIdRequest = true;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.requestConfigTimeCost = requestConfigTimeCost;
    }

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportPreLoad() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isVideo() {
        return false;
    }

    public boolean isBiddingMode() {
        return false;
    }

    public boolean isBiddingModeS2s() {
        return false;
    }

    public boolean isMultilevelMode() {
        return false;
    }

    public boolean isHasTransferShow() {
        return false;
    }

    public void markParentHasProcess() {
    }

    public double getEcpm() {
        return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : 0;
    }

    public double getEcpmByProperty() {
        return getEcpm();
    }

    public int getIndex() {
        return 0;
    }

    public int getWeightL() {
        return 0;
    }

    public void biddingECPMWin(AdLoader rival) {
    }

    public void biddingECPMLoss(AdLoader winner) {
    }

    public int getErrorClickRate() {
        return 0;
    }

    public int getMaxCountDownTime() {
        return 0;
    }

    public boolean enableNativeDownloadGuide() {
        return false;
    }

    public boolean isWrapHeight() {
        return false;
    }

    public Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public void setAdvertisersEvent() {
    }

    /** Ad statistics: recorded nothing. */
    public void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
    }

    public void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
    }

    public void doAdClickStatistics(SceneAdRequest sceneAdRequest, String placementId, String sourceType) {
    }

    public void doAdShowStatistics(SceneAdRequest sceneAdRequest, String placementId, String sourceType) {
    }
}
