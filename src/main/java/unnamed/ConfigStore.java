/*
 * Four ways to write booleans through InterProcessKvStore: putFlag and putBoolean store the given
 * value, while markFlag and save always store true.
 */
package unnamed;

/**
 * 本地布尔标记存储。
 */
public class ConfigStore {

    public static void putFlag(String key, boolean value) {
        InterProcessKvStore.putBoolean(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        InterProcessKvStore.putBoolean(key, value);
    }

    public static void markFlag(String key) {
        InterProcessKvStore.putBoolean(key, true);
    }

    public static void save(String key) {
        InterProcessKvStore.putBoolean(key, true);
    }
}
