/*
 * Static facade over one MMKV instance. Typed getters read a key with the caller's default or a
 * fixed one (0, false, 0.0 or an empty string), and the putters and removers write to the same
 * store, so every caller shares one key space.
 */
package unnamed;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public class MmkvStore {
    /**
     * Opened once, when the class is first used; the id is decoded text and the mode is passed
     * through unchanged.
     */
    private static MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""), 2);

    public static int getInt(String key, int defaultValue) {
        return store.decodeInt(key, defaultValue);
    }

    public static void clearAll() {
        // Removes every key in this store at once.
        store.clearAll();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store.decodeBool(key, defaultValue);
    }

    public static double getDouble(String key) {
        return getDouble(key, 0.0d);
    }

    public static float getFloat(String key) {
        return getFloat(key, 0.0f);
    }

    public static double getDouble(String key, double defaultValue) {
        return store.decodeDouble(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return store.decodeFloat(key, defaultValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defaultValue) {
        return store.decodeLong(key, defaultValue);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        // The class tells MMKV which Parcelable type to rebuild; no default is applied here.
        return store.decodeParcelable(key, clazz);
    }

    public static String getString(String key, String defaultValue) {
        return store.decodeString(key, defaultValue);
    }

    public static String getString(String key) {
        // A missing key yields an empty string rather than null.
        return getString(key, "");
    }

    public static void remove(String key) {
        store.remove(key);
    }

    public static void removeValueForKey(String key) {
        // Forwards to removeValueForKey, while remove above forwards to MMKV's remove; both take a
        // single key.
        store.removeValueForKey(key);
    }

    public static void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }

    public static void removeValues(String[] keys) {
        store.removeValuesForKeys(keys);
    }

    public static void putDouble(String key, double value) {
        store.encode(key, value);
    }

    public static void putString(String key, String value) {
        store.encode(key, value);
    }

    public static void putInt(String key, Integer value) {
        // The Integer is unboxed, so a null value throws NullPointerException before anything is
        // written.
        store.encode(key, value.intValue());
    }

    public static void putFloat(String key, float value) {
        store.encode(key, value);
    }

    public static void putLong(String key, long value) {
        store.encode(key, value);
    }

    public static void putParcelable(String key, Parcelable parcelable) {
        store.encode(key, parcelable);
    }
}
