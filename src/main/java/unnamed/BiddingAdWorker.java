/*
 * Runs an ad source either through a server-side bidding round or through a plain load, and
 * reports prices back to URLs stored on the worker. loadAfterInit asks the config manager for a
 * bid using the source's app id and this position id. A usable price from the first bid goes to
 * sendBidResult together with the bid's notify and loss URLs; any other outcome counts as a failed
 * load. Callbacks move to the main thread and are dropped once isTimeOut is set. Both report
 * methods encrypt a price with the source's app key, put it into a stored URL in place of
 * PLACEHOLDER, and send a request whose outcome is only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sigmobcore.SigmobSource;

import java.math.BigDecimal;
import java.util.List;

public abstract class BiddingAdWorker extends BaseAdWorker {

    /**
     * Resolves the hosting activity from the context, falling back to the top activity; if both
     * are null, cache and preload support are switched off.
     */
    public BiddingAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
        IAdListener adListener, AdWorkerParams adParam, String selfAdPositionId) {
        super(context, adSource, positionConfigItem, adListener, adParam, selfAdPositionId);
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public void reportEcpmBidding() {
        // Returns early when no bid URL is stored or the worker is not in bidding mode, so
        // non-bidding sources never send a price.
        if (bidUrl == null || !isBiddingMode()) {
            return;
        }

        final String message = StringDecoder.decode("") + sceneAdId;
        LogUtils.logd(message, StringDecoder.decode(""));

        double biddingEcpm = getEcpmByProperty();
        LogUtils.logd(AD_LOG_TAG,
            StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + biddingEcpm);

        // Scales the ecpm by 100. BigDecimal.valueOf goes through Double.toString, so an ecpm of
        // 1.5 becomes the text "150.0" rather than a long binary expansion.
        String biddingEcpmText = BigDecimal.valueOf(biddingEcpm * 100).toString();
        LogUtils.logd(AD_LOG_TAG,
            StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + biddingEcpmText);

        // The cast requires the source to be the concrete source class that exposes an app key;
        // any other source type throws ClassCastException here.
        String rspToken = ((SigmobSource) getSource()).getSigmobAppKey();
        biddingEcpmText = AesCipher.aesEncrypt(rspToken, biddingEcpmText);
        // Replaces every placeholder occurrence and overwrites the field, so a later call finds no
        // placeholder and sends the same URL again.
        bidUrl = bidUrl.replace(PLACEHOLDER, biddingEcpmText);

        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + bidUrl);

        ((AdRequestBuilder) AdRequestBuilder.from(SceneAdSdk.getApplication())
            .url(bidUrl)
            .onSuccess(response -> logNotifySuccess(response))
            .onError(error -> logNotifyError(error))
            .build())
            .execute();
    }

    @Override
    public void reportBiddingEcpm() {
        // Also requires bidResult, because the price reported here comes from that result's ecpm
        // rather than from this worker's own ecpm.
        if (reportUrl == null || !isBiddingMode() || bidResult == null) {
            return;
        }

        final String message = StringDecoder.decode("") + sceneAdId;
        LogUtils.logd(message, StringDecoder.decode(""));

        double biddingEcpm = bidResult.getEcpmByProperty();
        LogUtils.logd(AD_LOG_TAG,
            StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + biddingEcpm);

        // The int returned by logBidEcpm, not the scaled decimal text used in reportEcpmBidding,
        // is what gets encrypted and sent.
        int price = logBidEcpm(biddingEcpm);
        LogUtils.logd(AD_LOG_TAG,
            StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + price);

        String rspToken = ((SigmobSource) getSource()).getSigmobAppKey();
        String priceStr = AesCipher.aesEncrypt(rspToken, String.valueOf(price));
        reportUrl = reportUrl.replace(PLACEHOLDER, priceStr);
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + reportUrl);

        ((AdRequestBuilder) AdRequestBuilder.from(SceneAdSdk.getApplication())
            .url(reportUrl)
            .onSuccess(response -> logBidResponse(response))
            .onError(error -> logBidError(error))
            .build())
            .execute();
    }

    /**
     * These four helpers are the request callbacks; each writes only one debug log line and does
     * not read its argument.
     */
    private void logBidResponse(String response) {
        String info = StringDecoder.decode("");
        String message = StringDecoder.decode("");
        LogUtils.logd(AD_LOG_TAG + info, message);
    }

    private void logBidError(VolleyError error) {
        String info = StringDecoder.decode("");
        String message = StringDecoder.decode("");
        LogUtils.logd(AD_LOG_TAG + info, message);
    }

    private void logNotifySuccess(String response) {
        String info = StringDecoder.decode("");
        String message = StringDecoder.decode("");
        LogUtils.logd(AD_LOG_TAG + info, message);
    }

    private void logNotifyError(VolleyError error) {
        String info = StringDecoder.decode("");
        String message = StringDecoder.decode("");
        LogUtils.logd(AD_LOG_TAG + info, message);
    }

    /**
     * The token that both report methods search for and replace with the encrypted price.
     */
    private static final String PLACEHOLDER = StringDecoder.decode("");

    @Override
    public void loadAfterInit() {
        if (isBiddingMode()) {
            SigmobConfigManager.getInstance().requestBidding(((SigmobSource) getSource()).getAppId(), positionId,
                new ResultCallback4<BidResponse2>() {
                    @Override
                    public void onSuccess(final BidResponse2 bidResponse) {
                        // Handling is posted to the main thread, so the timeout check and the
                        // follow-up load happen there.
                        ThreadUtils.runOnMain(() -> handleBidResponse(bidResponse));
                    }

                    @Override
                    public void onFail(final String msg) {
                        // A transport failure is reported with code 504 and the callback's
                        // message, and goes through the same main-thread path as a no-bid.
                        postFailure(String.valueOf(504), msg);
                    }

                    private void handleBidResponse(BidResponse2 bidResponse) {
                        // Checked after the thread hop, so a response that arrives after the
                        // timeout is ignored, with no load, stat or report.
                        if (BiddingAdWorker.this.isTimeOut) {
                            return;
                        }

                        String bidid = bidResponse.bidId;
                        List<BidResponse2.SeatBid> seatBidList = bidResponse.seatBids;
                        // Only the first bid of the first seat is considered. For example, with
                        // seats [[{price "2.5"}, {price "3"}]], 2.5 is sent and the method
                        // returns.
                        if (seatBidList != null && !seatBidList.isEmpty()) {
                            List<BidResponse2.SeatBid.Bid> bidList = seatBidList.get(0).bids;
                            if (bidList != null && !bidList.isEmpty()) {
                                BidResponse2.SeatBid.Bid bid = bidList.get(0);

                                String priceStr = bid.price;
                                if (!TextUtils.isEmpty(priceStr)) {
                                    try {
                                        // A price that fails to parse, such as "abc", falls
                                        // through to the no-bid failure below instead of throwing.
                                        Double price = Double.parseDouble(priceStr);

                                        sendBidResult(bidid, price, bid.notifyUrl, bid.lossUrl);
                                        return;
                                    } catch (Exception e) {
                                        // an unparsable price is treated as no bid below
                                    }
                                }
                            }
                        }

                        // Uses the response's noBidReason as the failure code; a null reason
                        // becomes the text "null" when it is concatenated later.
                        postFailure(bidResponse.noBidReason, StringDecoder.decode(""));
                    }

                    private void postFailure(final String code, final String msg) {
                        ThreadUtils.runOnMain(() -> handleFailure(code, msg));
                    }

                    private void handleFailure(String code, String msg) {
                        if (BiddingAdWorker.this.isTimeOut) {
                            return;
                        }

                        // Moves on to the next source before recording the stat; reportBiddingEcpm
                        // then returns early unless both reportUrl and bidResult are set.
                        BiddingAdWorker.this.loadNext();
                        loadFailStat(code + StringDecoder.decode("") + msg);

                        reportBiddingEcpm();
                    }
                });
        } else {
            loadWithoutBidding();
        }
    }

    /**
     * Set only in the constructor and may be null; the cache and preload checks below depend on
     * it.
     */
    public Activity activity;

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    @Override
    public boolean isSupportPreLoad() {
        return activity != null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM calculation is offered only when the worker runs in bidding mode.
        return isBiddingMode();
    }
}
