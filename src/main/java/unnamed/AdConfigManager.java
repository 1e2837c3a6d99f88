/*
 * Process-wide singleton that loads and serves ad configuration: a product-to-position ID mapping,
 * global values (show limits, win and loss prices, project ID, per-type configs, bid type), and
 * upload sampling settings. init runs its steps in a fixed order. It initialises the source config
 * cache and requests the global and upload configs, falling back to saved copies when a request
 * fails. It then loads the saved product mapping, or the bundled asset through AsyncExecutor when
 * none is saved, refreshes eCPM config, and schedules a remote mapping fetch after a delay of
 * 3000. Two product maps share one read-write lock, and remote results in productPositionOverride
 * take precedence over productPositionMap whenever the override map is non-empty.
 * getAdShowLimitConfig and shouldShow re-request configs once more than 12 hours have passed since
 * the last successful fetch.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告配置统一管理类
 */
public class AdConfigManager {

    /**
     * Guards both product-position maps: writers take the write lock, while getAdPositionId and
     * containsProduct take the read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Filled by the remote mapping fetch and persisted through AdConfigProvider; entries
     * accumulate across fetches and are never removed in this class.
     */
    private final Map<String, String> productPositionOverride = new HashMap<>();
    /**
     * Fallback mapping from the saved copy or the bundled asset; cleared as soon as a remote fetch
     * leaves the override map with entries.
     */
    private final Map<String, String> productPositionMap = new HashMap<>();
    /**
     * Per-type configs keyed by each entry's OooO0OO field; a later entry with the same key
     * replaces the earlier one.
     */
    private final Map<Integer, GlobalConfigBean.OooO0O0> configMap = new HashMap<>();

    /**
     * Percentage threshold for shouldShow; reset to 100 when the upload config or its rate is
     * absent.
     */
    public int sampleRate = 100;
    /**
     * Ad IDs that skip sampling in shouldShow; an empty list when no upload config is available.
     */
    public List<String> whiteList;

    private GlobalConfigBean.OooO00o adShowLimitConfig;
    /**
     * elapsedRealtime of the last successful global or upload fetch; it starts at 0, so the first
     * staleness check measures time since boot.
     */
    private long lastRequestTime;
    private BigDecimal winPrice;
    private BigDecimal lossPrice;
    private String projectId;
    private Integer bidType;
    /**
     * Initialization-on-demand holder: INSTANCE is created when getInstance first touches Holder,
     * and class initialization makes that creation happen once.
     */
    private static class Holder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    public static AdConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    private AdConfigManager() {
        // 私有构造函数
    }

    public void init() {
        AdSourceConfigCache.init();
        requestConfigs();
        loadCachedProducts();
        AdEcpmManager.getInstance().refreshConfig();
        ThreadUtils.schedule(this::requestAdProducts, 3000);
    }



    /**
     * Fetches the remote product-to-position list and reports request timing. Success with a
     * non-empty list reports result code 0 and failure reports -1, while an empty list returns
     * without reporting anything.
     */
    private void requestAdProducts() {
        // 记录开始请求时间
        StatisticsAdBean statisticsBean=new StatisticsAdBean();
        statisticsBean.setStartRequestTime(SystemClock.uptimeMillis());
        ConfigManager2.getInstance(SceneAdSdk.getApplication()).fetchAdProdIdMapping(new ResultCallback4<List<AdProdID2PosAdIDBean>>() {
            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> adProdId2PosAdIDs) {
                if (adProdId2PosAdIDs.isEmpty()) {
                    return;
                }
                // 记录请求完成时间
                statisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
                statisticsBean.setConfigResultCode(0);
                StatisticsReporter.reportConfigResult(statisticsBean);

                // Merges the fetched pairs into the override map under the write lock. Once that
                // map has entries the fallback map is cleared, since lookups no longer consult it,
                // and the overrides are saved.
                try {
                    lock.writeLock().lock();
                    for (int i = 0; i < adProdId2PosAdIDs.size(); i++) {
                        AdProdID2PosAdIDBean adProdID2PosAdIDBean = adProdId2PosAdIDs.get(i);
                        productPositionOverride.put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
                    }
                    if (!productPositionOverride.isEmpty()) {
                        productPositionMap.clear();
                        AdConfigProvider.saveProductPositions(productPositionOverride);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                statisticsBean.setConfigResultCode(-1);
                statisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
                StatisticsReporter.reportConfigResult(statisticsBean);
            }
        });
    }

    /**
     * Reads the bundled asset JSON and copies its pairs into productPositionMap; a missing asset
     * or a parse failure leaves the map unchanged.
     */
    private void loadLocalProducts() {
        String localJson = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (localJson == null) {
            return;
        }
        List<AdProdID2PosAdIDBean> prodID2PosAdIDBeans = null;
        try {
            prodID2PosAdIDBeans = JSON.parseArray(localJson, AdProdID2PosAdIDBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (prodID2PosAdIDBeans == null) {
            return;
        }


        try {
            lock.writeLock().lock();
            for (int i = 0; i < prodID2PosAdIDBeans.size(); i++) {
                AdProdID2PosAdIDBean adProdID2PosAdIDBean = prodID2PosAdIDBeans.get(i);
                productPositionMap.put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Issues two independent fetches. Each success applies, saves and stamps lastRequestTime,
     * while each failure applies the saved copy without updating the stamp, so the next staleness
     * check retries.
     */
    private void requestConfigs() {
        ConfigManager2.getInstance(SceneAdSdk.getApplication()).fetchGlobalConfig(new ResultCallback4<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean globalConfigBean) {
                applyGlobalConfig(globalConfigBean);
                AdConfigProvider.saveGlobalConfig(globalConfigBean);
                lastRequestTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onFail(String errorMsg) {
                GlobalConfigBean globalConfigBean = AdConfigProvider.loadGlobalConfig();
                applyGlobalConfig(globalConfigBean);
            }
        });

        ConfigManager2.getInstance(SceneAdSdk.getApplication()).fetchLrConfig(new ResultCallback4<UploadConfig>() {
            @Override
            public void onSuccess(UploadConfig pojo) {
                applyRemoteSettings(pojo);
                AdConfigProvider.saveLrConfig(pojo);
                lastRequestTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onFail(String errorMsg) {
                UploadConfig pojo = AdConfigProvider.loadLrConfig();
                applyRemoteSettings(pojo);
            }
        });
    }

    /**
     * Uses the saved mapping only when it has entries; otherwise the asset fallback is handed to
     * AsyncExecutor.
     */
    private void loadCachedProducts() {
        Map<String, String> cachedProducts = AdConfigProvider.loadProductPositions();
        if (cachedProducts != null && !cachedProducts.isEmpty()) {
            productPositionMap.putAll(cachedProducts);
        } else {
            AsyncExecutor.execute(this::loadLocalProducts);
        }

    }

    /**
     * Leaves bidType unchanged when no source config is found, so getBidType falls back to its
     * default.
     */
    private void loadBidType() {
        AdSourceIDConfig sourceConfig = AdSourceConfigCache.getInstance().getConfig(StringDecoder.decode(""));
        if (sourceConfig != null) {
            bidType = sourceConfig.bidType;
        }
    }

    /**
     * A null config changes nothing.
     */
    private void applyGlobalConfig(GlobalConfigBean config) {
        if (config != null) {
            this.adShowLimitConfig = config.adShowLimitConfig;
            // A parse failure is swallowed. winPrice may already be updated while lossPrice keeps
            // its old value, and the getters substitute 1 for a null price.
            try {
                this.winPrice = new BigDecimal(config.winPrice);
                this.lossPrice = new BigDecimal(config.lossPrice);
            } catch (Exception e) {
            }
            String appSourceConfig = config.appSourceConfig;
            this.projectId = config.projectId;
            // A non-empty source config string is saved and the cache reset, then sources are
            // re-registered before bidType is reloaded from the new cache; failures in those last
            // two steps are swallowed.
            if (!TextUtils.isEmpty(appSourceConfig)) {
                AdConfigProvider.saveSourceConfig(appSourceConfig);
                AdSourceConfigCache.reset();
                try {
                    AdSourceManager.requireInstance().registerConfiguredSources();
                    loadBidType();
                } catch (Exception e) {
                }
            }
            if (config.configs != null && !config.configs.isEmpty()) {
                for (GlobalConfigBean.OooO0O0 typeConfig : config.configs) {
                    this.configMap.put(typeConfig.OooO0OO, typeConfig);
                }
            }
        }
    }

    /**
     * A null config resets to an empty whitelist and a sampleRate of 100.
     */
    private void applyRemoteSettings(UploadConfig pojo) {
        if (pojo != null) {
            this.whiteList = pojo.uploadMissPositions;
            this.sampleRate = pojo.uploadRate != null ? pojo.uploadRate : 100;
        } else {
            this.whiteList = new ArrayList<>();
            this.sampleRate = 100;
        }
    }

    /**
     * Resolves a product ID through the override map when it has entries, else through the
     * fallback map; unknown IDs and empty mapped values return the input. Example: with override
     * {"a": "p1"}, "a" gives "p1" and "b" gives "b", even if the fallback map has "b".
     */
    public String getAdPositionId(String adProdId) {
        try {
            lock.readLock().lock();
            Map<String, String> appliedMap = productPositionMap;
            if (productPositionOverride != null && !productPositionOverride.isEmpty()) {
                appliedMap = productPositionOverride;
            }
            String positionId=adProdId;
            if (appliedMap != null && appliedMap.containsKey(adProdId)) {
                positionId = appliedMap.get(adProdId);
                return TextUtils.isEmpty(positionId)?adProdId:positionId;
            }
            return adProdId;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Chooses its map the same way as getAdPositionId, so a product found only in the fallback map
     * reports false once overrides exist.
     */
    public boolean containsProduct(String adProdId) {
        try {
            lock.readLock().lock();
            Map<String, String> appliedMap = productPositionMap;
            if (productPositionOverride != null && !productPositionOverride.isEmpty()) {
                appliedMap = productPositionOverride;
            }
            return appliedMap != null && appliedMap.containsKey(adProdId);
        } finally {
            lock.readLock().unlock();
        }
    }

    public GlobalConfigBean.OooO00o getAdShowLimitConfig() {
        // 12 * 60 * 60 * 1000 = 43,200,000 ms, i.e. 12 hours since the last successful fetch.
        if (SystemClock.elapsedRealtime() - lastRequestTime > 12 * 60 * 60 * 1000) {
            requestConfigs();
        }
        return adShowLimitConfig;
    }

    /**
     * Loads bidType lazily and returns 1 when no source config supplies one.
     */
    public int getBidType() {
        if (bidType == null) {
            loadBidType();
        }
        return bidType == null ? 1 : bidType;
    }

    /**
     * Returns the stored config for the type, or the value of GlobalConfigBean.OooO0O0.OooO00o()
     * when none is stored.
     */
    public GlobalConfigBean.OooO0O0 getConfigByType(int configType) {
        if (configMap.containsKey(configType)) {
            return configMap.get(configType);
        }
        return GlobalConfigBean.OooO0O0.OooO00o();
    }

    /**
     * Defaults to 1 and stores that in the field when no price was parsed.
     */
    public BigDecimal getLossPrice() {
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1);
        }
        return lossPrice;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Same default of 1 as getLossPrice.
     */
    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1);
        }
        return winPrice;
    }

    /**
     * Whitelisted IDs pass without sampling; otherwise nextInt(99) draws 0..98 and the ID passes
     * when the draw is below sampleRate. With sampleRate 30, draws 0..29 pass, which is 30 of 99
     * values; with 100, every draw passes.
     */
    public boolean shouldShow(String adId) {
        if (SystemClock.elapsedRealtime() - lastRequestTime > 12 * 60 * 60 * 1000) {
            requestConfigs();
        }
        if (whiteList != null && whiteList.contains(adId)) {
            LogUtils.logd(StatisticsReporter.logTag,adId + StringDecoder.decode(""));
            return true;
        }
        int random = new Random().nextInt(99);
        System.out.println(random);
        LogUtils.logd(StatisticsReporter.logTag,adId + StringDecoder.decode("") + sampleRate);
        if (random < sampleRate) {
            LogUtils.logd(StatisticsReporter.logTag,adId + StringDecoder.decode(""));
            return true;
        }
        LogUtils.logd(StatisticsReporter.logTag,adId + StringDecoder.decode(""));
        return false;
    }
}
