/*
 * Ad chain loader that may swap its succeeded loader for an alternative before showing it. A
 * succeeded loader that came from a cache, a VAD position request or the high-eCPM pool, and that
 * has transfer-show set, is replaced by the result of pickAlternativeLoader. The old loader's
 * bidding is finished, the alternative goes through onLoaderLoaded, and the check repeats.
 * Otherwise the loader is turned into an entity and shown; with no usable loader, showing is
 * cleared and the listener is told the show failed.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 广告链加载器，持有一系列广告的加载器
 */
public class ShowChainLoader extends AdChainLoader {

	/**
	 * 构造广告链加载器
	 *
	 * @param requestInfo 广告加载信息
	 */
	public ShowChainLoader( AdRequestInfo requestInfo) {
		super( requestInfo);

		// The prefix is built from placement, source name and slot id and is reused by every log
		// line in this class.
		logPrefix = StringDecoder.decode("") + placementId + StringDecoder.decode("") + requestInfo.getSourceName() + StringDecoder.decode("") + adSlotId + StringDecoder.decode("");
	}

	@Override
	public boolean tryReplaceLoader(){
		AdLoader succeedLoader = this.getSucceedLoader();
		if (succeedLoader != null) {
			boolean shouldReplace = succeedLoader.isCache() || succeedLoader.isVADPosIdRequest() || succeedLoader.isHighEcpmPoolCache();
			if (shouldReplace && succeedLoader.isHasTransferShow()) {
				// Whether the succeeded loader came from the high-eCPM pool is passed on to choose
				// among alternatives.
				AdLoader highEcpm = this.pickAlternativeLoader(succeedLoader.isHighEcpmPoolCache());
				if (highEcpm != null){
					LogUtils.logi(LOG_TAG, logPrefix + StringDecoder.decode("") + highEcpm.getPositionId(), logExtra);
					this.finishBidding(succeedLoader);
					onLoaderLoaded(highEcpm);
                    // Recurses so the newly loaded alternative is checked the same way; the chain
                    // ends when no alternative is found or the current loader no longer qualifies.
                    return tryReplaceLoader();
				}
			}
		}else {
			return false;
		}
		// True both when no replacement was needed and when no alternative was available; false
		// only when there is no succeeded loader.
		return true;
	}

	@Override
	public void showAd(Activity context, int style) {
		LogUtils.logi(LOG_TAG, logPrefix + StringDecoder.decode(""), logExtra);
				AdLoader succeedLoader = this.getSucceedLoader();
				if (succeedLoader != null) {
					LogUtils.logi(LOG_TAG, logPrefix + StringDecoder.decode(""), logExtra);

                    boolean shouldTransfer = succeedLoader.isCache() || succeedLoader.isVADPosIdRequest() || succeedLoader.isHighEcpmPoolCache();
                    if (shouldTransfer && succeedLoader.isHasTransferShow()) {
                        LogUtils.logi(LOG_TAG, logPrefix + StringDecoder.decode("") + succeedLoader.getPositionId(), logExtra);

                        AdLoader bestAlternative = this.pickAlternativeLoader( succeedLoader.isHighEcpmPoolCache());
                        if (bestAlternative != null) {
                            LogUtils.logi(LOG_TAG,
                                    logPrefix + StringDecoder.decode("") + bestAlternative.getPositionId(),
                                    logExtra);
                            finishBidding(succeedLoader);
                            onLoaderLoaded(bestAlternative);
                            // Re-enters showAd so the new succeeded loader goes through the same
                            // checks and may be replaced again.
                            showAd(context, style);
                        } else {
                            LogUtils.logi(LOG_TAG,
                                    logPrefix + StringDecoder.decode(""),
                                    logExtra);
                            // With no alternative, showing is reset, the failure is recorded on
                            // the original loader and the listener is notified.
                            showing = false;
                            succeedLoader.showFailStat(StringDecoder.decode(""));
                            IAdListener listener = this.adListener;
                            if (listener != null) {
                                listener.onAdShowFailed();
                            }
                        }

                    } else {
                        // Loaders that don't qualify are shown directly through an entity built
                        // from the chain's source, request info, load state and listener.
                        succeedLoader.toEntity(this.adSource, this.getRequestInfo(), this.loadState, this.adListener)
                                .show( context, style);
                    }
                } else {
                    LogUtils.logi(LOG_TAG, logPrefix + StringDecoder.decode(""), logExtra);
                    // Same failure handling as above, but there is no loader to record the failure
                    // on.
                    showing = false;
                    IAdListener listener = this.adListener;
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }

	}

	@Override
	public void reportWinner(AdLoader succeedLoader, AdLoader biddingLoader) {
		// A null bidding loader is ignored; otherwise it is added back to its stratify group, if
		// it has one, and swapped in for showLoader.
		if (biddingLoader != null) {
			if (biddingLoader.getParentAdLoaderStratifyGroup() != null) {
				biddingLoader.getParentAdLoaderStratifyGroup().addLoader(biddingLoader);
			}
			this.replaceLoader( showLoader, biddingLoader);
		}
	}
}
