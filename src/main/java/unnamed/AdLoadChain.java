/*
 * Runs one chain of ad loaders. loadAll starts every loader linked from headLoader and schedules
 * startLoad on the main thread after timeoutMillis. Each loader's result comes back through
 * onLoaderReady or onLoaderFail into handleLoaded. There the loader may be shown at once (which
 * cancels the timer) or kept as a waiting candidate. If every loader has finished with nothing to
 * show, loadNext passes control to the parent chain. The flags started, hasSucceedLoader and
 * hasShownLoader are shared by the timer path and the callback path and decide which one acts.
 * Results go to registered observers if there are any, otherwise to adListener through
 * ThreadUtils.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Observable;

/**
 * 广告加载源加载链。
 * 调用 loadAll 后依次触发链内所有广告源加载，超时后选择广告源展示；加载结果通过观察者或者广告监听通知。
 * 链内没有可展示的广告源时交给上级链继续加载，没有上级链则通知加载失败。
 */
public abstract class AdLoadChain extends AdChainBase {

    /** 已选择的广告源 */
    private final SelectedLoaders selectedLoaders = new SelectedLoaders();

    /**
     * Set true when a loader is dispatched for showing. It is reset to false at the start of
     * startLoad and when every loader finished without success. getSucceedLoader and
     * reportRequestEvent read it.
     */
    public boolean hasSucceedLoader;

    /**
     * Set true after handleLoaded dispatches a loader and never reset. Later successful loaders
     * are then only kept as waiting candidates, so the callback path dispatches at most one
     * loader.
     */
    private boolean hasShownLoader;

    /**
     * A successful loader that was not shown. When several qualify, the one with the smallest
     * getWeightL is kept: weights 5 then 3 leave the weight-3 loader. It is shown when a later
     * loader fails and canShow now accepts it.
     */
    private AdLoader bestWaitingLoader;

    /**
     * Created lazily by addChainObserver. While it has observers, load and fail events go to them
     * instead of adListener.
     */
    public ChainObservable observers;

    /**
     * Bound to the main looper, so startLoad runs on the main thread.
     * removeCallbacksAndMessages(null) on this handler cancels the pending timeout.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoadChain(AdRequestInfo adRequest) {
        super(adRequest);
    }

    /**
     * 自身或者父级链中寻找被选择的广告源
     */
    private SelectedLoaders findSelectedLoaders() {
        // Asks AdLoadChain ancestors first, so the outermost ancestor that has a recorded first
        // loader wins. This chain's own record is returned only when no ancestor has one.
        if (parent != null && parent instanceof AdLoadChain) {
            SelectedLoaders loaders = ((AdLoadChain) parent).findSelectedLoaders();
            if (loaders.first != null) {
                return loaders;
            }
        }
        return selectedLoaders;
    }

    // region load 阶段

    /**
     * 开始加载广告
     *
     * 加载或预加载阶段
     */
    @Override
    public void loadAll() {
        // A destroyed chain starts nothing and passes straight on to the parent, or fails the
        // whole load if there is none.
        if (isDestroyed()) {
            // 已经销毁，终止并尝试加载下一个
            loadNext();
            return;
        }
        // 一一触发广告源加载
        AdLoader loader = headLoader;
        // Every loader is started without waiting for earlier ones to answer, and each start adds
        // one unit request for unitId.
        while (loader != null) {
            String status = StringDecoder.decode("");
            LogUtils.logi(logTag, logPrefix + status
                    + loader.getIndex()
                    + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("") + loader.getSource().getSourceType()
                    + StringDecoder.decode(""), logExtra);

            loader.load();
            // [通用统计] 广告源加载请求计数+1
            getStatistics().addUnitRequestNum(unitId);
            // After the loop the timeout is posted. A loader that can be shown before it fires
            // cancels it in handleLoaded.
            loader = loader.getNextLoader();
        }
        // 按照配置超时时间后执行
        mainHandler.postDelayed(() -> startLoad(), timeoutMillis);
    }

    /**
     * 开始展示流程 - 在超时之后
     *
     * 展示阶段
     */
    private void startLoad() {
        // Once started is true, handleLoaded ignores results that arrive later, so the timer path
        // and the callback path do not both pick a loader.
        started = true; // 开始展示流程
        hasSucceedLoader = false; // 默认找不到

        // 选择最优的广告源
        AdLoader bestLoader = pickLoader(adRequest);
        // pickLoader decides the winner. If there is one, it is marked shown, dispatched and the
        // request event is reported. Otherwise the chain hands over.
        if (bestLoader != null) {
            // 找到了广告源
            String status = StringDecoder.decode("");
            LogUtils.logi(logTag, logPrefix + status + bestLoader.getPositionId(), logExtra);

            // 记录展示
            markShown(bestLoader);
            // 标记有展示
            hasSucceedLoader = true;
            // 通知展示
            dispatchLoaded(bestLoader);

            reportRequestEvent();
        } else {
            // 没找到广告源继续加载
            String status = StringDecoder.decode("");
            LogUtils.logi(logTag, logPrefix + status, logExtra);

            // With no parent, no outer chain will report the request, so it is reported here;
            // loadNext then ends in onChainFailed.
            if (parent == null) {
                // 没有上级链，在这里上报请求事件
                reportRequestEvent();
            }
            loadNext();
        }
    }

    /**
     * 交给上级链继续加载，没有上级链则整条链加载失败
     */
    @Override
    public void loadNext() {
        // parent.loadAll restarts the parent's own load flow, with its own timer and flags. With
        // no parent, onChainFailed tells observers or adListener.
        if (parent != null) {
            String status = StringDecoder.decode("");
            LogUtils.logi(logTag, logPrefix + status + chainName, logExtra);
            parent.loadAll();
        } else {
            onChainFailed();
        }
    }
    // endregion

    // region onReady/onFail 阶段

    /**
     * 单个广告源加载成功
     *
     * 可能是加载阶段也可能是展示阶段
     */
    @Override
    public void onLoaderReady(AdLoader loader) {
        String status = StringDecoder.decode("");
        LogUtils.logi(logTag, logPrefix + status
                + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode(""), logExtra);

        // Success and failure both go through handleLoaded, which tells them apart by
        // loader.loadSucceed. Afterwards the request event is reported.
        handleLoaded(loader);
        reportRequestEvent();
    }

    /**
     * 单个广告源加载失败
     *
     * 可能是加载阶段也可能是展示阶段
     */
    @Override
    public void onLoaderFail(AdLoader loader) {
        String status = StringDecoder.decode("");
        LogUtils.logi(logTag, logPrefix + status
                + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode(""), logExtra);

        handleLoaded(loader);
        reportRequestEvent();
    }

    /**
     * 处理加载结果
     *
     * 加载阶段和展示阶段都可能调用
     */
    public void handleLoaded(AdLoader loader) {
        // Results for a destroyed chain are dropped without reporting or dispatching.
        if (isDestroyed()) {
            // 已经销毁，终止执行
            return;
        }
        // Results that arrive after the timeout has started the show phase are only logged.
        // startLoad has already made the choice.
        if (started) {
            // 已经开始展示流程，但是此时结果才回来
            LogUtils.logi(logTag, logPrefix + StringDecoder.decode(""), logExtra);
            return;
        }
        // 记录被选择的广告源
        recordBestLoader(loader);
        // recordBestLoader runs before the success check, so a failed loader can also become
        // selectedLoaders.first.
        if (loader.loadSucceed) {
            // 加载成功
            markSucceed(loader);
            if (started) {
                // 已经开始展示流程
                String status = StringDecoder.decode("");
                LogUtils.logi(logTag, logPrefix + status
                        + loader.getIndex()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getPositionId(), logExtra);

                reportSucceed(loader);
                onLoaderSelected(adRequest, loader);
                return;
            }
            // A success is held back if a loader was already shown or canShow rejects it now. It
            // then competes for bestWaitingLoader and is still reported as succeeded and selected.
            boolean canShow = canShow(loader);
            if (hasShownLoader || !canShow) {
                // 已经展示过或者当前广告源不能展示，记录等待展示的广告源
                if (bestWaitingLoader == null
                        || bestWaitingLoader.getWeightL() > loader.getWeightL()) {
                    // 选择权重更低的广告源
                    bestWaitingLoader = loader;
                }
                String status = StringDecoder.decode("");
                LogUtils.logi(logTag, logPrefix + status
                        + loader.getIndex()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getPositionId(), logExtra);

                reportSucceed(loader);
                onLoaderSelected(adRequest, loader);
            } else {
                // 没有展示过，当前可以直接展示
                mainHandler.removeCallbacksAndMessages(null);
                // Showing directly: the timeout was just removed, so startLoad will not run and
                // pick again.
                hasSucceedLoader = true;
                String status = StringDecoder.decode("");
                LogUtils.logi(logTag, logPrefix + status
                        + loader.getIndex()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getPositionId(), logExtra);

                // 通知展示
                dispatchLoaded(loader);
                // Set after dispatching so later successes in this chain are only kept as waiting
                // candidates.
                hasShownLoader = true;
            }
        } else {
            // A failure can unblock a waiting success: if nothing was shown yet and canShow now
            // passes, the timer is cancelled and the waiting loader is shown instead.
            if (bestWaitingLoader != null && !hasShownLoader && canShow(bestWaitingLoader)) {
                // 当前加载失败，没有展示过广告，且等待展示的广告源满足展示条件
                mainHandler.removeCallbacksAndMessages(null);
                // 展示等待中的广告源
                hasSucceedLoader = true;
                String status = StringDecoder.decode("");
                LogUtils.logi(logTag, logPrefix + status
                        + bestWaitingLoader.getIndex()
                        + StringDecoder.decode("") + bestWaitingLoader.getPositionId()
                        + StringDecoder.decode("") + bestWaitingLoader.getPositionId(), logExtra);

                markShown(bestWaitingLoader);
                dispatchLoaded(bestWaitingLoader);
                hasShownLoader = true;
            } else if (isFinished() && bestWaitingLoader == null) {
                // Every loader has finished and none is waiting, so the timer is cancelled, the
                // chain is marked all finished and loading moves to the next chain.
                mainHandler.removeCallbacksAndMessages(null);
                hasSucceedLoader = false;
                setAllFinished(true);
                if (!started) {
                    // 当前链没有成功的广告，尝试后面的链
                    String status = StringDecoder.decode("");
                    LogUtils.logi(logTag, logPrefix + status, logExtra);

                    loadNext();
                }
            }
        }
    }

    /**
     * 记录被选择的广告源
     */
    private void recordBestLoader(AdLoader compareLoader) {
        // The record is replaced when the new ecpm is not greater than the stored one. With stored
        // 10, a new 8 replaces it and a new 12 does not. The first loader always fills an empty
        // record.
        if (selectedLoaders.first == null
                || !(selectedLoaders.first.getEcpm() < compareLoader.getEcpm())) {
            // 尚未记录，或者新广告源的 ecpm 不高于已记录的
            selectedLoaders.first = compareLoader;
            // 顺便记录下一个广告源
            AdLoader nextLoader = compareLoader.getNextLoader();
            // next falls back to the parent's headLoader when compareLoader is last in this chain.
            // If neither exists, the previous next is left unchanged.
            if (nextLoader != null) {
                // 当前链有下一个广告源
                selectedLoaders.next = nextLoader;
            } else if (parent != null && parent.headLoader != null) {
                // 当前链已经是最后一个，使用上级链的第一个广告源
                selectedLoaders.next = parent.headLoader;
            }
        }
    }

    /**
     * 通知广告加载完成
     */
    private void notifyAdLoaded(AdLoader loaderLocalCacheWrapper) {
        // Writes debug lines to adWorker when one is set, then calls adListener.onAdLoaded. It
        // runs on a ThreadUtils thread started by dispatchLoaded.
        try {
            AdWorker adWorker = this.adWorker;
            if (adWorker != null) {
                adWorker.appendDebugMessage(StringDecoder.decode("") + loaderLocalCacheWrapper.getSource().getSourceType());
                adWorker.appendDebugMessage(StringDecoder.decode("") + debugLabel);
                adWorker.appendDebugMessage(StringDecoder.decode("") + loaderLocalCacheWrapper.getWeightL());
                adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
                adWorker.appendDebugMessage(StringDecoder.decode("") + loaderLocalCacheWrapper.getPositionId());
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        } catch (Exception exception) {
            // 延迟上报回调异常后继续抛出
            ThreadUtils.executeDelayed(() -> {
                try {
                    // The report holds the exception class, its message and every stack frame. It
                    // is built after a 6000 ms delay and handed to loadFailStat.
                    StringBuilder stringBuilder = new StringBuilder("");
                    stringBuilder.append(StringDecoder.decode(""))
                            .append(exception.getClass().getName())
                            .append(exception.getMessage());

                    StackTraceElement[] stackTrace = exception.getStackTrace();
                    for (StackTraceElement stackTraceElement : stackTrace) {
                        stringBuilder.append(StringDecoder.decode(""))
                                .append(stackTraceElement.toString());
                    }

                    loaderLocalCacheWrapper.loadFailStat(stringBuilder.toString());
                } catch (Exception ignored) {

                }
            }, 6000L);
            // Rethrown so the failure still reaches the calling thread. The delayed report runs
            // independently, and its own errors are swallowed.
            throw exception;
        }
    }
    // endregion

    // region 链上报 - 链无广告或者加载完成广告

    /**
     * 通知广告加载失败
     */
    private void notifyAdFailed() {
        // Only reached from onChainFailed when no observers are registered.
        AdWorker adWorker = this.adWorker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }
    // endregion

    // region 请求事件上报

    /**
     * 上报广告位请求事件
     */
    @Override
    public void reportRequestEvent() {
        // When observers exist they receive an event and nothing is uploaded here. Otherwise the
        // branches below decide whether this chain uploads the unit request event.
        if (observers != null && observers.countObservers() > 0) {
            // 有观察者，给观察者广播通知
            ChainEvent event = new ChainEvent(StringDecoder.decode(""));
            observers.notifyObservers(event);
            return;
        }
        // A finished chain uploads only at the top level, where no parent would report it.
        if (isFinished()) {
            if (parent == null) {
                // 没有上级链，在这里上报
                getStatistics().uploadAdUnitRequestEvent(unitId);
            }
        } else {
            // Loaders are still pending and none succeeded, so only a top-level chain uploads now.
            if (hasPendingLoaders() && !hasSucceedLoader) {
                if (parent == null) {
                    // 没有上级链，在这里上报
                    getStatistics().uploadAdUnitRequestEvent(unitId);
                }
                return;
            }
            // In the show phase, a succeeded loader (here or in an ancestor) forces an upload.
            // Without one, only a top-level chain uploads.
            if (started) {
                // 已开始展示流程
                if (getSucceedLoader() != null) {
                    getStatistics().uploadAdUnitRequestEvent(unitId);
                    return;
                }
                if (parent == null) {
                    // 没有上级链，需要上报
                    getStatistics().uploadAdUnitRequestEvent(unitId);
                    return;
                }
            }
            // Any remaining case with pending loaders uploads for this unitId.
            if (hasPendingLoaders()) {
                // 还有待加载的，统计当前的
                getStatistics().uploadAdUnitRequestEvent(unitId);
            }
        }
    }
    // endregion

    // region 观察者模式处理方法

    /**
     * 添加加载链对象监听
     */
    public void addChainObserver(AdChainLoader observer) {
        // The observable is created on first registration, so chains with no observers keep
        // reporting to adListener.
        if (observers == null) {
            observers = new ChainObservable();
        }
        observers.addObserver(observer);
    }

    /**
     * 获取已选择的广告源
     */
    public SelectedLoaders getSelectedLoaders() {
        // Returns an ancestor's record when one has a first loader, otherwise this chain's own
        // record.
        return findSelectedLoaders();
    }

    @Override
    public AdLoader getSucceedLoader() {
        // Asks this chain's head loader only when a dispatch was flagged, otherwise walks up the
        // parents. It returns null at the top if none succeeded.
        if (hasSucceedLoader && headLoader != null) {
            return headLoader.getSucceedLoader();
        }
        if (parent != null) {
            // 当前链没有成功的广告源，从上级链中获取
            return parent.getSucceedLoader();
        }
        return null;
    }

    /**
     * 只在当前链中获取加载成功的广告源
     */
    public AdLoader getOwnSucceedLoader() {
        // Like getSucceedLoader but never consults the parent.
        if (hasSucceedLoader && headLoader != null) {
            return headLoader.getSucceedLoader();
        }
        return null;
    }

    @Override
    public void destroy() {
        // Removing the pending timeout first keeps startLoad from running on a destroyed chain.
        mainHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    /**
     * Whole-chain failure: observers get an event, otherwise adListener.onAdFailed is called off
     * the current thread.
     */
    public void onChainFailed() {
        if (observers != null && observers.countObservers() > 0) {
            // 有观察者，给观察者广播通知
            ChainEvent event = new ChainEvent(StringDecoder.decode(""));
            observers.notifyObservers(event);
        } else {
            String status = StringDecoder.decode("");
            LogUtils.logi(logTag, logPrefix + status + chainName, logExtra);
            ThreadUtils.execute(() -> notifyAdFailed());
        }
    }

    /**
     * Observers get an event whose source is this chain. The loader argument is used only on the
     * adListener path.
     */
    public void dispatchLoaded(AdLoader loader) {
        if (observers != null && observers.countObservers() > 0) {
            // 有观察者，给观察者广播通知
            ChainEvent event = new ChainEvent(StringDecoder.decode(""));
            event.source = this;
            observers.notifyObservers(event);
        } else {
            ThreadUtils.execute(() -> notifyAdLoaded(loader));
        }
    }

    /**
     * Filled by recordBestLoader and returned through findSelectedLoaders, possibly from an
     * ancestor.
     */
    public static final class SelectedLoaders {

        /** 被选中的广告源 */
        public AdLoader first;

        /** 下一个被选中的广告源 */
        public AdLoader next;

    }

    /**
     * Event passed to observers; message carries the event type.
     */
    public static final class ChainEvent {

        public static final String TAG_DEFAULT = StringDecoder.decode("");

        public static final String TAG_ALT = StringDecoder.decode("");

        /** 事件类型 */
        public final String message;

        /**
         * Set only by dispatchLoaded; events from onChainFailed and reportRequestEvent leave it
         * null.
         */
        public AdLoadChain source;

        public ChainEvent(String message) {
            this.message = message;
        }

    }

    /**
     * java.util.Observable delivers only while its changed flag is set and clears it after each
     * delivery, so setChanged is called before every notify. Without it, calls would reach no
     * observer.
     */
    public static final class ChainObservable extends Observable {

        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }

    }
    // endregion

}
