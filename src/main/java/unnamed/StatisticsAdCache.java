/*
 * An in-memory map from ad id to its statistics bean, shared through a lazily created singleton.
 * getInstance uses double-checked locking on the volatile field: the local copy avoids a second
 * volatile read, and the check inside the lock means concurrent first calls create one cache.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsAdCache {
    private static volatile StatisticsAdCache instance;
    private LinkedTreeMap<String, StatisticsAdBean> beans = new LinkedTreeMap<>();

    public static StatisticsAdCache getInstance() {
        StatisticsAdCache cache = instance;
        if (cache == null) {
            synchronized (StatisticsAdCache.class) {
                cache = instance;
                if (cache == null) {
                    cache = new StatisticsAdCache();
                    instance = cache;
                }
            }
        }
        return cache;
    }

    public StatisticsAdBean getBean(String adId) {
        // A null or empty id returns null without a map lookup.
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        return beans.get(adId);
    }

    /**
     * Unlike getBean, this does not check the id, and a repeated id replaces the earlier bean.
     */
    public void putBean(String adId, StatisticsAdBean statisticsAdBean) {
        beans.put(adId, statisticsAdBean);
    }
}
