/*
 * Static accessors for three values in InterProcessKvStore, each getter and setter pair bound to
 * one fixed key; the longs default to 0 and the flag to false.
 */
package unnamed;

/**
 * 最近一次清理的记录：清理时间、清理大小、是否清完
 */
public class CleanStatsStore {
    /**
     * The first open time pair uses KEY_FIRST, the last open time pair uses KEY_LAST and the
     * privacy pair uses KEY_ALL; changing a key string loses the values already stored.
     */
    private static final String KEY_FIRST = "clean_stats_time";
    private static final String KEY_LAST = "clean_stats_size";
    private static final String KEY_ALL = "clean_stats_all";

    public static void setFirstOpenTime(long time) {
        InterProcessKvStore.putLong(KEY_FIRST, time);
    }

    public static long getFirstOpenTime() {
        return InterProcessKvStore.getLong(KEY_FIRST, 0);
    }

    public static void setLastOpenTime(long value) {
        InterProcessKvStore.putLong(KEY_LAST, value);
    }

    public static long getLastOpenTime() {
        return InterProcessKvStore.getLong(KEY_LAST, 0);
    }

    public static void setPrivacyAgreed(boolean value) {
        InterProcessKvStore.putBoolean(KEY_ALL, value);
    }

    public static boolean isPrivacyAgreed() {
        return InterProcessKvStore.getBoolean(KEY_ALL, false);
    }
}
