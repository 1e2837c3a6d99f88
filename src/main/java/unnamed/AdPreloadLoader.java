/*
 * Preload variant of the ad chain loader. The constructor labels its log prefix with whichever
 * fill mode the config manager reports. In fill-high-eCPM mode the loaded callback is held back
 * until reportWinner compares the winner's eCPM with the configured floor. Winning loaders are
 * finished and added to loaderPool, and getSucceedLoader can draw from that pool when the parent
 * has no loader to hand back.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdPreloadLoader extends AdChainLoader {
    public AdPreloadLoader(AdRequestInfo adRequestInfo) {
        super(adRequestInfo);
        String preloadPrefixLogInfo = StringDecoder.decode("");
        String preloadMode = "";
        // The checks run in a fixed order, and only the first true mode labels the log; only the
        // pool mode also replaces the prefix.
        if (this.adConfigManager.isPushCacheMode()) {
            preloadMode = StringDecoder.decode("");
        } else if (this.adConfigManager.isFillHighEcpmMode()) {
            preloadMode = StringDecoder.decode("");
        } else if (this.adConfigManager.isFillVAdPosIdCacheMode()) {
            preloadMode = StringDecoder.decode("");
        } else if (this.adConfigManager.isFillHighEcpmPoolMode()) {
            preloadPrefixLogInfo = StringDecoder.decode("");
            preloadMode = StringDecoder.decode("");
        }
        this.logPrefix = preloadPrefixLogInfo + StringDecoder.decode("") + this.slotKey + StringDecoder.decode("") + adRequestInfo.getSourceName() + StringDecoder.decode("") + this.cacheSuffix + StringDecoder.decode("") + preloadMode + StringDecoder.decode("");
    }

    @Override
    public void onAdLoaded(AdLoader adLoader) {
        // In this mode the parent's loaded handling is deferred to reportWinner, which calls it
        // only for winners above the eCPM floor.
        if (this.adConfigManager.isFillHighEcpmMode()) {
            return;
        }
        super.onAdLoaded(adLoader);
    }

    @Override
    public AdLoader getSucceedLoader() {
        AdLoader nextLoader = super.getSucceedLoader();
        // When the parent finds no loader but a success was recorded, one is picked from
        // loaderPool instead.
        return (nextLoader == null && this.hasSucceedLoader) ? pickLoader(this.loaderPool) : nextLoader;
    }

    @Override
    public void reportWinner(AdLoader adLoader, AdLoader bidLoader) {
        if (adLoader != null) {
            if (this.adConfigManager.isFillHighEcpmMode()) {
                LogUtils.logi(this.logTag, this.logPrefix + StringDecoder.decode("") + adLoader.getEcpm());
                LogUtils.logi(this.logTag, this.logPrefix + StringDecoder.decode("") + this.adConfigManager.getLowestEcmp());
                // Equal counts as too low: with eCPM 10 and a floor of 10, bidding is finished but
                // the loader is not pooled.
                if (adLoader.getEcpm() <= this.adConfigManager.getLowestEcmp()) {
                    LogUtils.logi(this.logTag, this.logPrefix + StringDecoder.decode(""));
                    finishBidding(adLoader);
                    return;
                }
                LogUtils.logi(this.logTag, this.logPrefix + StringDecoder.decode(""));
                super.onAdLoaded(adLoader);
            }
            // Reached by winners above the floor and, in every other mode, by any non-null winner.
            finishBidding(adLoader);
            addToPool(this.loaderPool, adLoader);
        }
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void onActivityEvent(Activity activity, int event) {
    }
}
