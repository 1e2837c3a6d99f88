package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告加载器缓存
 */
public interface AdLoaderCache {

    /**
     * 添加 adloader 广告加载器
     *
     * @param adCode      广告代码位
     * @param adLoader    广告加载器
     */
    void addAdLoader(String adCode, AdLoader adLoader);

    AdLoader findAdLoader(String adCode);

    boolean hasAdLoader(String adCode);

    void removeAdLoader(String adCode);

    AdLoader getAdLoader(String adCode);

    void putAdLoader(String adCode, AdLoader adLoader);

}
