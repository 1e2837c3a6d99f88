/*
 * Drives a single bound ad loader inside an ad chain. It tracks whether that loader loaded,
 * notifies the listener, and shows the ad. Load callbacks from onLoaderStarted, onLoaderReady and
 * reload all go through onLoaderLoaded, which sets the shared adLoaded flag. getSucceedLoader,
 * transferCache and show2 all read that flag. Before showing, transferCache and show2 swap out a
 * cache, VAD or high-ECPM-pool loader that has already been transfer-shown for the next loader,
 * and then re-check. show2 finally turns the surviving loader into an entity and shows it, or
 * reports a show failure to the listener.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdShowController extends AdChainBase {

    /**
     * Set true only by a successful load in onLoaderLoaded. Cleared when a load fails or show2
     * finds nothing to show. While false, getSucceedLoader returns null.
     */
    public boolean adLoaded;

    /**
     * Builds logMessagePrefix from the ad type name, source name, position tag and a position-id
     * label. The label is picked by whether the config is in isVAdPosIdRequestMode.
     */
    public AdShowController(AdRequestInfo adRequestInfo) {
        super(adRequestInfo);

        String posId = StringDecoder.decode("");
        if (adConfig.isVAdPosIdRequestMode()) {
            posId = StringDecoder.decode("");
        }

        logMessagePrefix = StringDecoder.decode("") + adTypeName + StringDecoder.decode("") + adRequestInfo.getSourceName()
                + StringDecoder.decode("") + adPositionTag + StringDecoder.decode("") + posId + StringDecoder.decode("");
    }

    /**
     * Factory that binds the given loader right after construction, so the caller gets a
     * controller already attached to it.
     */
    public static AdShowController create(AdRequestInfo adRequestInfo, AdLoader adLoader) {
        AdShowController adShowController = new AdShowController(adRequestInfo);
        adShowController.bindLoader(adLoader);
        return adShowController;
    }

    /**
     * Ignores callbacks once the chain is stopped. On success the flag is set before logging and
     * notifying, so the listener already sees adLoaded as true inside onAdLoaded.
     */
    private void onLoaderLoaded(AdLoader adLoader) {
        if (isStopped()) {
            return;
        }
        if (adLoader.loadSucceed) {
            try {
                adLoaded = true;
                LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("")
                        + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPositionId(), logEnabled);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } catch (Exception e) {
                // If logging or the listener throws, a failure stat is sent 6 * 1000 = 6000 ms
                // later. It carries the exception class, message and every stack frame. Any error
                // while building or sending the stat is swallowed, so the delayed task cannot
                // throw on its own.
                ThreadUtils.runDelayed(() -> {
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(StringDecoder.decode(""));
                        stringBuilder.append(e.getClass().getName());
                        stringBuilder.append(e.getMessage());
                        StackTraceElement[] stackTrace = e.getStackTrace();
                        for (StackTraceElement stackTraceElement : stackTrace) {
                            stringBuilder.append(StringDecoder.decode(""));
                            stringBuilder.append(stackTraceElement.toString());
                        }
                        adLoader.loadFailStat(stringBuilder.toString());
                    } catch (Exception ex) {
                        // ignore
                    }
                }, 6 * 1000);
                // Rethrows so the caller still sees the original exception after the stat is
                // scheduled.
                throw e;
            }
        } else {
            // A failed load clears the flag, so getSucceedLoader and show2 treat this controller
            // as having nothing to show.
            adLoaded = false;
        }
    }

    /**
     * Replays the start handling on the current loader, which re-reads its loadSucceed result.
     */
    private void reloadCurrent() {
        onLoaderStarted(adLoader);
    }

    /**
     * Returns the loader's own succeeded loader only when this controller loaded and a loader is
     * bound; in every other case it returns null.
     */
    @Override
    public AdLoader getSucceedLoader() {
        if (adLoaded) {
            if (adLoader != null) {
                return adLoader.getSucceedLoader();
            }
        }
        return null;
    }

    /**
     * 将缓存广告给转换掉，使用实体广告。
     */
    @Override
    public boolean transferCache() {
        // Example: loader A is a cache loader already transfer-shown, and the next loader B is
        // neither. A is removed, B becomes current, and the recursive call finds B usable and
        // returns true. The result is false only when no succeeded loader exists. If there is no
        // next loader, the result is true with A left as current.
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            if (adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache()) {
                if (adLoader.isHasTransferShow()) {
                    AdLoader newLoader = getNextLoader(adLoader.isHighEcpmPoolCache());
                    if (newLoader != null) {
                        LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode("") + newLoader.getPositionId(), logEnabled);

                        removeLoader(adLoader);
                        setCurrentLoader(newLoader);
                        return transferCache();
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void reload() {
        // Does nothing once stopped. Otherwise it posts reloadCurrent to the main thread.
        if (isStopped()) {
            return;
        }
        LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode("") + adLoader.getPositionId());
        ThreadUtils.runOnMainThread(this::reloadCurrent);
    }

    @Override
    public void onLoaderReady(AdLoader loader) {
        LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("")
                + loader.getPositionId() + StringDecoder.decode(""), logEnabled);
        // Ready and started callbacks are handled the same way, both going through onLoaderLoaded.
        onLoaderLoaded(loader);
    }

    @Override
    public void onLoaderStarted(AdLoader loader) {
        LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("")
                + loader.getPositionId() + StringDecoder.decode(""), logEnabled);
        onLoaderLoaded(loader);
    }

    /**
     * 广告展示
     */
    @Override
    public void show2(Activity activity, int requestId) {
        // The swap logic below mirrors transferCache. Here each swap calls show2 again, so a chain
        // of used cache loaders is walked until a usable one is shown or none is left.
        AdLoader adLoader = getSucceedLoader();
        // No succeeded loader means the flag is cleared and the listener is told the show failed.
        if (adLoader == null) {
            LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode(""), logEnabled);
            adLoaded = false;
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode(""), logEnabled);
        if (adLoaded) {

            LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode(""), logEnabled);

            // Only cache, VAD or high-ECPM-pool loaders that were already transfer-shown are
            // replaced. Any other loader falls through to the entity show below.
            if (adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache()) {
                if (adLoader.isHasTransferShow()) {
                    LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode("") + adLoader.getPositionId(), logEnabled);
                    AdLoader newLoader = getNextLoader(adLoader.isHighEcpmPoolCache());
                    if (newLoader != null) {
                        LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode("") + newLoader.getPositionId(), logEnabled);

                        removeLoader(adLoader);
                        setCurrentLoader(newLoader);
                        show2(activity, requestId);
                    } else {
                        LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode(""), logEnabled);
                        adLoaded = false;
                        // In isVAdPosIdRequestMode with an IAdListener2, the failure goes through
                        // the ErrorInfo overload with code 0. The early return keeps the plain
                        // onAdShowFailed from also firing.
                        if (getAdConfig() != null && getAdConfig().isVAdPosIdRequestMode()) {
                            if (adListener != null && adListener instanceof IAdListener2) {
                                adLoader.showFailStat(StringDecoder.decode(""));
                                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(0, StringDecoder.decode("")));
                                return;
                            }
                        }
                        adLoader.showFailStat(StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }
                    return;
                }
            }

            // Converts the loader into a showable entity using requestContext, the config,
            // entityFlags and the listener, then shows it in the given activity.
            adLoader.toEntity(requestContext, getAdConfig(), entityFlags, adListener).show(activity, requestId);
        } else {
            LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode(""), logEnabled);
            boolean vAdPosIdRequestMode = getAdConfig() != null && getAdConfig().isVAdPosIdRequestMode();
            if (vAdPosIdRequestMode) {
                AdLoader cachedLoader = AdCacheManager.getInstance().findCachedLoader(cacheKey);
                if (cachedLoader != null) {
                    LogUtils.logi(TAG, logMessagePrefix + StringDecoder.decode("") + cachedLoader.getPositionId(), logEnabled);
                    removeLoader(adLoader);
                    setCurrentLoader(cachedLoader);
                    adLoaded = true;
                    show2(activity, requestId);
                    return;
                }

                if (adListener != null && adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(0, StringDecoder.decode("")));
                    return;
                }
            }

            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
