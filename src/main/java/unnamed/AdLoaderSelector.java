/*
 * Builds the ordered chain of ad loaders that will be tried for one ad position.
 * `selectBestLoader` makes two passes over the position's config. Bidding items go into a single
 * best-price chain, which is a preload chain when `preLoad` is set. Ordinary items are grouped
 * into priority layers that are linked one after another, and each layer points back to the
 * best-price chain. Every item passes through `loadLoader` and the three `LimitChecker` show-count
 * checks before it joins a chain. Skipped items are reported through `StatisticsReporter` with a
 * distinct result code.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 广告加载器选择器
 */
public class AdLoaderSelector {

    /**
     * 创建广告加载器对象
     * @param context 上下文对象
     * @param source 广告源
     * @param configItem 广告配置
     * @param listener 广告监听器
     * @param workerParam 广告参数
     * @return 广告加载器对象
     */
    public static AdLoader createAdLoader(Context context, AdSource source,
                                          PositionConfigBean.PositionConfigItem configItem,
                                          IAdListener listener, AdWorkerParams workerParam, String targetAdPlatform) {
        // Factories are tried in a fixed order, and the first non-null loader wins.
        // `AdLoaderFactory2` goes first, then `AdComponentLoaderFactory`.
        AdLoader adLoader = AdLoaderFactory2.createLoader(context, source, configItem, listener, workerParam, targetAdPlatform);
        if (adLoader != null) {
            return adLoader;
        }

        adLoader = AdComponentLoaderFactory.createLoader(context, source, configItem, listener, workerParam, targetAdPlatform);
        if (adLoader != null) {
            return adLoader;
        }

        // This fallback never returns null, so callers always get a loader. `loadLoader` treats an
        // `AdLoadWorker` result as "no real loader" and drops it, so this branch marks failure to
        // find a platform loader.
        return new AdLoadWorker(context, source, configItem, listener, workerParam, targetAdPlatform);
    }

    /**
     * 选中最优的加载器
     */
    public static AdChainBase selectBestLoader(SelectRequest selectRequest) {

        // The request is unpacked once up front. `worker`, `bean` and the config returned for the
        // position type are dereferenced without null checks, so the caller must supply them.
        String sessionId = selectRequest.sessionId;
        boolean preLoad = selectRequest.preLoad;
        Context context = selectRequest.context;
        PositionConfigBean adConfigBean = selectRequest.bean;
        AdWorker adWorker = selectRequest.worker;
        String slotId = adWorker.getPosition();
        long loadConfigTime = selectRequest.requestConfigTimeCost;
        IAdListener listener = adWorker.getADListener();
        AdWorkerParams params = adWorker.getParams();

        SceneAdRequest adRequest = selectRequest.request;

        int adPositionType = adConfigBean.getAdPositionType();
        //获取全局配置
        GlobalConfigBean.OooO0O0 configByType = AdConfigManager.getInstance().getConfigByType(adPositionType);

        // Both values come from the per-position-type global config. The expiry is pushed into
        // every loader as its cache expiry time. The parallel timeout is set on every chain built
        // below.
        int expireTime = configByType.OooO00o;
        int adParallelTimeOut = configByType.OooO0Oo;

        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = adConfigBean.getBidConfigs();
        // 待请求的广告源列表
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = adConfigBean.getAdConfig();

        // The root is the first priority layer and the last chain is the tail of the layer list.
        // The two single "best" chains collect the bidding loaders: `bidChain` when not preloading
        // and `preBestChain` when preloading. At most one of the two is ever created in a call.
        AdLoadChain rootBestLoaderChain = null;
        AdBidChain bidChain = null; //竞价链
        AdPreloadLoader preBestChain = null; //预加载链
        AdLoadChain lastLoaderChain = null;

        // First pass covers the bidding configs. An item must yield a loader, stay under all three
        // show limits and support eCPM calculation. Only then does it join the shared best chain,
        // in config order.
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            //创建对应广告的加载器
            AdLoader loader = loadLoader(sessionId, context, item, listener, params,
                    adRequest, loadConfigTime, slotId, adWorker, expireTime);
            // A null loader has already been reported inside `loadLoader` with code 501 or 502, so
            // it is only logged here.
            if (loader == null) {
                //加载器为null
                String adSource = item.getAdPlatform();
                LogUtils.loge(null, StringDecoder.decode("") + adSource);
                LogUtils.loge(null, adSource + StringDecoder.decode(""));
                continue;
            }

            //打印加载器
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), item.getAdId());

            // The checks run in a fixed order, and the first one that hits stops the item. Each
            // hit reports its own result code: 1 for the total check, 2 for the position check and
            // 3 for the per-platform check.
            LimitChecker limitChecker = new LimitChecker();

            //检测总量限制
            if (limitChecker.isTotalLimitReached(item)) {
                //总量限制
                StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 1);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            //检测广告位限制
            if (limitChecker.isPositionLimitReached(item)) {
                //广告位限制
                StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;

            }

            //检测单个源次数限制
            if (limitChecker.isPlatformLimitReached(item)) {
                //单个源限制
                StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // A bidding loader that cannot report an eCPM cannot take part in the price
            // comparison. It is dropped after passing the limit checks, so it is not reported as
            // limited.
            if (!loader.isSupportCalculateECPM()) {
                //加载器不支持ecpm对比
                lastLoaderChain = null;
                continue;
            }

            // Every loader in the best chain shares one request info object. Its load state is 0,
            // while layer chains use their priority. The retry-count setter receives the position
            // type here and in the layer chains.
            AdRequestInfo info = new AdRequestInfo();
            info.setAdWorker(adWorker);
            info.setLoadState(0);
            info.setAdSlotId(slotId);
            info.setAdListener(listener);
            info.setContext(context);
            info.setWorkerParams(params);
            info.setSourceName(adConfigBean.getStgId());
            info.setRetryCount(adPositionType);
            info.setPlacementId(sessionId);

            // In a normal (non-preload) request the bid chain is created lazily on the first
            // eligible loader. Each loader records the chain's stratify-best-waiting flag in its
            // statistics bean.
            if (!preLoad) {
                if (bidChain == null) {
                    bidChain = new AdBidChain(info);
                    bidChain.setParallelTimeout(adParallelTimeOut);
                }
                bidChain.addLoader(loader);
                loader.getStatisticsAdBean().setStratifyBestWaiting(bidChain.isStratifyBestWaiting());

                continue;
            }

            // In preload mode only loaders that support preloading join the preload best chain.
            // The others are logged and skipped.
            boolean isSupportPreLoad = loader.isSupportPreLoad();

            if (isSupportPreLoad) {
                if (preBestChain == null) {
                    preBestChain = new AdPreloadLoader(info);
                    preBestChain.setParallelTimeout(adParallelTimeOut);
                }
                preBestChain.addLoader(loader);
                loader.getStatisticsAdBean().setStratifyBestWaiting(preBestChain.isStratifyBestWaiting());
            } else {
                lastLoaderChain = null;
                LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
            }

        }

        // These locals are the heads that each priority layer links to as its best chain. They are
        // also what the method returns when present.
        AdChainLoader preloadHead = preBestChain;
        AdChainLoader bidHead = bidChain;

        // It starts at -1 so that the first item with any other priority opens the first layer.
        int rightPriority_S = -1;
        for (PositionConfigBean.PositionConfigItem item : adConfigs) {
            Double thirdEcpm = item.getThirdEcpm();
            // In high-eCPM fill mode, an item whose third-party eCPM is known and not above the
            // worker's lowest eCPM is skipped. Example: lowest is 50, so an item at 50 is skipped,
            // an item at 60 is kept, and an item with no eCPM is kept.
            if (adWorker.isFillHighEcpmMode() && adWorker.getLowestEcmp() != null) {
                //如果是高eCPM模式
                //如果获取的eCPM比当前eCPM小或者相等，则不进行填充
                if (thirdEcpm != null && (adWorker.getLowestEcmp() >= thirdEcpm)) {
                    continue;
                }
            }
            //创建对应广告的加载器
            AdLoader loader = loadLoader(sessionId, context, item, listener, params,
                    adRequest, loadConfigTime, slotId, adWorker, expireTime);

            // Failed creation was already reported in `loadLoader`. In preload mode the next check
            // also drops loaders that cannot preload, before any limit is counted.
            if (loader == null) {
                LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
                //第三方广告源加载器创建失败，则请求下一个
                continue;
            }
            //判断是否支持预加载，若{@param preLoad}为true,说此时为预加载任务，不支持预加载则无法加入加载链
            if (preLoad && !loader.isSupportPreLoad()) {
                LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
                //第三方广告源不支持预加载
                continue;
            }

            //打印加载器
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), item.getAdId());

            //检测次数是否用完
            LimitChecker limitChecker = new LimitChecker();

            //检测总量限制
            if (limitChecker.isTotalLimitReached(item)) {
                //总量限制
                StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 1);

                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            //检测广告位限制
            if (limitChecker.isPositionLimitReached(item)) {
                //广告位限制
                StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 2);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            //检测单个源次数限制
            if (limitChecker.isPlatformLimitReached(item)) {
                //单个源限制
                StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 3);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }

            // Reset first so that show recording is enabled only when every condition below holds.
            // Those conditions are: a count key exists, an eCPM limit is configured, and the
            // item's eCPM meets that limit.
            loader.setNeedRecordShowCount(false);

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            String recordShowCountKey = item.getRecordShowCountKey();
            //若没有设置次数参数，则跳过
            if (recordShowCountKey == null) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + recordShowCountKey);

                //若没有设置eCPM阈值，则跳过，不会设置单次展示阈值
                int thirdEcpm1 = adConfigBean.getEcpmLimit();
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + thirdEcpm1);

                // `Integer.MAX_VALUE` from `getEcpmLimit` means no eCPM threshold is set. In that
                // case the per-key show cap is not applied.
                if (thirdEcpm1 == Integer.MAX_VALUE) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));


                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + thirdEcpm);
                    //若thirdEcpm为null，则跳过检测
                    if (thirdEcpm != null) {
                        // Example: the limit is 100, the item's eCPM is 120, `maxShowCount` is 3
                        // and the stored count for the key is 3. Since 3 >= 3, the item is
                        // reported with code 4 and skipped. At 119 the cap would not apply at all.
                        if (thirdEcpm >= thirdEcpm1) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                            int maxShowCount = item.getMaxShowCount();

                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + maxShowCount);

                            // Recording is switched on before the cap test. When the cap is hit,
                            // the loader is discarded anyway, so the flag only matters for loaders
                            // that go on to join a chain.
                            int showCount = AdShowCounter.getInstance().getShowCount(recordShowCountKey);
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + showCount);
                            loader.setNeedRecordShowCount(true);
                            //若展示次数大于或等于单次展示限制，则跳过
                            if (showCount >= maxShowCount) {
                                StatisticsReporter.reportRequestResult(loader.getStatisticsAdBean(), 4);

                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                                continue;
                            }
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            // Layers are formed from consecutive items with equal priority. The order of
            // `getAdConfig` therefore decides the grouping.
            int priority_S = item.getPriorityS();

            //判断广告源的优先级是否相同，若相同，则加入同一条链
            AdLoadChain adLoadChain;
            // A new layer starts whenever the priority differs from the previous kept item, not
            // from all earlier ones. Example: priorities 1,1,2,1 produce three layers, [1,1], [2]
            // and [1].
            if (rightPriority_S != priority_S) {

                AdRequestInfo info = new AdRequestInfo();
                info.setAdWorker(adWorker);
                info.setLoadState(priority_S);
                info.setAdSlotId(slotId);
                info.setAdListener(listener);
                info.setContext(context);
                info.setWorkerParams(params);
                info.setSourceName(adConfigBean.getStgId());
                info.setPlacementId(sessionId);
                info.setRetryCount(adPositionType);

                //根据是否预加载
                if (preLoad) {
                    // Preload layers link to the preload best chain and normal layers link to the
                    // bid chain, when that chain exists. Each gets the same parallel timeout.
                    AdPreloadChain normalChain = new AdPreloadChain(info);

                    //若存在最优链，则关联到此链
                    if (preloadHead != null) {
                        normalChain.setBestChain(preloadHead);
                    }
                    normalChain.setParallelTimeout(adParallelTimeOut);

                    adLoadChain = normalChain;
                } else {
                    AdNormalChain normalChain = new AdNormalChain(info);

                    //若存在最优链，则关联到此链
                    if (bidHead != null) {
                        normalChain.setBestChain(bidHead);
                    }
                    normalChain.setParallelTimeout(adParallelTimeOut);

                    adLoadChain = normalChain;
                }

                // The first layer becomes the root, and each later one is appended to the previous
                // tail through `setNextChain`. The result is a singly linked list in config order.
                if (rootBestLoaderChain == null) {
                    //第一条链
                    rootBestLoaderChain = adLoadChain;
                } else {
                    //否则挂到上一条链之后
                    lastLoaderChain.setNextChain(adLoadChain);
                }

                //记录当前链
                lastLoaderChain = adLoadChain;
                // Recording the priority is what makes the next item with the same value fall into
                // the else branch and join this layer.
                rightPriority_S = priority_S;
            } else {
                //加入上一条链
                adLoadChain = lastLoaderChain;
            }

            //添加至链
            adLoadChain.addLoader(loader);
            // The loader copies the stratify-best-waiting flag of the layer it joined into its
            // statistics bean.
            loader.getStatisticsAdBean().setStratifyBestWaiting(adLoadChain.isStratifyBestWaiting());
        }

        //存在最优链时，将分层链挂在其后并返回最优链
        if (preLoad) {
            // When a best chain exists, the layer list becomes its fallback and the best chain is
            // returned as the entry point. Otherwise the root layer is returned directly.
            if (preloadHead != null) {
                if (rootBestLoaderChain != null) {
                    preloadHead.setFallbackChain(rootBestLoaderChain);
                }
                return preloadHead;
            }
        } else if (bidHead != null) {
            if (rootBestLoaderChain != null) {
                bidHead.setFallbackChain(rootBestLoaderChain);
            }
            return bidHead;
        }

        // This is null when no ordinary item survived and no best chain was built for the current
        // mode.
        return rootBestLoaderChain;
    }

    /**
     * Three independent show-count checks against the global show-limit config. Each returns
     * false, meaning "not limited", when the config or the relevant limit is absent or not
     * positive.
     */
    public static final class LimitChecker {

        /**
         * The constructor is private but still reachable from `AdLoaderSelector`, because
         * nested-class private members are accessible to the enclosing class.
         */
        private LimitChecker() {
        }

        /**
         * 检测总容量
         */
        public boolean isTotalLimitReached(PositionConfigBean.PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            String adPlatform = item.getAdPlatform();
            // Items of one specific platform, compared through a decoded constant, are never
            // subject to the total limit.
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }

            GlobalConfigBean.OooO00o adShowLimitConfig = AdConfigManager.getInstance().getAdShowLimitConfig();
            if (adShowLimitConfig == null) {
                return false;
            }
            GlobalConfigBean.OooO00o.OooO0O0 limit = adShowLimitConfig.OooO00o();
            if (limit != null) {
                int totalLimit = limit.OooO00o;

                // A total limit of 0 or below disables this check.
                if (totalLimit > 0) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + totalLimit);

                    int totalExternalAdTimes = AdShowCounter.getInstance().getTotalShowTimes();

                    int adVideoTimesByFrom = AdShowCounter.getInstance().getShowTimesByPlatform(StringDecoder.decode(""));

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + totalExternalAdTimes);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adVideoTimesByFrom);

                    // The count is total shows minus shows of one excluded platform. Example: 12
                    // total and 2 excluded gives 10. With a limit of 10 this returns true, and
                    // with a limit of 11 it returns false.
                    int currentTotalTimes = totalExternalAdTimes - adVideoTimesByFrom;

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + currentTotalTimes);

                    if (currentTotalTimes >= totalLimit) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        return true;
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else {
                    //限制次数小于等于0，不作校验
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
            return false;
        }


        /**
         * 检测广告位容量
         */
        public boolean isPositionLimitReached(PositionConfigBean.PositionConfigItem item) {

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            String adPlatform = item.getAdPlatform();
            int adPositionType = item.getAdPositionType();

            // The same platform exemption as in the total check is applied here.
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }

            GlobalConfigBean.OooO00o adShowLimitConfig = AdConfigManager.getInstance().getAdShowLimitConfig();

            if (adShowLimitConfig == null) {
                return false;
            }

            if (adShowLimitConfig.OooO00o() == null) {
                return false;
            }


            // Per-position limits are evaluated only when the config's flag method returns true.
            // Both this flag and the null check above must pass before the map is consulted.
            if (adShowLimitConfig.OooO0OO()) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                int positionTimes = AdShowCounter.getInstance().getShowTimesByPositionType(adPositionType);

                Map<Integer, Integer> adPositionType1 = adShowLimitConfig.OooO0O0();

                // A position type missing from the map, or mapped to null, is unlimited.
                if (adPositionType1.containsKey(adPositionType)) {

                    Integer integer = adPositionType1.get(adPositionType);

                    if (integer != null) {

                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType
                                + StringDecoder.decode("") + integer);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType
                                + StringDecoder.decode("") + positionTimes);

                        // A mapped limit of 0 or below is ignored. Example: limit 5 with 5 shows
                        // returns true, and with 4 shows returns false.
                        if (integer > 0) {
                            if (positionTimes >= integer) {

                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                return true;

                            } else {
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType
                                        + StringDecoder.decode(""));
                            }
                        }

                    }

                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType
                            + StringDecoder.decode(""));
                }

            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            return false;
        }

        /**
         * 检测单个源单次上限
         */
        public boolean isPlatformLimitReached(PositionConfigBean.PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            String adPlatform = item.getAdPlatform();

            GlobalConfigBean.OooO00o adShowLimitConfig = AdConfigManager.getInstance().getAdShowLimitConfig();

            if (adShowLimitConfig == null) {
                return false;
            }

            GlobalConfigBean.OooO00o.OooO0O0 fromConfig = adShowLimitConfig.OooO00o();

            if (fromConfig != null) {
                // A value of -1 means no per-platform limit. It stays -1 for any platform not
                // matched below, so `limit > 0` fails and the method returns false.
                int limit = -1;

                // 按广告源取对应的单源上限
                switch (adPlatform.hashCode()) {
                    // This is the usual string-switch shape. The hash picks a case and `equals`
                    // confirms the match, so a different string with the same hash leaves the
                    // limit at -1.
                    case 67034:
                        if (adPlatform.equals(StringDecoder.decode(""))) {
                            limit = fromConfig.OooO0O0;
                        }
                        break;
                    case 70423:
                        if (adPlatform.equals(StringDecoder.decode(""))) {
                            limit = fromConfig.OooO0OO;
                        }
                        break;
                    case 93498907:
                        if (adPlatform.equals(StringDecoder.decode(""))) {
                            limit = fromConfig.OooO0o0;
                        }
                        break;
                    case 1202078029:
                        if (adPlatform.equals(StringDecoder.decode(""))) {
                            limit = fromConfig.OooO0Oo;
                        }
                        break;
                    default:
                        break;
                }

                // Only a positive limit is enforced. Example: limit 3 with 3 shows already counted
                // for this platform returns true.
                if (limit > 0) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform
                            + StringDecoder.decode("") + limit);

                    int usedCount = AdShowCounter.getInstance().getShowTimesByPlatform(adPlatform);

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + usedCount);

                    if (usedCount >= limit) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform
                                + StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        return true;
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform
                                + StringDecoder.decode(""));
                    }
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
            return false;
        }
    }


    /**
     * Plain input holder for `selectBestLoader`. The caller fills every field before the call, and
     * `preLoad` picks which best-chain and layer chain types are built.
     */
    public static final class SelectRequest {
        public Context context;
        public PositionConfigBean bean;
        public AdWorker worker;
        public SceneAdRequest request;
        public long requestConfigTimeCost;
        public String sessionId;
        public boolean preLoad;
    }


    /**
     * Resolves the item's platform to a registered source and builds a configured loader. It
     * returns null in two cases: the source is unknown (reported with 501), or only the
     * `AdLoadWorker` fallback could be created (reported with 502).
     */
    private static AdLoader loadLoader(String sessionId, Context context, PositionConfigBean.PositionConfigItem item,
                                       IAdListener listener, AdWorkerParams params,
                                       SceneAdRequest adRequest, long loadConfigTime, String slotId,
                                       AdWorker adWorker, int expireTime) {
        String adSource = item.getAdPlatform();
        AdSource source = AdSourceManager.getInstance().getSource(adSource);
        // A missing source still needs a statistics bean to report against. A placeholder source
        // and a throwaway `AdLoadWorker` are built only to produce it.
        if (source == null) {
            LogUtils.loge(null, StringDecoder.decode("") + adSource);

            source = new PlaceholderAdSource(adSource);

            AdLoadWorker adLoader = new AdLoadWorker(context, source, item, listener, params, slotId);
            StatisticsReporter.reportSourceRequest(adLoader.getStatisticsAdBean(),
                    501, StringDecoder.decode(""));

            //第三方广告源加载器创建失败，则请求下一个
            return null;
        }

        //创建对应广告的加载器
        final AdLoader adLoader =
                AdLoaderSelector.createAdLoader(context, source, item, listener, params, slotId);

        // These setters run before the loader joins a chain. They carry the request, the config
        // fetch time cost, the owning worker, the session id and the cache expiry.
        adLoader.setSceneAdRequest(adRequest);
        adLoader.setRequestConfigTimeCost(loadConfigTime);
        adLoader.setTargetWorker(adWorker);
        adLoader.setSessionId(sessionId);

        adLoader.setCacheExpireTime(expireTime);

        adLoader.getStatisticsAdBean().setSessionId(sessionId);

        // `createAdLoader` returns an `AdLoadWorker` only when neither factory knew the source.
        // Such a loader is reported and rejected, so chains hold platform loaders only.
        if (adLoader instanceof AdLoadWorker) {
            StatisticsReporter.reportSourceRequest(adLoader.getStatisticsAdBean(),
                    502, StringDecoder.decode(""));
            return null;
        }
        return adLoader;
    }
}
