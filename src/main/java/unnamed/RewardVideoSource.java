/*
 * Base class for reward-video ad workers that load through RewardVideoAD and add bidding on top of
 * BaseAdWorker. loadAfterInit chooses the path. For a bidding position in S2S mode, it requests a
 * bid with the SDK buyer id, takes the first bid of the first seat, divides its price by 100 and
 * passes the token, price and notice URLs to applyEcpm. In every other case it clears
 * positionOverride and ecpmPrice and loads directly. The show and win reports then send the stored
 * notice URLs with placeholders replaced by the price, the winning source label and a reason code.
 * Subclasses supply onBiddingWin and onBiddingLoss for bidding that is not S2S.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import java.util.List;

import org.json.JSONObject;

/**
 * 激励视频类
 */
public abstract class RewardVideoSource extends BaseAdWorker {

    /**
     * Holds the Activity behind the constructor's context, or the top Activity when that context
     * has none. isSupportCache allows caching only while this field is non-null.
     */
    public Activity activity;
    /**
     * 竞价方式
     */
    public final int biddingType = AdConfigManager.getInstance().getBidType();

    /**
     * Placeholder tokens searched for in the notice URLs. reportWithPlaceholders and reportWin
     * replace them with the price, the winning source label and the reason code.
     */
    private static final String winNoticePrice = DataEncoder.encode("");
    private static final String winNoticeAdLabel = DataEncoder.encode("");
    private static final String lossNoticeLoseReason = DataEncoder.encode("");

    public RewardVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sessionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sessionId);
        // The Activity is resolved once, here. getTopActivity is the fallback for a context that
        // is not an Activity, such as the application context.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Sends nothing unless the worker is a bidding position in S2S mode and has a showUrl. A zero
     * winEcpm fills the price with an empty string. For example, the failure call ("", 0, MODE_4)
     * sends an empty price, an empty label and reason 4, while reportShow sends this worker's
     * label, its ecpm and reason 1. The filled URL overwrites showUrl, so a second call sends the
     * already-filled URL.
     */
    public void reportWithPlaceholders(String winAdSource, int winEcpm, int bidType) {
        if (showUrl != null && property == BiddingMode.PROPERTY_BIDDING && biddingType == BiddingMode.S2S_MODE) {
            showUrl = showUrl.replace(winNoticePrice, winEcpm == 0 ? "" : String.valueOf(winEcpm)).replace(winNoticeAdLabel, winAdSource).replace(lossNoticeLoseReason, String.valueOf(bidType));
            LogUtils.logd(AD_LOG_TAG + DataEncoder.encode(""), DataEncoder.encode("") + showUrl);
            AdRequestBuilder.create(SceneAdSdk.getApplication())
                    .setUrl(showUrl)
                    .onSuccess(this::onUrlReportSuccess)
                    .onFail(this::onUrlReportError)
                    .build().send();
        }
    }

    @Override
    public void reportShow() {
        reportWithPlaceholders(AdSourceLabels.getLabel(worker.getSource().getSourceType()), ecpm, 1);
    }

    @Override
    public void reportWin() {
        // Uses the same gating as reportWithPlaceholders, but fills only the price placeholder,
        // taken from winPrice. A winPrice of 0 leaves the price empty.
        if (winUrl != null && property == BiddingMode.PROPERTY_BIDDING && biddingType == BiddingMode.S2S_MODE) {
            winUrl = winUrl.replace(winNoticePrice, winPrice == 0 ? "" : String.valueOf(winPrice));
            LogUtils.logd(AD_LOG_TAG + DataEncoder.encode(""), DataEncoder.encode("") + winUrl);
            AdRequestBuilder.create(SceneAdSdk.getApplication())
                    .setUrl(winUrl)
                    .onSuccess(this::onSendSuccess)
                    .onFail(this::onSendError)
                    .build().send();
        }
    }

    /**
     * The four request callbacks only log. A failed notice request is neither retried nor reported
     * further.
     */
    private void onSendSuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + DataEncoder.encode(""), DataEncoder.encode(""));
    }

    private void onSendError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + DataEncoder.encode(""), DataEncoder.encode(""));
    }

    private void onUrlReportSuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + DataEncoder.encode(""), DataEncoder.encode(""));
    }

    private void onUrlReportError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + DataEncoder.encode(""), DataEncoder.encode(""));
    }

    public RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener adListener, String loadAdParams) {
        RewardVideoAD rewardVideoAD;
        // The five-argument constructor is used only when loadAdParams is non-empty. Both paths
        // then attach server-side verification options, so the reward callback carries the user id
        // and extra data from makeRewardCallbackUserid and makeRewardCallbackExtraData.
        if (TextUtils.isEmpty(loadAdParams)) {
            rewardVideoAD = new RewardVideoAD(context, posId, adListener);
        } else {
            rewardVideoAD = new RewardVideoAD(context, posId, adListener, true, loadAdParams);
        }
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())  // 设置广点通激励视频服务端验证的 userId
                .setCustomData(makeRewardCallbackExtraData())  // 设置广点通激励视频服务端验证的 customData
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        return rewardVideoAD;
    }

    public String getAppId2() {
        // Casts the source to GDTSource, so a worker whose source is any other type throws
        // ClassCastException here.
        String appId = ((GDTSource) getSource()).getAppId();
        return appId;
    }


    /**
     * Picks where the current source price comes from. S2S bidding reuses the stored ecpmPrice and
     * ignores both arguments. Other bidding divides ecpm by 100, so 1250 becomes 12.5, and -1
     * means no price. Outside bidding, the price string is parsed, and a null or unparsable string
     * leaves the price unchanged.
     */
    public void updateEcpmPrice(int ecpm, String price) {
        if (property == BiddingMode.PROPERTY_BIDDING) {
            if (biddingType == BiddingMode.S2S_MODE) {
                if (ecpmPrice != null) {
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
            } else {
                if (ecpm != -1) {
                    setCurADSourceEcpmPrice(ecpm / 100.0);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(price));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        // Runs the superclass handling first, then tells the subclass it lost, but only for
        // bidding that is not S2S. It passes the winning loader's source label and this worker's
        // ecpm.
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingLoss(AdSourceLabels.getLabel(adLoader.getSource().getSourceType()), ecpm);
        }
    }

    /**
     * Subclass hooks, called only in bidding mode without S2S.
     */
    public abstract void onBiddingWin();

    public abstract void onBiddingLoss(String label, int ecpm);

    @Override
    public void biddingECPMWin(AdLoader adLoader) {
        // Mirrors biddingECPMLoss: the superclass runs first, and the subclass hook runs only
        // outside S2S.
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveAdSourceType(this);
    }

    @Override
    public boolean isBiddingModeS2s() {
        return biddingType == BiddingMode.S2S_MODE;
    }

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    /**
     * Static helpers that the anonymous bid callback in loadAfterInit uses to reach this worker's
     * state. timedOut and hasTimedOut both read isTimeOut.
     */
    public static boolean timedOut(RewardVideoSource source) {
        return source.isTimeOut;
    }

    public static void reportLoadFail(RewardVideoSource source, String errorMsg) {
        source.loadFailStat(errorMsg);
    }

    public static void loadNextFrom(RewardVideoSource source) {
        source.loadNext();
    }

    public static boolean hasTimedOut(RewardVideoSource source) {
        return source.isTimeOut;
    }

    public static void applyEcpmResult(RewardVideoSource source, String token, Double price, String
            noticeUrl, String lossUrl) {
        source.applyEcpm(token, price, noticeUrl, lossUrl);
    }

    @Override
    public void loadAfterInit() {
        if (property == BiddingMode.PROPERTY_BIDDING) {
            if (biddingType == BiddingMode.S2S_MODE) {
                // The SDK buyer id is sent as the token of the bid request, together with the app
                // id and the position id.
                String token = GDTAdSdk.getGDTAdManger().getBuyerId();
                AdRequestManager.getInstance().requestAd(getAppId2(), positionId, token, new AdCallback<BidResponse>() {
                    @Override
                    public void onSuccess(BidResponse response) {
                        // Every outcome is handled on the main thread. A worker that has already
                        // timed out ignores a late response.
                        ThreadUtils.runOnMainThread(() -> {
                            if (hasTimedOut(RewardVideoSource.this)) return;
                            String adToken = response.token;
                            List<BidResponse.SeatBid> bids = response.seatBids;
                            // A missing or empty seat list, an empty bid list and a null price
                            // each end as a failure that carries the server's noBidReason.
                            if (bids == null || bids.isEmpty()) {
                                postFail(response.noBidReason, DataEncoder.encode(""));
                                return;
                            }
                            List<BidResponse.SeatBid.Bid> bidList = bids.get(0).bids;
                            if (bidList == null || bidList.isEmpty()) {
                                postFail(response.noBidReason, DataEncoder.encode(""));
                                return;
                            }
                            BidResponse.SeatBid.Bid bid = bidList.get(0);
                            String price = bid.price;
                            if (price == null) {
                                postFail(response.noBidReason, DataEncoder.encode(""));
                                return;
                            }
                            try {
                                // The price string is divided by 100, so "850" becomes 8.5. A
                                // non-numeric price throws and also becomes a failure.
                                Double priceD = Double.parseDouble(price) / 100.0;
                                applyEcpmResult(RewardVideoSource.this, adToken, priceD, bid.noticeUrl, bid.lossUrl);
                            } catch (Exception e) {
                                postFail(response.noBidReason, DataEncoder.encode(""));
                            }
                        });
                    }

                    @Override
                    public void onFail(String err) {
                        // A failed request is reported with code 504 and the error text.
                        postFail(String.valueOf(504), err);
                    }

                    private void postFail(String code, String err) {
                        ThreadUtils.runOnMainThread(() -> handleFail(code, err));
                    }

                    private void handleFail(String code, String err) {
                        // Does nothing once timed out. Otherwise it moves on to the next loader,
                        // records the load failure, and sends the show notice with an empty price,
                        // an empty label and reason MODE_4.
                        if (timedOut(RewardVideoSource.this)) return;
                        loadNextFrom(RewardVideoSource.this);
                        reportLoadFail(RewardVideoSource.this, code + DataEncoder.encode("") + err);
                        reportWithPlaceholders("", 0, BiddingMode.MODE_4);
                    }
                });
            } else {
                // Clears any override and price left from an earlier bid, so the direct load does
                // not use them.
                positionOverride = null;
                ecpmPrice = null;
                loadDirect();
            }
        } else {
            positionOverride = null;
            ecpmPrice = null;
            loadDirect();
        }
    }

    /***
     * 设置广告信息
     */
    @Override
    public void setAdvertisersEvent() {
        // Copies selected fields of the advertiser information into the statistics bean. The
        // nested adx object is parsed from a string field of info, which has a fixed default when
        // absent. A non-JSONObject value or bad nested JSON throws and is caught. The finally
        // block still copies whatever fields reached jsonObject before the failure, and does
        // nothing when info is null.
        JSONObject jsonObject = null;
        try {
            JSONObject info = (JSONObject) getAdvertisersInformation();
            if (info != null) {
                jsonObject = new JSONObject();
                jsonObject.put(DataEncoder.encode(""), info.optString(DataEncoder.encode(""), null));
                jsonObject.put(DataEncoder.encode(""), info.optString(DataEncoder.encode(""), null));
                jsonObject.put(DataEncoder.encode(""), info.optString(DataEncoder.encode(""), null));
                JSONObject adx = new JSONObject(info.optString(DataEncoder.encode(""), DataEncoder.encode("")));
                jsonObject.put(DataEncoder.encode(""), adx.optString(DataEncoder.encode(""), null));
                jsonObject.put(DataEncoder.encode(""), adx.optString(DataEncoder.encode(""), null));
            }
            if (jsonObject == null) return;
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtils.loge(null, DataEncoder.encode(""));
        } finally {
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(DataEncoder.encode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(DataEncoder.encode(""), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(DataEncoder.encode(""), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(DataEncoder.encode(""), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(DataEncoder.encode(""), null));
            }
        }
    }

    @Override
    public INativeAdRender wrapperRender(INativeAdRender render) {
        return new NativeAdRenderWrapper(render);
    }

    @Override
    public IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return new InteractionAdRenderWrapper(render);
    }

    /**
     * Integer codes compared against property and biddingType. PROPERTY_BIDDING marks a bidding
     * position, S2S_MODE selects the server bid path, MODE_4 is the reason code sent on failure,
     * and NO_PRICE equals the -1 that updateEcpmPrice treats as no price.
     */
    public interface BiddingMode {
        int S2S_MODE = 1;

        int MODE_2 = 2;

        int MODE_3 = 3;

        int MODE_4 = 4;

        int PROPERTY_BIDDING = 5;

        int NO_PRICE = -1;
    }
}
