/*
 * Builds a full address by joining the cached host and the path with no separator in between.
 */
package unnamed;

/**
 * 接口完整地址：接口域名 + 路径。正式域名由工具配置模块提供，它不在本工程内；
 * 这里使用调试时手动设置的域名（未设置时为空串）。
 */
public class UrlHelper {

    public static String getFullUrl(String path) {
        return CacheStore.getCachedHost() + path;
    }
}
