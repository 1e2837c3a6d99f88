/*
 * Sends a value to the matching InterProcessKvStore put by its runtime type. Other non-null types
 * are stored through String.valueOf, e.g. a Double 1.5 becomes "1.5", and null is ignored.
 */
package unnamed;

/**
 * 按类型写入跨进程存储
 */
public class KeyValueStore {

    public static <T> void put(String key, Class<T> type, T value) {
        if (value instanceof Boolean) {
            InterProcessKvStore.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            InterProcessKvStore.putInteger(key, (Integer) value);
        } else if (value instanceof Long) {
            InterProcessKvStore.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            InterProcessKvStore.putFloat(key, (Float) value);
        } else if (value != null) {
            InterProcessKvStore.putString(key, String.valueOf(value));
        }
    }
}
