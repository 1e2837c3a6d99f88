/*
 * Each getter reads one fixed key through InterProcessKvStore with an empty default, so callers
 * test for an empty string rather than for null.
 */
package unnamed;

/**
 * 调试模式下手动设置的覆盖值（接口地址、渠道、设备 id），未设置时为空串
 */
public class CacheStore {

    /**
     * The key strings are private, so any code that writes these overrides must use the same
     * strings in InterProcessKvStore.
     */
    private static final String KEY_BASE_URL = "cache_store_base_url";
    private static final String KEY_HOST = "cache_store_host";
    private static final String KEY_WEB_HOST = "cache_store_web_host";
    private static final String KEY_CHANNEL = "cache_store_channel";
    private static final String KEY_ANDROID_ID = "cache_store_android_id";

    public static String getBaseUrl() {
        return InterProcessKvStore.getString(KEY_BASE_URL, "");
    }

    public static String getCachedHost() {
        return InterProcessKvStore.getString(KEY_HOST, "");
    }

    public static String getCachedWebHost() {
        return InterProcessKvStore.getString(KEY_WEB_HOST, "");
    }

    public static String getChannel() {
        return InterProcessKvStore.getString(KEY_CHANNEL, "");
    }

    public static String getDebugAndroidId() {
        return InterProcessKvStore.getString(KEY_ANDROID_ID, "");
    }
}
