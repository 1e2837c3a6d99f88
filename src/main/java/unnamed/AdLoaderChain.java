/*
 * Coordinates a group of ad loaders that run together and decides, once their results arrive,
 * which one reports a load to its listener. Loaders are added with addLoader and started by
 * loadAll, and each loader callback goes through onLoaderLoaded or onLoaderUpdated, which rescan
 * the list in the order the loaders were added. If every loader has a result and none can be
 * reported, control passes to the parent chain by calling its loadAll. A chain with no parent
 * instead posts a failure to the last loader's ad listener.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderChain {
    public String label;
    private AdLoaderChain parent;
    public String logTag = StringDecoder.decode("");
    private List<AdLoader> loaders;
    /**
     * Set once a loader's listener has been told of a load, so later callbacks never report a
     * second one.
     */
    private boolean notified;

    public AdLoaderChain(String label) {
        this.label = label;
    }

    /**
     * Scans loaders in insertion order so earlier loaders take priority. It waits at the first
     * loader with no result yet, reports the first succeeded loader that has a source listener,
     * and passes over failed loaders and succeeded ones without a listener. Example: with A
     * failed, B pending and C succeeded, the scan stops at B even though C is ready.
     */
    private synchronized void dispatchLoadedListener() {

        if (loaders == null)
            return;
        if (notified) {
            return;
        }
        for (AdLoader loader : loaders) {
            if (!loader.mHasLoadResult) {
                // an earlier loader has not finished yet, wait for it
                LogUtils.logi(logTag, StringDecoder.decode("") + label + StringDecoder.decode(""));
                return;
            }
            if (loader.loadSucceed) {
                try {
                    if (loader.getSourceListener() != null) {
                        notified = true;
                        LogUtils.logi(logTag, StringDecoder.decode("") + label + StringDecoder.decode("") + loader.getPositionId());
                        loader.getSourceListener().onAdLoaded();
                        return;
                    }
                } catch (Exception e) {
                    // report the failure with its stack trace later, then rethrow
                    ThreadUtils.postDelayed(() -> {
                        try {
                            StringBuilder builder = new StringBuilder();
                            builder.append(StringDecoder.decode(""));
                            builder.append(e.getClass().getName());
                            builder.append(e.getMessage());
                            for (StackTraceElement element : e.getStackTrace()) {
                                builder.append(StringDecoder.decode(""));
                                builder.append(element.toString());
                            }
                            // The message joins the exception class, its message and each stack
                            // frame, separated by decoded delimiters.
                            loader.loadFailStat(builder.toString());
                        } catch (Exception ignored) {
                        }
                    }, 6000L);
                    throw e;
                }
            }
        }
        // Reached only when every loader has a result and none was reported.
        advance();
    }

    private AdLoader getLastLoader() {
        // addLoader creates the list and adds to it in one step, so a non-null list is never empty
        // here and size() - 1 is at least 0.
        if (loaders != null)
            return loaders.get(loaders.size() - 1);
        return null;
    }

    private void notifyLoadFailed() {
        AdLoader loader = getLastLoader();
        if (loader != null && loader.adListener != null)
            loader.adListener.onAdFailed(StringDecoder.decode(""));
    }

    /**
     * 向上级前进
     */
    public void advance() {
        // The parent chain is started only after this chain has failed, which gives a fallback
        // order from child to parent.
        if (parent != null) {
            LogUtils.logi(logTag, StringDecoder.decode("") + label);
            parent.loadAll();
        } else {
            LogUtils.logi(logTag, StringDecoder.decode("") + label);
            // Posted rather than called directly, so the failure callback runs later through
            // ThreadUtils instead of inside the loader callback.
            ThreadUtils.post(this::notifyLoadFailed);
        }
    }

    public void addLoader(AdLoader loader) {
        if (loaders == null) {
            loaders = new ArrayList<AdLoader>();
        }
        loaders.add(loader);
    }

    public void setParent(AdLoaderChain parent) {
        this.parent = parent;
    }

    /**
     * Clears this chain's loaders and, through the recursion, those of every ancestor; the parent
     * links themselves are kept.
     */
    public void reset() {
        if (this.parent != null)
            this.parent.reset();
        this.loaders = null;
    }

    public void loadAll() {
        // Before any addLoader call, or after reset, there is nothing to start.
        if (loaders == null)
            return;
        for (AdLoader loader : loaders) {
            loader.load();
        }
    }

    public void onLoaderLoaded(AdLoader loader) {
        dispatchLoadedListener();
    }

    public void onLoaderUpdated(AdLoader loader) {
        dispatchLoadedListener();
    }
}
