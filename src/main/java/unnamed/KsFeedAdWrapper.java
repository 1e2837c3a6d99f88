/*
 * Loads one feed ad through KsAdSDK and, on show, adds its view to the banner container taken from
 * params. The load callback keeps only the first list entry; an SDK error, a null or empty list,
 * or a null first entry each call loadNext and then loadFailStat instead. A loaded ad's ECPM
 * divided by 100 is stored as the current price, and doShow passes that price times 100 back with
 * setBidEcpm. Show, click and dislike events are forwarded to adListener, dislike as onAdClosed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWrapper extends KsRewardAdLoader {

    /**
     * Set only by a successful load, so until then doShow does nothing.
     */
    private KsFeedAd feedAd;

    public KsFeedAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkAdSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkAdSourceId);
    }

    @Override
    public void doShow(Activity activity) {
        // Every condition must hold or the call does nothing: a loaded ad, an activity, a
        // container, and a feed view with no parent yet, which addView requires of a child it is
        // given.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && params
                != null && params.getBannerContainer() != null) {

            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                // Example: a stored price of 12.5 becomes setBidEcpm(1250); the cast truncates, so
                // 12.345 gives 1234.
                feedAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad's runtime class, not its superclasses; a missing
        // field, a value that is not an AdInfo, or a null feedAd throws to the caller through the
        // declared Throwable.
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(feedAd);
        return adInfo;
    }

    @Override
    public void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFeedAd(createKsScene(),
                new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                        // Each failure path calls loadNext before loadFailStat.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + msg);

                    }

                    @Override
                    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                        if (list != null && list.size() > 0) {
                            // Only index 0 is considered, so a null first element fails the load
                            // even when later elements exist.
                            if (list.get(0) == null) {
                                loadNext();
                                loadFailStat(StringDecoder.decode(""));
                            } else {
                                feedAd = list.get(0);
                                // The interaction listener is attached before onAdLoaded fires, so
                                // events from a show that follows are already forwarded.
                                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                                    @Override
                                    public void onAdShow() {
                                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                        if (adListener != null)
                                            adListener.onAdShowed();
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                        if (adListener != null)
                                            adListener.onAdClicked();
                                    }

                                    @Override
                                    public void onDislikeClicked() {
                                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                        // A dislike is reported to the listener as a close.
                                        if (adListener != null)
                                            adListener.onAdClosed();
                                    }

                                    @Override
                                    public void onDownloadTipsDialogShow() {

                                    }

                                    @Override
                                    public void onDownloadTipsDialogDismiss() {

                                    }
                                });

                                // Example: getECPM() of 1250 stores 12.5; a zero or negative ECPM
                                // leaves the earlier price unchanged.
                                if (feedAd.getECPM() > 0)
                                    setCurADSourceEcpmPrice(feedAd.getECPM() / 100.0);
                                // The price is stored before this call, so it is already set when
                                // the listener hears of the load.
                                if (adListener != null)
                                    adListener.onAdLoaded();

                            }
                        } else {
                            loadNext();
                            loadFailStat(StringDecoder.decode(""));

                        }
                    }
                });
    }
}
