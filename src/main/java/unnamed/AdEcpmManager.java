/*
 * Keeps a daily running sum of ad eCPM values and reports a derived ARPU figure whenever that
 * figure changes. A loader report goes through reportLoaderEcpm to getEcpm, which uses the
 * loader's own eCPM or, when that is zero, a value looked up from fetched config: first by source
 * type and position id, then by position type. The value then reaches accumulateEcpm, which
 * updates the totals under a write lock and saves them to MMKV. syncConfig fills the two lookup
 * maps from a fetched config, or from the last saved copy if the fetch fails. The single instance
 * restores the saved totals when it is built.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEcpmManager implements AdEcpmReporter {

    private static final String  LOG_TAG                                   = StringDecoder.decode(""),
                                 PREF_KEY_ALT                              = StringDecoder.decode(""),
                                 KEY_DATE                                  = StringDecoder.decode(""),
                                 KEY_STATS                                 = StringDecoder.decode(""),
                                 PREF_KEY_EXTRA                            = StringDecoder.decode("");

    /**
     * Source type mapped to a map of position id to eCPM string, filled by syncConfig and read
     * first by findCachedEcpm.
     */
    private final Map<String, Map<String, String>>     sourceCache           = new HashMap<>();
    /**
     * Position type mapped to a fallback value string, used when sourceCache has no entry for the
     * position id.
     */
    private final Map<Integer, String>                 typeCache             = new HashMap<>();
    /**
     * Held only by accumulateEcpm, so the count, sums and date change together.
     */
    private final ReadWriteLock                lock                  = new ReentrantReadWriteLock();
    /**
     * -1 until a sync succeeds; then 0, or the sync time if the sync finished at or after the
     * hour-and-minute gate in onSuccess.
     */
    private       long                         lastSyncTime          = -1L;
    private final SimpleDateFormat             dateFormat            = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV                         kv                    = MmkvFactory.getMmkv(StringDecoder.decode(""));
    private       int                          showCount             = 0;
    /**
     * Sum of today's eCPM values; it is reset when lastUpdateDate is not today.
     */
    private       BigDecimal                   accumulatedEcpm;
    /**
     * Last ARPU figure computed, kept so that the callback fires only when a new figure differs
     * from it.
     */
    private       BigDecimal                   accumulatedArpu;
    private       String                       lastUpdateDate;

    /**
     * Chains lookup and accumulation: whatever eCPM getEcpm resolves, including a zero fallback,
     * is added to the daily totals.
     */
    private void fetchEcpm(int positionType, String sourceType, String positionId, double ecpm, AdEcpmReporter.EcpmCallback callback) {
        getEcpm(positionType, sourceType, positionId, ecpm, decimal -> accumulateEcpm(positionId, callback, decimal));
    }

    public static AdEcpmManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * When refresh is true and both caches are empty, a sync is started and null is returned at
     * once, without waiting for it. Callers must ask again later to see the new values.
     */
    private BigDecimal findCachedEcpm(int positionType, String sourceType, String positionId, boolean refresh) {
        if (refresh && sourceCache.isEmpty() && typeCache.isEmpty()) {
            refreshConfig();
            return null;
        }
        // Re-syncs when the last sync was on another day and the clock passes the gate: 14:20
        // passes, but 14:05 fails because the minute test needs 12 or more. A lastSyncTime of 0
        // still counts as another day.
        if (lastSyncTime != -1L
                && !Clock.isSameDay(lastSyncTime, System.currentTimeMillis())
                && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12
                && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
            refreshConfig();
        }
        if (!sourceCache.isEmpty() && sourceCache.containsKey(sourceType)) {
            Map<String, String> map = sourceCache.get(sourceType);
            if (map != null) {
                String value = map.get(positionId);
                if (value != null) {
                    // The stored string is parsed as-is; a non-numeric value makes BigDecimal
                    // throw NumberFormatException.
                    return new BigDecimal(value);
                }
            }
        }
        if (!typeCache.isEmpty() && typeCache.containsKey(positionType)) {
            String value = typeCache.get(positionType);
            if (value != null) {
                return new BigDecimal(value);
            }
        }
        return null;
    }

    /**
     * With no stored date, stores today's and counts as today. Otherwise it compares the stored
     * date with today's formatted date.
     */
    private boolean isTodayStored() {
        String today = kv.getString(KEY_DATE, null);
        if (TextUtils.isEmpty(today)) {
            kv.putString(KEY_DATE, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return today.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private boolean isDateToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return date.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private void accumulateEcpm(String positionId, AdEcpmReporter.EcpmCallback callback, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + positionId);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + ecpm);
            // Starting a new day clears the count and both sums before this report is added.
            if (!isDateToday(lastUpdateDate)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + accumulatedEcpm.toString());
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + accumulatedArpu.toString());
            showCount++;
            accumulatedEcpm = accumulatedEcpm.add(ecpm);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + accumulatedEcpm.toString());
            // ARPU is the eCPM sum times 100 over 1000, i.e. divided by 10, at 3 decimals rounded
            // up. A sum of 12.345 gives 1.2345, which becomes 1.235.
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + arpu.toString());
            // The callback is skipped when the stored date is not today, but the totals below are
            // still updated and saved.
            if (isTodayStored()) {
                LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                if (arpu.compareTo(accumulatedArpu) != 0) {
                    LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                    if (callback != null) {
                        callback.onEcpm(arpu.toString());
                    }
                }
            } else {
                LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            }
            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            // Updated after the comparison above, so the next report is compared against this
            // figure.
            accumulatedArpu = arpu;
            lastUpdateDate = dateFormat.format(System.currentTimeMillis());
            // Saved on every report so that the constructor can restore the totals after a
            // restart.
            String json = EcpmCache.toJsonString(showCount, accumulatedEcpm.toString(), accumulatedArpu.toString(), lastUpdateDate);
            kv.putString(KEY_STATS, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void syncConfig(ResultCallback4<Integer> callback) {
        ConfigManager2.getInstance(SceneAdSdk.getApplication()).fetchTnConfig(new ResultCallback4<ConfigResponse>() {
            private void handleConfig(ConfigResponse config) {
                if (config == null) {
                    if (callback != null) {
                        callback.onFail(StringDecoder.decode(""));
                    }
                    return;
                }
                if (config.ecpmItems != null) {
                    // Items are walked through a sorted set copy, so they go in natural order and
                    // items that compare equal are merged into one.
                    for (ConfigResponse.EcpmItem item : new ConcurrentSkipListSet<>(config.ecpmItems)) {
                        if (item != null && item.source != null) {
                            Map<String, String> map;
                            if (sourceCache.containsKey(item.source)) {
                                map = sourceCache.get(item.source);
                                if (map == null) {
                                    map = new HashMap<>();
                                    sourceCache.put(item.source, map);
                                }
                                if (!map.containsKey(item.positionId)) {
                                    map.put(item.positionId, item.ecpm);
                                }
                            } else {
                                map = new HashMap<>();
                                sourceCache.put(item.source, map);
                            }
                            // This runs for every item with a source, so a later item for the same
                            // source and position id replaces an earlier value.
                            map.put(item.positionId, item.ecpm);
                        }
                    }
                }
                if (config.arpuItems != null) {
                    for (ConfigResponse.ArpuItem item : new ConcurrentSkipListSet<>(config.arpuItems)) {
                        // Unlike the per-source entries, an existing position-type value is kept
                        // and never replaced by a later sync.
                        if (!typeCache.containsKey(item.type)) {
                            typeCache.put(item.type, item.value);
                        }
                    }
                }
                if (callback != null) {
                    callback.onSuccess(200);
                }
            }

            @Override
            public void onSuccess(ConfigResponse config) {
                handleConfig(config);
                // The raw config is saved so that onFail can rebuild the caches from it when a
                // later fetch fails.
                kv.putString(StringDecoder.decode(""), JSON.toJSONString(config));
                lastSyncTime = 0L;
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12
                        && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                    lastSyncTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFail(String error) {
                // Falls back to the last saved config. With none saved, or none parseable,
                // handleConfig(null) reports failure to the callback.
                String json = kv.getString(StringDecoder.decode(""), null);
                if (!TextUtils.isEmpty(json)) {
                    ConfigResponse config = JSON.parseObject(json, ConfigResponse.class);
                    if (config != null) {
                        handleConfig(config);
                        return;
                    }
                }
                handleConfig(null);
            }
        });
    }

    @Override
    public void reportLoaderEcpm(AdLoader loader, AdEcpmReporter.EcpmCallback callback) {
        if (loader == null) {
            return;
        }
        // Pulls the position type, source type, position id and the loader's own eCPM, then
        // resolves and accumulates them.
        fetchEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(), callback);
    }

    public BigDecimal getAccumulatedEcpm() {
        // Returns the running ARPU figure, accumulatedArpu.
        return accumulatedArpu;
    }

    /**
     * Passes refresh=true, so the first call on empty caches starts a sync and returns null.
     */
    public BigDecimal getCachedEcpm(int positionType, String sourceType, String positionId) {
        return findCachedEcpm(positionType, sourceType, positionId, true);
    }

    /**
     * An eCPM of exactly 0.0 means the loader supplied none, so a config value is used. If it is
     * not cached, a sync runs and the lookup is retried once the sync reports back. The callback
     * always receives a value, with 0 as the last resort.
     */
    public void getEcpm(int positionType, String sourceType, String positionId, double ecpm, EcpmListener callback) {
        if (ecpm == 0.0) {
            BigDecimal cached = findCachedEcpm(positionType, sourceType, positionId, false);
            if (cached != null) {
                callback.onEcpmResolved(cached);
                return;
            }
            syncConfig(new ResultCallback4<Integer>() {
                @Override
                public void onSuccess(Integer code) {
                    BigDecimal cached = findCachedEcpm(positionType, sourceType, positionId, false);
                    if (cached != null) {
                        callback.onEcpmResolved(cached);
                        return;
                    }
                    callback.onEcpmResolved(BigDecimal.valueOf(0L));
                }

                @Override
                public void onFail(String message) {
                    callback.onEcpmResolved(BigDecimal.valueOf(0L));
                }
            });
        } else {
            callback.onEcpmResolved(BigDecimal.valueOf(ecpm));
        }
    }

    @Override
    public int getPriority() {
        // Fixed priority that this reporter returns through AdEcpmReporter.
        return 10;
    }

    public void refreshConfig() {
        syncConfig(null);
    }

    /**
     * Restores the saved totals. Any field still null afterwards starts at zero, so accumulateEcpm
     * can add to it at once.
     */
    private AdEcpmManager() {
        String json = kv.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(json)) {
            EcpmCache cache = JSON.parseObject(json, EcpmCache.class);
            if (cache != null) {
                showCount = cache.showCount;
                accumulatedEcpm = new BigDecimal(cache.accumulativeEcpm);
                accumulatedArpu = new BigDecimal(cache.accumulativeArpu);
                lastUpdateDate = cache.cacheDayArpu;
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    @Override
    public void release(AdEcpmReporter.EcpmCallback callback) {

    }

    /**
     * The instance is created when this holder class first initializes, on the first getInstance
     * call; the JVM runs that initialization only once.
     */
    public static class SingletonHolder {
        private static final AdEcpmManager INSTANCE = new AdEcpmManager();

        private SingletonHolder() {
        }

        public static AdEcpmManager getInstance() {
            return AdEcpmManager.SingletonHolder.INSTANCE;
        }
    }

    /**
     * Saved form of the daily totals; the JSONField names fix the keys used in the stored JSON.
     */
    public static class EcpmCache {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;
        private EcpmCache() {
        }
        /**
         * Builds a fresh instance only to serialize it, so callers never keep a reference.
         */
        public static String toJsonString(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            EcpmCache cache = new EcpmCache();
            cache.showCount = showCount;
            cache.accumulativeEcpm = accumulativeEcpm;
            cache.accumulativeArpu = accumulativeArpu;
            cache.cacheDayArpu = cacheDayArpu;
            return JSON.toJSONString(cache);
        }
    }

    /**
     * Receives the resolved eCPM from getEcpm, which may come from the loader, the config caches
     * or the zero fallback.
     */
    public interface EcpmListener {
        void onEcpmResolved(BigDecimal ecpm);
    }
}
