/*
 * Holds a process-wide debug switch, off until setDebugEnabled(true). It also reports whether the
 * server address in use contains a decoded marker. That address is the cached base url when
 * non-empty; otherwise it is the primary or secondary url chosen by the net mode.
 */
package unnamed;

/**
 * 调试相关配置
 */
public class DebugConfig {

    /**
     * 调试是否开启
     */
    private static boolean debugEnabled = false;


    /**
     * 是否开启DEBUG模式, 默认为false
     *
     * @return true:已开启, false:未开启
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * 调试模式下判断当前地址是否包含指定标记
     */
    public static boolean isDebugUrlMatched() {
        if (debugEnabled) {
            String baseUrl = CacheStore.getBaseUrl();
            // isEmpty is called directly on the cached value, so getBaseUrl must return a non-null
            // string here.
            if (!baseUrl.isEmpty()) {
                return baseUrl.contains(StringDecoder.decode(""));
            }
            // Net mode 0 selects the primary base url; any other mode selects the secondary one.
            String releaseBaseUrl = ProviderRouter.getInstance().getToolConfigService().getNetMode() == 0 ? ProviderRouter.getInstance().getToolConfigService().getPrimaryBaseUrl() : ProviderRouter.getInstance().getToolConfigService().getSecondaryBaseUrl();
            return releaseBaseUrl.contains(StringDecoder.decode(""));
        }
        return false;
    }

    /**
     * 开启debug模式,这里设置
     *
     * @param debugEnabled true:全局debug,false:默认不开启debug
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        DebugConfig.debugEnabled = debugEnabled;
    }
}
