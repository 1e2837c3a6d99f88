/*
 * Runs one layer of an ad loading chain: it starts a secondary chain, then loads every loader in
 * its own linked list and collects their load and price callbacks. Each callback or chain event
 * goes through onLoaderResult or update, sets shared flags, and calls postEvaluate, which submits
 * runBidding to pick a winner by eCPM. The winner is weighed against the upstream group's chosen
 * loader, or against the secondary chain's selected loaders while upstream is not ready. Two
 * main-thread timers apply: the load timeout from startLoad, and a delay timeout while a winning
 * S2S bidder finishes its real load. The listener is then told of success or failure.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 广告链加载基类。
 * <p>
 * 管理 Loader 链表的加载与筛选。
 */
public abstract class AdChainLoader extends AdChainBase implements Observer {

    /**
     * Child chain started before this layer's own loaders; its selected loaders are the rivals
     * while upstreamReady is false.
     */
    public AdLoadChain secondaryGroup;
    /**
     * Set when an upstream change event arrives, or at startLoad when there is no secondary group;
     * runBidding and tryUploadRequestEvent wait on it.
     */
    public boolean upstreamReady;
    public AdLoadChain upstreamGroup;
    /**
     * True when upstream has no loader to offer, so a round with no local winner reports failure
     * instead of reusing currentLoader.
     */
    public boolean upstreamExhausted;
    public boolean timeoutReached;
    public boolean delayTimeout;
    /**
     * Gates getSucceedLoader and findSucceedLoader: while false, both return null even if the head
     * loader has a result.
     */
    public boolean hasSucceedLoader;
    /**
     * Set after a pending S2S load fails, so the next runBidding skips local candidates and falls
     * back to upstream or to failure.
     */
    private boolean roundCompleted;
    private boolean hasS2sBidding;
    /**
     * Once set, runBidding returns at once, so the listener is told only once per round;
     * handleBiddingFailure clears it to allow a retry.
     */
    private boolean loadedNotified;
    /**
     * Makes finalizeBidding run at most once, so loss notices are not sent twice.
     */
    private boolean finalized = false;
    /**
     * The S2S bidding winner whose real load is still running after runBidding started it.
     */
    private AdLoader pendingLoader;
    /**
     * Posts both timeout callbacks; each removeCallbacksAndMessages(null) on it cancels every
     * pending timer at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Upstream group's succeeded loader, taken from the last upstream change event.
     */
    public AdLoader currentLoader;

    public AdChainLoader(AdRequestInfo context) {
        super(context);
    }

    /**
     * Closes the pending S2S load and clears the result flags, then posts a new round with
     * roundCompleted set, so local loaders are skipped in that round.
     */
    private void handleBiddingFailure(AdLoader loader) {
        if (loader != null) finishBidding(loader);
        loadedNotified = false;
        hasSucceedLoader = false;
        roundCompleted = true;
        postEvaluate();
    }

    // ==================== 统一决策 ====================

    private void finalizeBidding() {
        // Sends an eCPM loss notice to every bidding loader except the winner, then commits the
        // winner. S2S bidders always get the notice; other bidders get it only if they loaded
        // successfully. Returns early without setting finalized if there is no head or no winner,
        // so a later call can still run.
        if (finalized) return;
        LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""));
        if (headLoader == null) return;
        AdLoader winner = findSucceedLoader();
        if (winner == null) return;

        for (AdLoader cur = headLoader; cur != null; cur = cur.getNextLoader()) {
            if (cur == winner) continue;
            if (cur.isBiddingMode()) {
                if (cur.isBiddingModeS2s()) {
                    cur.biddingECPMLoss(winner);
                } else if (cur.mHasLoadResult && cur.loadSucceed) {
                    cur.biddingECPMLoss(winner);
                }
            }
        }
        setBiddingFinished(false);
        commitLoader(winner);
        LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""));
        finalized = true;
    }

    // ==================== Observer ====================

    @Override
    public void update(Observable o, Object arg) {
        // Takes only chain events: one message type posts a new round and tries the request
        // upload, another carries the new upstream group.
        if (arg instanceof AdLoadChain.ChainEvent) {
            AdLoadChain.ChainEvent e = (AdLoadChain.ChainEvent) arg;
            String type = e.message;
            if (StringDecoder.decode("").equals(type)) {
                postEvaluate();
                tryUploadRequestEvent();
                return;
            }
            if (StringDecoder.decode("").equals(type)) {
                onUpstreamChanged(e.next);
            }
        }
    }

    /**
     * Stores the upstream group and its succeeded loader. A null group, or a group with no
     * succeeded loader, counts as exhausted. A round is posted only when this layer's primary
     * loaders are ready; otherwise the next loader result triggers it.
     */
    private void onUpstreamChanged(AdLoadChain next) {
        upstreamGroup = next;
        upstreamReady = true;
        if (next == null) {
            upstreamExhausted = true;
        } else {
            currentLoader = next.getSucceedLoader();
            upstreamExhausted = currentLoader == null;
        }
        if (isPrimaryReady()) {
            postEvaluate();
        } else {
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
        }
    }

    // ==================== 查询 ====================

    private AdLoader findBestLoader() {
        // Scans the list for the usable loader with the highest non-null price. Ties keep the
        // earlier loader because the comparison is strict. Loaders without a price are skipped.
        if (headLoader == null) return null;
        AdLoader best = null;
        for (AdLoader cur = headLoader; cur != null; cur = cur.getNextLoader()) {
            if (!isLoaderUsable(cur)) continue;
            if (best == null && cur.curADSourceEcpmPrice != null) {
                best = cur;
            } else if (cur.curADSourceEcpmPrice != null
                    && cur.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                best = cur;
            }
        }
        return best;
    }

    /**
     * Decides the round's outcome. It waits until primary loaders are ready, or until a timeout
     * fired. While upstream is not ready, it goes on only if the local best beats a selected
     * loader of the secondary chain. Otherwise it compares the local best with the upstream
     * currentLoader, commits one of them, and notifies. With no local best, it reports failure if
     * upstream is exhausted, or else reuses currentLoader.
     */
    private void runBidding() {
        if (loadedNotified) {
            return;
        }
        if (!timeoutReached && !delayTimeout && !isPrimaryReady()) {
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
            return;
        }
        LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""));
        // After a failed S2S retry, local loaders are skipped so the round falls to the upstream
        // or failure branch.
        AdLoader best = roundCompleted ? null : findBestLoader();
        if (best == null) {
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""));
        } else {
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("")
                    + best.getPositionId() + StringDecoder.decode("") + best.getEcpmByProperty());
        }
        // 与子链已选出的 loader 比价
        boolean cacheReuse = false;
        AdLoader cacheRival = null;
        // Worked example with best at 8: if the first selected loader is at 10 and the second at
        // 6, the second becomes the rival. If the second is missing, reuse happens with no rival.
        // If the second is at 9, there is no reuse and the round returns to wait for upstream.
        if (!upstreamReady) {
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
            if (best != null) {
                AdLoadChain sg = secondaryGroup;
                if (sg != null) {
                    AdLoadChain.SelectedLoaders sl = sg.getSelectedLoaders();
                    AdLoader cp = sl.first;
                    AdLoader cs = sl.next;
                    double pE = best.getEcpm();
                    if (cp != null) {
                        double cpE = cp.getEcpm();
                        LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("")
                                + cp.getPositionId() + StringDecoder.decode("") + cpE);
                        if (pE >= cpE) {
                            cacheReuse = true;
                            cacheRival = cp;
                            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""));
                        } else if (cs != null) {
                            double csE = cs.getEcpm();
                            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("")
                                    + cs.getPositionId() + StringDecoder.decode("") + csE);
                            if (pE >= csE) {
                                cacheReuse = true;
                                cacheRival = cs;
                                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""));
                            }
                        } else {
                            cacheReuse = true;
                            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""));
                        }
                    }
                }
            }
            // Also returns when best is null or there is no first selected loader, because
            // cacheReuse stays false.
            if (!cacheReuse) return;
        }
        // best 为 null 时走失败分支
        if (best != null) {
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
            // The upstream comparison applies only when the secondary chain's rival did not settle
            // the round and upstream has a loader.
            if (!cacheReuse && !upstreamExhausted && currentLoader != null) {
                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("")
                        + best.getEcpmByProperty() + StringDecoder.decode("")
                        + currentLoader.getEcpmByProperty(), LOG_DETAIL);
                if (best.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                    LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
                    // The win notice names the strongest loser. With best 15 and upstream 12, a
                    // runner-up at 13 is named; a runner-up at 11 names upstream instead.
                    AdLoader runnerUp = findRunnerUp(best);
                    AdLoader lose2 = runnerUp;
                    if (lose2 == null || !(lose2.getEcpmByProperty() > currentLoader.getEcpmByProperty())) {
                        lose2 = currentLoader;
                    }
                    best.biddingECPMWin(lose2);
                    if (best.isBiddingMode() && best.isBiddingModeS2s()) hasS2sBidding = true;
                    // The upstream group is closed as not failed, because its loader lost to this
                    // layer.
                    if (upstreamGroup != null) upstreamGroup.setBiddingFinished(false);
                    commitLoader(best);
                } else {
                    LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
                    // Upstream wins, so the flag is forced on and the upstream loader's parent
                    // group records its result before it is committed.
                    hasSucceedLoader = true;
                    if (currentLoader != null) {
                        AdChainBase pg = currentLoader.getParentAdLoaderStratifyGroup();
                        if (pg != null) pg.applyLoaderResult(currentLoader, false);
                    }
                    commitLoader(currentLoader);
                }
            } else {
                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
                AdLoader runnerUp = findRunnerUp(best);
                // The loser named is the secondary rival only if it has a load result and beats
                // the runner-up, or if there is no runner-up. For example, a rival at 10 against a
                // runner-up at 9 names the rival. In every other case, including a null rival, the
                // runner-up is named.
                best.biddingECPMWin(cacheRival == null || !cacheRival.mHasLoadResult
                        || runnerUp != null && !(cacheRival.getEcpmByProperty() > runnerUp.getEcpmByProperty())
                        ? runnerUp : cacheRival);
                if (best.isBiddingMode() && best.isBiddingModeS2s()) hasS2sBidding = true;
                commitLoader(best);
            }
        } else {
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
            if (upstreamExhausted) {
                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("")
                        + BIDDING_MSG, LOG_DETAIL);
                // Failure goes out through ThreadUtils.execute, and the round returns before
                // finalizeBidding and the loaded notice.
                ThreadUtils.execute(this::reportFailure);
                tryUploadRequestEvent();
                return;
            } else {
                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("") + BIDDING_MSG, LOG_DETAIL);
                hasSucceedLoader = true;
                if (currentLoader != null) {
                    AdChainBase pg = currentLoader.getParentAdLoaderStratifyGroup();
                    if (pg != null) pg.applyLoaderResult(currentLoader, false);
                }
                commitLoader(currentLoader);
            }
        }
        finalizeBidding();
        // An S2S winner that has only a price must still load. Its load starts, loadedNotified
        // blocks new rounds, and a delay timeout is set. The success notice is then sent from
        // onLoaderResult when that loader reports back.
        if (hasS2sBidding) {
            AdLoader candidate = findSucceedLoader();
            if (candidate instanceof BaseAdWorker
                    && candidate.isBiddingMode() && candidate.isBiddingModeS2s()
                    && !candidate.loadSucceed) {
                pendingLoader = candidate;
                BaseAdWorker bw = (BaseAdWorker) candidate;
                bw.startBiddingLoad();
                loadedNotified = true;
                mainHandler.postDelayed(this::onDelayTimeout, loadTimeout);
                return;
            }
        }
        // 通知
        AdLoader succeeded = getSucceedLoader();
        if (adWorker != null && succeeded != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + succeeded.getSource().getSourceType());
            adWorker.appendDebugMessage(StringDecoder.decode("") + succeeded.getPriorityS());
            adWorker.appendDebugMessage(StringDecoder.decode("") + succeeded.getWeightL());
            adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
            adWorker.appendDebugMessage(StringDecoder.decode("") + succeeded.getPositionId());
        }
        // The winner report goes only to bidding or multilevel winners; currentLoader is passed as
        // the upstream rival.
        if (succeeded != null && (succeeded.isBiddingMode() || succeeded.isMultilevelMode())) {
            reportWinner(succeeded, currentLoader);
        }
        tryUploadRequestEvent();
        if (adListener != null) adListener.onAdLoaded();
        loadedNotified = true;
    }

    // ==================== 上报规则 ====================

    private void reportFailure() {
        // Appends a debug message and tells the listener the load failed; runBidding calls it when
        // there is no local winner and upstream is exhausted.
        if (adWorker != null) adWorker.appendDebugMessage(StringDecoder.decode(""));
        if (adListener != null) adListener.onAdFailed(StringDecoder.decode(""));
    }

    /**
     * 加载超时：标记超时并按当前已有结果重新评估。
     */
    private void onTimeout() {
        // Late results are ignored from now on, because onLoaderResult returns once timeoutReached
        // is set.
        timeoutReached = true;
        LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
        hasSucceedLoader = hasValidLoader();
        postEvaluate();
    }

    /**
     * 等待中的 S2S bidding loader 超时，按失败处理。
     */
    private void onDelayTimeout() {
        // Marks the delay timeout so a late result from the pending loader is ignored, then runs
        // the failure path for it.
        delayTimeout = true;
        LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
        handleBiddingFailure(pendingLoader);
    }

    /**
     * True when at least one loader is usable and has a price.
     */
    private boolean hasValidLoader() {
        return findBestLoader() != null;
    }

    /**
     * 找出除 exclude 外 ECPM 最高的已成功 loader；
     * S2S bidding loader 有报价且更高时直接返回。
     */
    private AdLoader findRunnerUp(AdLoader exclude) {
        // An S2S bidder with a price returns at once when it is the first priced candidate or
        // beats the current best, so later loaders are not checked. Other loaders count only with
        // a successful load result and a non-null price.
        if (headLoader == null) return null;
        AdLoader best = null;
        for (AdLoader cur = headLoader; cur != null; cur = cur.getNextLoader()) {
            if (cur == exclude) continue;
            if (cur.isBiddingMode() && cur.isBiddingModeS2s()) {
                if (best == null && cur.curADSourceEcpmPrice != null) return cur;
                if (cur.curADSourceEcpmPrice != null && cur.curADSourceEcpmPrice > best.curADSourceEcpmPrice) return cur;
            }
            // 已收结果的 loader：正常筛选
            if (!cur.mHasLoadResult) continue;
            if (!cur.loadSucceed) continue;
            if (best == null && cur.curADSourceEcpmPrice != null) {
                best = cur;
            } else if (cur.curADSourceEcpmPrice != null
                    && cur.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                best = cur;
            }
        }
        return best;
    }

    // ==================== 工具 ====================

    public abstract void reportWinner(AdLoader winner, AdLoader topCache);

    // ==================== 生命周期 ====================

    @Override
    public void release() {
        // Releases the secondary chain too, and removes pending timers so no timeout fires after
        // release.
        super.release();
        if (secondaryGroup != null) secondaryGroup.release();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The head loader's result is exposed only after a round set hasSucceedLoader.
     */
    @Override
    public AdLoader getSucceedLoader() {
        return hasSucceedLoader && headLoader != null ? headLoader.getSucceedLoader() : null;
    }

    /**
     * The secondary chain starts first. Without one, upstream is marked ready and exhausted, so
     * rounds do not wait for it. A stopped chain skips loading and posts a round at once. Each
     * loader started adds unitRequestNum to the recorder, and the load timeout starts after all
     * loaders are started.
     */
    @Override
    public void startLoad() {
        // 先加载子链
        if (secondaryGroup != null) secondaryGroup.startLoad();
        else {
            upstreamExhausted = true;
            upstreamReady = true;
        }
        if (isStopped()) {
            resetAndReevaluate();
            return;
        }
        for (AdLoader cur = headLoader; cur != null; cur = cur.getNextLoader()) {
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("")
                    + cur.getIndex() + StringDecoder.decode("") + cur.getPositionId()
                    + StringDecoder.decode("") + cur.getSource().getSourceType() + StringDecoder.decode(""), LOG_DETAIL);
            cur.load();
            getRequestRecorder().addUnitRequestNum(unitRequestNum);
        }
        mainHandler.postDelayed(this::onTimeout, loadTimeout);
    }

    /**
     * Load success and price callbacks both go through onLoaderResult, then the request upload is
     * tried.
     */
    @Override
    public void onLoaderLoaded(AdLoader loader) {
        LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""), LOG_DETAIL);
        onLoaderResult(loader);
        tryUploadRequestEvent();
    }

    /**
     * Clears the success flag before posting, so a round that finds no usable loader does not
     * expose a stale winner.
     */
    @Override
    public void resetAndReevaluate() {
        hasSucceedLoader = false;
        postEvaluate();
    }

    /**
     * A price report is handled like a load result, so an S2S bidder becomes usable as soon as it
     * has a price.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaderPriceReported(AdLoader loader) {
        LogUtils.logi(TAG, String.format(StringDecoder.decode(""), LOG_PREFIX,
                loader.getIndex(), loader.curADSourceEcpmPrice,
                loader.getPositionId(), loader.getSource().getSourceType()), LOG_DETAIL);
        onLoaderResult(loader);
        tryUploadRequestEvent();
    }

    /**
     * Marks the loader's parent as processed before it is evaluated like any other result.
     */
    public void onLoaderParentProcessed(AdLoader loader) {
        loader.markParentHasProcess();
        onLoaderResult(loader);
    }

    /**
     * Uploads the request event only when upstream is ready and primary loaders are ready. When
     * S2S bidding is involved, the upload happens early once a winner was notified. If the round
     * is still open, it waits until roundCompleted is set.
     */
    @Override
    public void tryUploadRequestEvent() {
        AdChainBase upstream = upstreamGroup;
        if (upstream != null) {
            if (!upstreamReady) return;
            if (!upstream.isPrimaryReady()) return;
        } else if (!upstreamReady) return;
        if (hasS2sBidding) {
            if (loadedNotified && getSucceedLoader() != null) {
                getRequestRecorder().uploadAdUnitRequestEvent(unitRequestNum);
                return;
            }
            if (!roundCompleted) return;
        }
        if (!isPrimaryReady()) return;
        getRequestRecorder().uploadAdUnitRequestEvent(unitRequestNum);
    }

    /**
     * An S2S bidder counts as usable with just a price, provided it has not yet reported a load or
     * failure callback. Every other loader needs a successful load result.
     */
    public boolean isLoaderUsable(AdLoader loader) {
        if (loader.isBiddingMode() && loader.isBiddingModeS2s()
                && loader.biddingS2sGetPriceSucceed && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        if (!loader.mHasLoadResult) return false;
        if (!loader.loadSucceed) return false;
        return true;
    }

    /**
     * True only when each S2S bidder got a price and then loaded with no ad, and each other loader
     * finished without success. An empty list gives true.
     */
    public boolean allLoadersFinished() {
        for (AdLoader cur = headLoader; cur != null; cur = cur.getNextLoader()) {
            if (cur.isBiddingMode() && cur.isBiddingModeS2s()) {
                if (!cur.biddingS2sGetPriceSucceed || !cur.biddingS2sHadLoadGetNoAD) return false;
                continue;
            }
            if (!cur.mHasLoadResult) return false;
            if (cur.loadSucceed) return false;
        }
        return true;
    }

    /**
     * Every loader callback passes through here. A stopped chain ignores it. The pending S2S
     * winner either sends the final success notice or fails over to a new round. After the load
     * timeout, results are dropped. A usable result updates the committed best and posts a round
     * once primaries are ready. When every loader has failed, the group is closed as failed and a
     * round is posted.
     */
    public void onLoaderResult(AdLoader loader) {
        if (isStopped()) return;
        // 等待中的 S2S bidding loader 返回结果
        if (pendingLoader != null && loader == pendingLoader) {
            if (delayTimeout) {
                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
                return;
            }
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // The pending loader answered in time, so the delay timeout is cancelled.
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    recordBidLoader(loader);
                    if (adWorker != null) {
                        AdLoader succeeded = getSucceedLoader();
                        if (succeeded != null) {
                            adWorker.appendDebugMessage(StringDecoder.decode("") + succeeded.getSource().getSourceType());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + succeeded.getPriorityS());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + succeeded.getWeightL());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + adWorker.isCacheMode());
                            adWorker.appendDebugMessage(StringDecoder.decode("") + succeeded.getPositionId());
                        }
                    }
                    reportWinner(loader, currentLoader);
                    if (adListener != null) adListener.onAdLoaded();
                    loadedNotified = true;
                    return;
                }
                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("")
                        + pendingLoader.getPositionId());
                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode("")
                        + pendingLoader.getPositionId(), LOG_DETAIL);
                handleBiddingFailure(pendingLoader);
            }
        }
        // 超时后的晚到不参与 ECPM 评估
        if (timeoutReached) {
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
            return;
        }
        // ==================== 常规逻辑 ====================
        if (isLoaderUsable(loader)) {
            // Only loaded results are recorded as bids; a price-only S2S result is not.
            if (loader.loadSucceed) recordBidLoader(loader);
            AdLoader succeeded = findBestLoader();
            if (succeeded != null) {
                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
                applyLoaderResult(succeeded, false);
                commitLoader(succeeded);
            }
            if (isPrimaryReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (succeeded != null) {
                    hasSucceedLoader = true;
                    LogUtils.logi(TAG, LOG_PREFIX + succeeded.getPositionId()
                            + StringDecoder.decode("") + succeeded.getSource().getSourceType(), LOG_DETAIL);
                }
                postEvaluate();
            } else {
                LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
            }
            return;
        }

        // An unusable result can still complete the set of primaries while another loader is
        // usable.
        if (isPrimaryReady() && hasValidLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            hasSucceedLoader = true;
            postEvaluate();
            return;
        }

        // 所有 loader 都已结束且无可用结果
        if (allLoadersFinished()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogUtils.logi(TAG, LOG_PREFIX + StringDecoder.decode(""), LOG_DETAIL);
            setBiddingFinished(true);
            resetAndReevaluate();
        }
    }


    /**
     * 发送轮询评估请求。
     */
    public void postEvaluate() {
        // Runs runBidding through ThreadUtils.submit instead of directly, so each callback only
        // posts a round and the flags are read when the round runs.
        ThreadUtils.submit(this::runBidding, false);
    }

    /**
     * Like getSucceedLoader, but asks the head for its S2S-aware result; the S2S check in
     * runBidding and finalizeBidding use it.
     */
    public AdLoader findSucceedLoader() {
        return hasSucceedLoader && headLoader != null ? headLoader.getSucceedLoaderConsiderS2S() : null;
    }

    /**
     * Must be called before startLoad, which starts this group or else marks upstream as
     * exhausted.
     */
    public void setSecondaryGroup(AdLoadChain group) {
        this.secondaryGroup = group;
    }
}
