/*
 * Reads and writes long timestamps through InterProcessKvStore; a missing key reads as 0.
 */
package unnamed;

/**
 * 时间戳记录
 */
public class PreferenceTimer {

    public static long getLong(String key) {
        return InterProcessKvStore.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        InterProcessKvStore.putLong(key, value);
    }
}
