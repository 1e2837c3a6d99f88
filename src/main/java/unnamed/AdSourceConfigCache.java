/*
 * Holds one process-wide map from ad source name to AdSourceIDConfig, filled by
 * AdConfigProvider.loadConfigs. init must run before getInstance, which throws
 * IllegalStateException until then. init and reset replace the map with a fresh load, and
 * getConfig and getAllConfigs read whichever map is current.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {

    public final static String TAG = StringDecoder.decode("");
    private Map<String, AdSourceIDConfig> adConfigs = new HashMap<>();

    /**
     * Created lazily by init and never set back to null in this class.
     */
    private static AdSourceConfigCache instance;

    private AdSourceConfigCache() {

    }

    public static AdSourceConfigCache getInstance() {
        if (instance == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * 初始化(刷新)所有配置信息
     */
    public static void init() {
        init(null);
    }

    /**
     * 清空并重新加载所有广告源配置信息<br/>
     */
    public static void reset() {
        if (instance != null) {
            // Clears the map object itself, so a map earlier handed out by getAllConfigs is
            // emptied too, before the reload replaces the field.
            instance.adConfigs.clear();//清空缓存的数据
        }
        AdSourceConfigCache.init();
    }

    /**
     * 初始化(刷新)所有配置信息
     */
    @Deprecated
    public static void init(Context context) {
        // 如果instance 为 null新建instance
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }

        // Replaces the whole map, so names missing from the new load disappear instead of
        // lingering from the previous one.
        instance.adConfigs = AdConfigProvider.loadConfigs();

        LogUtils.logd(TAG, StringDecoder.decode("") + instance.adConfigs.toString());//打印日志


    }

    /**
     * 获取广告源配置信息
     *
     * @param adSource 广告源名称
     * @return 如果配置中不包含adSource则返回null
     */
    public AdSourceIDConfig getConfig(String adSource) {
        // 没有配置返回null
        if (adConfigs == null) {
            return null;
        }
        //不包含返回null
        else if (!adConfigs.containsKey(adSource)) {
            return null;
        } else {
            return adConfigs.get(adSource);//返回包含的广告源
        }

    }

    public Map<String, AdSourceIDConfig> getAllConfigs() {
        if (adConfigs == null) {
            return new HashMap<>();
        } else {
            return adConfigs;
        }
    }

}
