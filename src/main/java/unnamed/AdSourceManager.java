/*
 * Builds and holds, as a process-wide singleton, the map of ad sources the SDK can use. The
 * constructor registers an optional Tuia source obtained from a service. It then tries each
 * network whose parameters in SceneAdParams are all non-empty: the factory creates a source for
 * it, or a placeholder when it cannot. Names that produce a real source are recorded upper-cased
 * and reported in one batch, and for non-nature users the initial sources are initialized right
 * away. After construction, registerConfiguredSources adds sources found in the config cache, and
 * setPendingSourceIds fills in ids that are missing or only placeholders. getInstance must run
 * before requireInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: 广告源管理类
 */

public class AdSourceManager {
    /**
     * Assigned once by getInstance; requireInstance throws until then.
     */
    private static AdSourceManager instance;
    private static final String logTag = StringDecoder.decode("");
    /**
     * Maps source names to classes that can be created reflectively; this class only reads it, in
     * registerConfiguredSources and instantiateSource.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();
    /**
     * Reflectively created sources and the Tuia source are keyed by getSourceType(), while
     * factory-created sources and placeholders are keyed by the id passed in. Both key forms share
     * this one map.
     */
    private Map<String, AdSource> sources;
    private List<String> pendingSourceIds;
    /**
     * The ids that initSources initializes; it holds a single decoded entry.
     */
    private final String[] initialSourceIds = {StringDecoder.decode("")};
    /**
     * Makes initSources do its work only once.
     */
    private boolean initialized = false;
    private SceneAdParams params;
    /**
     * Holds the upper-cased names of sources that produced a real, non-placeholder source.
     * registerConfiguredSources compares cache keys against it as they are and skips any key it
     * finds.
     */
    private Set<String> registeredSourceNames;

    /**
     * Registration runs once, here, using the params from the first getInstance call.
     */
    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        registeredSourceNames = new HashSet<>();
        initAdSources();
    }

    /**
     * 检查广告源版本
     */
    private boolean validateSourceVersion(String sourceName) {
        // When SceneAdSdk is not in debug mode no check is made; the method returns true in every
        // case or throws.
        if (!SceneAdSdk.isDebug()) {
            return true;
        }
        AdVersionRegistry.TargetInfo current = AdVersionRegistry.loadVersionInfo(sourceName);
        AdVersionRegistry.TargetInfo expected = AdVersionRegistry.getTargetInfo(sourceName);
        // In debug mode a loaded version older than the expected one throws, for example current
        // code 3 against expected 5. Inside initAdSources that exception escapes the constructor.
        // A null current version passes the check.
        if (current != null && current.getCode() < expected.getCode()) {
            throw new RuntimeException(StringDecoder.decode("") + sourceName
                    + StringDecoder.decode("") + expected.getName());
        }
        return true;
    }

    /**
     * Params only matter on the first call; later calls return the existing instance and ignore
     * whatever params they pass.
     */
    public static AdSourceManager getInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * Creates a source with its no-arg constructor. An unknown name throws
     * IllegalArgumentException, and any empty param skips creation with a warning. A failing
     * constructor is logged and registers nothing. The params are only checked and are never
     * handed to the source.
     */
    private void instantiateSource(String sourceName, String... params) {
        Class<? extends AdSource> clazz = sourceClasses.get(sourceName);
        if (clazz == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if (!hasEmptyParam(params)) {
            AdSource source = null;
            try {
                source = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logw(null, clazz.getSimpleName() + StringDecoder.decode(""));
            }
            if (source != null) {
                // Stored under the source's own type, which may differ from sourceName.
                sources.put(source.getSourceType(), source);
                registeredSourceNames.add(sourceName.toUpperCase());
                LogUtils.logi(null, StringDecoder.decode("") + source.getClass().getSimpleName());
            }
        } else {
            LogUtils.logw(null, StringDecoder.decode("") + clazz.getSimpleName() + StringDecoder.decode(""));
        }
    }

    /**
     * Goes through the factory only when no config value is empty, and returns whether a real
     * source resulted. A placeholder is still put into sources but is not added to
     * registeredSourceNames.
     */
    private boolean tryAddSource(String sourceName, String... adConfigs) {
        if (!hasEmptyParam(adConfigs)) {
            boolean registered = registerSource(sourceName);
            if (registered && validateSourceVersion(sourceName)) {
                registeredSourceNames.add(sourceName.toUpperCase());
            }
            return registered;
        }
        return false;
    }

    /**
     * Only names that produced a real source enter the list that initAdSources reports in a batch.
     */
    private void addIfConfigured(List<String> source, String sourceName, String... adConfigs) {
        if (tryAddSource(sourceName, adConfigs)) {
            source.add(sourceName);
        }
    }

    /**
     * 加载待加载的广告源
     */
    private void loadPendingSources() {
        // Handles each pending id whose entry is missing, a placeholder or an ExcludedAdSource.
        // Config keys are looked up first in params, then in the cache under the upper-cased id.
        // With no keys an error is logged; otherwise registerSource replaces the entry. The keys
        // only gate this step and are not passed on. Ids that already hold a real source are only
        // logged.
        if (pendingSourceIds != null && pendingSourceIds.size() > 0) {
            for (String sourceId : pendingSourceIds) {
                LogUtils.logi(logTag, StringDecoder.decode("") + sourceId);
                AdSource targetSource = this.getSource(sourceId);
                if (targetSource == null || targetSource instanceof PlaceholderAdSource || targetSource instanceof ExcludedAdSource) {
                    List<String> adconfig = params.getKeysByAdSource(sourceId);
                    if (adconfig == null || adconfig.size() == 0) {
                        AdSourceIDConfig adSourceIDConfig = AdSourceConfigCache.getInstance().getAllConfigs().get(sourceId.toUpperCase());
                        if (adSourceIDConfig != null) {
                            adconfig = adSourceIDConfig.toList();
                        }
                    }
                    if (adconfig == null || adconfig.size() == 0) {
                        LogUtils.loge(logTag, StringDecoder.decode("") + sourceId + StringDecoder.decode(""));
                    } else {
                        if (registerSource(sourceId)) {
                            registeredSourceNames.add(sourceId.toUpperCase());
                            LogUtils.logi(logTag, StringDecoder.decode("") + sourceId + StringDecoder.decode(""));
                        } else {
                            LogUtils.logw(logTag, StringDecoder.decode("") + sourceId + StringDecoder.decode(""));
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(sourceId)) {
                        LogUtils.loge(logTag, StringDecoder.decode(""));
                    } else {
                        LogUtils.logw(logTag, StringDecoder.decode("") + sourceId + StringDecoder.decode(""));
                    }
                }
            }
        }
    }

    /**
     * Null global params count as a nature user and give false. With inner attribution on, the
     * answer comes from AttributionManager; otherwise it is the inverse of the force-nature-user
     * flag, so forceNatureUser=false gives true.
     */
    private boolean isNotNatureUser() {
        if (SceneAdSdk.getParams() == null) {
            return false;
        }
        if (SceneAdSdk.getParams().isEnableInnerAttribution()) {
            return !AttributionManager.getInstance().isNatureChannel();
        } else {
            return !SceneAdSdk.getParams().isForceNatureUser();
        }
    }

    /**
     * 广告源参数是否有空值
     *
     * @param params 广告源参数
     * @return true/false 是否有空值
     */
    private boolean hasEmptyParam(String... params) {
        // A null or zero-length array counts as having no empty value, so a call with no params
        // passes. ("id", "") gives true at the second element.
        boolean hasEmptyParam = false;
        if (params != null && params.length != 0) {
            for (String param : params) {
                if (TextUtils.isEmpty(param)) {
                    hasEmptyParam = true;
                    break;
                }
            }
        }
        return hasEmptyParam;
    }


    private void initAdSources() {
        // Clears any previous map so the build starts from scratch; only the constructor calls
        // this method.
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }
        // Any exception while fetching the Tuia service or its source is printed and ignored, so
        // the other networks still register. A null service ends here too, through the
        // NullPointerException from the call on it.
        try {
            if (!TextUtils.isEmpty(params.getTuiaAppKey())) {
                LogUtils.logi(null, StringDecoder.decode(""));
                ITuiaAdService service = ServiceRegistry.getService(ITuiaAdService.class);
                Object source = service.generateTuiaFoxAdSource();
                if (source instanceof AdSource) {
                    LogUtils.logi(null, StringDecoder.decode(""));
                    AdSource tuiaFoxAdSource = (AdSource) source;
                    sources.put(tuiaFoxAdSource.getSourceType(), tuiaFoxAdSource);
                } else {
                    LogUtils.logw(null, StringDecoder.decode(""));
                }
            } else {
                LogUtils.logi(null, StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each call below skips its network when any of its params is empty. The reported list
        // follows the order of these calls.
        List<String> initialIdList = new ArrayList<>();
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getGdtAppId());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getCsjAppId());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getCsjMediationAppId());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getTongWanAppKey());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getAdTalkAppKey());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getKuaiShouAppId());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getPlbAppKey());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getHongYiAppId());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getOneWayAppId());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getTuiaAppKey());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getBaiduAppId());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getKleinAppId());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getMustangAppId());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getInmobiAppId());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getBingomobiAppId());

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getIqiyiAppId());
        // This source's check uses a decoded constant instead of a value from params.
        addIfConfigured(initialIdList, StringDecoder.decode(""), StringDecoder.decode(""));

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());

        // Created reflectively with no config check, and not added to the reported list.
        addSourceInstance(StringDecoder.decode(""), ExtraAdSource.class);

        addIfConfigured(initialIdList, StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());

        // Reports only the names that produced a real source.
        AdEventReporter.getInstance(SceneAdSdk.getApplication()).reportEventBatch(initialIdList);

        // Nature users skip the eager initialization; for them initSources runs only if called
        // later.
        if (isNotNatureUser()) {
            initSources();
        }
    }

    /**
     * Unlike getInstance, never creates the instance and throws if none exists yet.
     */
    public static AdSourceManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * If creation fails the exception is printed and nothing is stored or recorded.
     */
    private void addSourceInstance(String sourceTag, Class<? extends AdSource> adSourceClazz) {
        AdSource adSource = null;
        try {
            adSource = adSourceClazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adSource != null) {
            sources.put(adSource.getSourceType(), adSource);
            registeredSourceNames.add(sourceTag.toUpperCase());
        }
    }

    /**
     * Always stores the result under the id, a placeholder included, overwriting any previous
     * entry. Returns true only for a real source.
     */
    private boolean registerSource(String sourceId) {
        AdSource source = createSource(sourceId);
        sources.put(sourceId, source);
        return !(source instanceof PlaceholderAdSource);
    }

    /**
     * For each cache key not yet registered, collects the non-empty appId, appKey and appSecret in
     * that order; appId "a", appKey "", appSecret "s" gives ["a","s"]. Empty values are dropped
     * before the array is built, so the empty-param checks downstream always pass, even when all
     * three are empty. Keys known in sourceClasses are created reflectively and the rest go
     * through the factory.
     */
    public void registerConfiguredSources() {
        Map<String, AdSourceIDConfig> configs = AdSourceConfigCache.getInstance().getAllConfigs();
        for (String item : configs.keySet()) {
            AdSourceIDConfig config = configs.get(item);
            if (!registeredSourceNames.contains(item) && config != null) {
                List<String> idList = new ArrayList<>();
                if (!TextUtils.isEmpty(config.appId)) {
                    idList.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)) {
                    idList.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)) {
                    idList.add(config.appSecret);
                }
                String[] idArray = idList.toArray(new String[0]);
                if (SceneAdSdk.isDebug()) {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + item + " " + config.toString());
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + item + " " + Arrays.toString(idArray));
                }
                if (sourceClasses.containsKey(item)) {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    instantiateSource(item, idArray);
                } else {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    tryAddSource(item, idArray);
                }
            } else {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + item + StringDecoder.decode(""));
            }
        }
    }

    /**
     * Never returns null: when the factory yields nothing, a PlaceholderAdSource carrying the id
     * is returned instead.
     */
    public AdSource createSource(String sourceId) {
        AdSource newSource = AdComponentLoaderFactory.tryCreateAdSource(sourceId);
        if (newSource != null) {
            LogUtils.logi(null, StringDecoder.decode("") + sourceId);
        } else {
            LogUtils.loge(null, StringDecoder.decode("") + sourceId + StringDecoder.decode("") + sourceId + StringDecoder.decode("") + sourceId + StringDecoder.decode(""));
            newSource = new PlaceholderAdSource(sourceId);
        }
        return newSource;
    }

    /**
     * Returns null for an unknown key; see the two key forms on the sources field.
     */
    public AdSource getSource(String sourceId) {
        return sources.get(sourceId);
    }

    /**
     * Returns a copy, so changing the list does not change the registry.
     */
    public List<AdSource> getAllSources() {
        return new ArrayList<>(sources.values());
    }

    /**
     * Passes the flag to every stored source, placeholders included.
     */
    public void setPersonalizedEnabled(boolean enable) {
        if (sources == null) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        for (AdSource source : sources.values()) {
            source.personalEnable(enable);
        }
    }

    /**
     * The list is kept by reference and must be non-null, since it is logged before loading.
     */
    public void setPendingSourceIds(List<String> pendingSourceIds) {
        this.pendingSourceIds = pendingSourceIds;
        LogUtils.logw(null, StringDecoder.decode("") + Arrays.toString(this.pendingSourceIds.toArray()));
        loadPendingSources();
    }

    /**
     * Initial ids with no stored source are skipped, yet the flag is still set. A source stored
     * later under one of those ids is therefore not initialized by a later call.
     */
    public void initSources() {
        if (initialized) {
            return;
        }

        for (String id : initialSourceIds) {
            AdSource adSource = getSource(id);
            if (adSource != null && !adSource.isReady()) {
                // Locks on the id String itself. The second isReady check stops two threads that
                // both passed the outer check from initializing the source twice.
                synchronized (id) {
                    if (!adSource.isReady()) {
                        adSource.init(SceneAdSdk.getApplication(), SceneAdSdk.getParams());
                    }
                }
            }
        }

        initialized = true;
    }
}
