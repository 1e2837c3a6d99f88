/*
 * Keeps pools of cached ad loaders, one sorted concurrent set of CacheEntry wrappers per string
 * key, shared by all callers through one lazily created instance. Adding a loader stores its
 * toCache() copy, tags it by the worker's mode, and renumbers the impression order of the whole
 * pool. Lookups prune entries that are invalid or already transferred to show, then hand back the
 * first remaining entry without removing it. The "WithPrefix" variants and TYPE_CACHE prepend a
 * fixed string to the key, and the two dump methods split the pools on that prefix.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class AdCacheManager implements AdLoaderCache, AdPoolReader {
    /**
     * 普通模式，直接使用传入的 key
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 缓存池模式，key 会加上前缀
     */
    public static final int TYPE_CACHE = 1;

    private static final String TAG = StringDecoder.decode("");



    /**
     * Map from key to pool; the set's ordering decides which entry first() returns and the
     * impression order. A ConcurrentSkipListSet ignores an add whose element compares equal to one
     * it already holds.
     */
    private final Map<String, ConcurrentSkipListSet<CacheEntry>> cachePools = new ConcurrentHashMap<>();

    /**
     * Numbers entries consecutively in set iteration order, starting at initOrder; three entries
     * with initOrder 1 get 1, 2 and 3. It runs after every insert because a new entry can land
     * anywhere in the sort order.
     */
    private void updateImpressionOrder(ConcurrentSkipListSet<CacheEntry> cacheEntries, int initOrder) {
        if (cacheEntries == null) {
            return;
        }

        int index = initOrder;
        Iterator<CacheEntry> iterator = cacheEntries.iterator();
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            entry.loader.setImpressionOrder(index);
            index++;
        }
    }

    /**
     * Drops entries that are invalid or whose loader has already been transferred to show.
     * Removing while iterating is allowed here because skip-list iterators are weakly consistent
     * and never throw ConcurrentModificationException.
     */
    private void removeInvalid(ConcurrentSkipListSet<CacheEntry> cacheEntries) {
        if (cacheEntries == null) {
            return;
        }

        Iterator<CacheEntry> iterator = cacheEntries.iterator();
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            if (entry.isInvalid()) {
                cacheEntries.remove(entry);
                continue;
            } else if (entry.loader.isHasTransferShow()) {
                cacheEntries.remove(entry);
            }
        }
    }


    /**
     * The holder idiom creates the instance on first use, and the JVM's class initialization makes
     * that creation happen once across threads.
     */
    public static AdCacheManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A null loader or one that doesn't support caching is dropped; the debug log is the only
     * trace of the rejection.
     */
    private void putLoader(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }

        if (!loader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(
                            TAG,
                            StringDecoder.decode("")
                                    + key
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                    );
                } else {
                    LogUtils.logi(
                            TAG,
                            StringDecoder.decode("")
                                    + key
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                    );
                }
            }
            return;
        }

        AdWorker worker = loader.getTargetWorker();
        if (worker != null) {
            // The virtual ad position flags are checked first, so a worker in both a virtual mode
            // and high-ECPM pool mode is tagged only as a virtual position request.
            if (worker.isFillVAdPosIdCacheMode() || worker.isLoadVAdPosIdHostRequest()) {
                // 虚拟广告位的缓存
                loader.setVADPosIdRequest();
            } else if (worker.isFillHighEcpmPoolMode()) {
                // 高 ECPM 池缓存
                loader.setHighEcpmPoolCache();
            }
        }

        // The pool holds the toCache() result, not the loader passed in, so later lookups return
        // that copy.
        AdLoader cacheLoader = loader.toCache();
        ConcurrentSkipListSet<CacheEntry> cacheEntries;
        // If the key is present but get yields no set, a fresh set is used and the put further
        // down stores it under the key.
        if (cachePools.containsKey(key)) {
            cacheEntries = cachePools.get(key);
            if (cacheEntries == null) {
                cacheEntries = new ConcurrentSkipListSet<>();
            }
        } else {
            cacheEntries = new ConcurrentSkipListSet<>();
            cachePools.put(key, cacheEntries);
        }

        cacheEntries.add(CacheEntry.wrap(cacheLoader));

        /**
         * 普通模式且已有成功加载的广告时，展示顺序从 1 开始
         */
        boolean shouldResetOrder = worker != null &&
                worker.isNormalMode() &&
                loader.getSucceedLoader() != null;
        // Orders start at 1 only for a normal-mode worker whose loader already has a succeeded
        // loader; otherwise at 0. A pool of two thus gets 1, 2 or 0, 1.
        updateImpressionOrder(cacheEntries, shouldResetOrder ? 1 : 0);

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(
                        TAG,
                        StringDecoder.decode("")
                                + key
                                + StringDecoder.decode("")
                                + cacheLoader.getPositionId()
                );
            } else {
                LogUtils.logi(
                        TAG,
                        StringDecoder.decode("")
                                + key
                                + StringDecoder.decode("")
                                + cacheLoader.getPositionId()
                );
            }
        }

        // Re-putting the set keeps the map pointing at it even when it was created as a fallback
        // above.
        cachePools.put(key, cacheEntries);

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheEntries.toString());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cacheEntries.toString());
            }
        }
    }

    /**
     * Counting lookup: same as takeCachedLoader with isCleanup false, so the returned loader's
     * cache quote count goes up.
     */
    private AdLoader getCachedLoader(String key) {
        return takeCachedLoader(key, false);
    }

    /**
     * Empties the key's pool but leaves the key in the map. The first log is written even when
     * debug is off.
     */
    private void clearCache(String key) {
        if (key == null) {
            return;
        }

        if (key.startsWith(StringDecoder.decode(""))) {
            LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } else {
            LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode(""));
        }

        if (cachePools.containsKey(key)) {
            ConcurrentSkipListSet<CacheEntry> entries = cachePools.get(key);
            if (entries != null) {
                entries.clear();
                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString());
                    }
                }
            }
        }
    }

    /**
     * Returns the first valid entry's loader but leaves it in the pool, so repeated calls can
     * return the same loader until it turns invalid or is shown. isCleanup true skips the quote
     * count increment.
     */
    private AdLoader takeCachedLoader(String key, boolean isCleanup) {
        if (!cachePools.containsKey(key)) {
            return null;
        }

        ConcurrentSkipListSet<CacheEntry> entries = cachePools.get(key);

        if (entries == null || entries.isEmpty()) {
            return null;
        }
        // Pruning can empty the set, which is why emptiness is tested a second time below.
        removeInvalid(entries);

        if (entries.isEmpty()) {
            return null;
        }

        CacheEntry topEntry = entries.first();
        AdLoader loader = topEntry.loader;

        // The first entry is checked once more; if it fails either test it is removed and the
        // lookup retries on the smaller set. Each retry removes one entry, so the recursion ends
        // with a valid loader or null once the set is empty.
        if (topEntry.isInvalid()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(
                            TAG,
                            StringDecoder.decode("")
                                    + key
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                    );
                } else {
                    LogUtils.logi(
                            TAG,
                            StringDecoder.decode("")
                                    + key
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                    );
                }
            }

            entries.remove(topEntry);

            // 递归使用
            return getCachedLoader(key);
        } else if (loader.isHasTransferShow()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(
                            TAG,
                            StringDecoder.decode("")
                                    + key
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                    );
                } else {
                    LogUtils.logi(
                            TAG,
                            StringDecoder.decode("")
                                    + key
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                    );
                }
            }

            entries.remove(topEntry);

            // 递归使用
            return getCachedLoader(key);
        }

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(
                        TAG,
                        StringDecoder.decode("") + key + StringDecoder.decode("") +
                                loader.getPositionId()
                );
            } else {
                LogUtils.logi(
                        TAG,
                        StringDecoder.decode("") + key + StringDecoder.decode("") +
                                loader.getPositionId()
                );
            }
        }

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString());
            }
        }

        // Only counting lookups (findAdLoader, getCachedLoaderWithPrefix) reach this increment;
        // getAdLoader and getAdLoaderWithPrefix pass true.
        if (!isCleanup) {
            // 累加缓存引用计数
            loader.addCacheQuoteCount();
        }

        // Every returned loader has its ad pool cache placement ECPM reset to -1.0, whichever path
        // called.
        loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
        return loader;
    }

    /**
     * Has a side effect: invalid and shown entries are pruned from the pool before the emptiness
     * check.
     */
    private boolean hasCachedLoader(String key) {
        if (key == null) {
            return false;
        }

        if (cachePools.containsKey(key)) {
            ConcurrentSkipListSet<CacheEntry> entries = cachePools.get(key);
            removeInvalid(entries);
            return entries != null && !entries.isEmpty();
        }
        return false;
    }

    /**
     * Removes the entry equal to a fresh wrapper of the given loader; the removal log is written
     * even when debug is off.
     */
    private void removeLoader(String key, AdLoader loader) {
        if (key == null) {
            return;
        }
        if (cachePools.containsKey(key)) {
            ConcurrentSkipListSet<CacheEntry> entries = cachePools.get(key);
            if (!entries.isEmpty()) {
                if(entries.remove(CacheEntry.wrap(loader))){
                    if (key.startsWith(StringDecoder.decode(""))){
                        LogUtils.logi(
                                TAG,
                                StringDecoder.decode("")
                                        + key
                                        + StringDecoder.decode("")
                                        + loader.getPositionId()
                        );
                    } else {
                        LogUtils.logi(
                                TAG,
                                StringDecoder.decode("")
                                        + key
                                        + StringDecoder.decode("")
                                        + loader.getPositionId()
                        );
                    }
                }
                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString());
                    }
                }
            }
        }
    }

    @Override
    public void addAdLoader(String key, AdLoader loader) {
        putLoader(key, loader);
    }

    /**
     * Stores under the prefixed key, so the loader is reachable only through the prefixed lookups,
     * findLoaderBySession with TYPE_CACHE, and dumpSpecialCache.
     */
    @Override
    public void addAdLoaderWithPrefix(String key, AdLoader loader) {
        putLoader(StringDecoder.decode("")+key, loader);
    }

    @Override
    public void removeAdLoaderWithPrefix(String key, AdLoader loader) {
        removeLoader(StringDecoder.decode("")+key, loader);
    }

    @Override
    public AdLoader getCachedLoaderWithPrefix(String key) {
        return getCachedLoader(StringDecoder.decode("")+key);
    }

    /**
     * Non-counting take: the loader stays in the pool and its quote count is unchanged.
     */
    @Override
    public AdLoader getAdLoader(String key) {
        return takeCachedLoader(key, true);
    }

    @Override
    public boolean hasAdLoader(String key) {
        return hasCachedLoader(key);
    }

    @Override
    public AdLoader getAdLoaderWithPrefix(String key) {
        return takeCachedLoader(StringDecoder.decode("")+key, true);
    }

    @Override
    public void clearCacheWithPrefix(String key) {
        clearCache(StringDecoder.decode("")+key);
    }

    /**
     * Clears the whole pool for the key instead of removing one loader.
     */
    @Override
    public void removeAdLoader(String key) {
        clearCache(key);
    }

    @Override
    public AdLoader findAdLoader(String key) {
        return getCachedLoader(key);
    }

    /**
     * Only removes the given loader's entry from the key's pool; nothing is stored.
     */
    @Override
    public void storeAdLoader(String key, AdLoader loader) {
        removeLoader(key,loader);
    }

    @Override
    public boolean hasAdLoaderWithPrefix(String key) {
        return hasCachedLoader(StringDecoder.decode("")+key);
    }

    /**
     * Scans the pool in set order and returns the first valid, not yet shown loader whose session
     * id equals sessionId. Unlike the take methods it neither prunes nor touches the quote count
     * or ECPM. Any mode other than TYPE_CACHE uses the key unchanged.
     */
    public AdLoader findLoaderBySession(String key, String sessionId, int mode) {
        if (sessionId == null) {
            return null;
        }

        if (mode == TYPE_CACHE) {
            key = StringDecoder.decode("") + key;
        }

        if (!cachePools.containsKey(key)) {
            return null;
        }

        ConcurrentSkipListSet<CacheEntry> entries = cachePools.get(key);
        if (entries == null) {
            return null;
        }

        for (CacheEntry entry : entries) {
            if (entry.isInvalid()) {
                continue;
            }

            AdLoader loader = entry.loader;
            if (loader != null &&
                    !loader.isHasTransferShow() &&
                    sessionId.equals(loader.getSessionId())) {
                return loader;
            }
        }
        return null;
    }

    /**
     * Lists only pools whose keys lack the prefix, each followed by a blank line. Iteration over
     * the concurrent key set is weakly consistent, so pools added during the dump may be missed.
     */
    public String dumpCache() {
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));

        Set<String> keys = cachePools.keySet();
        for (String key : keys) {
            if (key.startsWith(StringDecoder.decode(""))) {
                continue;
            }

            ConcurrentSkipListSet<CacheEntry> entries = cachePools.get(key);
            if (entries != null) {
                buffer.append(key);
                buffer.append(StringDecoder.decode(""));
                buffer.append(entries.toString());
                buffer.append("\n");
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

    /**
     * Counterpart of dumpCache that lists only the prefixed pools.
     */
    public String dumpSpecialCache() {
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));

        Set<String> keys = cachePools.keySet();
        for (String key : keys) {
            if (key.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<CacheEntry> entries = cachePools.get(key);
                if (entries != null) {
                    buffer.append(key);
                    buffer.append(StringDecoder.decode(""));
                    buffer.append(entries.toString());

                    buffer.append("\n");
                    buffer.append("\n");
                }
                continue;
            }
        }
        return buffer.toString();
    }

    /**
     * TYPE_CACHE routes to the prefixed pool; TYPE_NORMAL or any other value stores under the
     * plain key.
     */
    public void cacheLoader(String key, int cacheMode, AdLoader loader) {
        if (cacheMode == TYPE_CACHE) {
            addAdLoaderWithPrefix(key, loader);
        } else {
            addAdLoader(key, loader);
        }
    }


    /**
     * Private so that the holder's instance is the only one.
     */
    private AdCacheManager() {

    }

    public static class InstanceHolder {

        private static final AdCacheManager INSTANCE = new AdCacheManager();

        private InstanceHolder() {
        }

        public static AdCacheManager getInstance() {
            return INSTANCE;
        }
    }

}
