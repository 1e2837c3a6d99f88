/*
 * Wraps one MMKV instance with the ID "InterProcessKV", opened in multi-process mode so that
 * separate processes of the app read and write the same key-value data. Getters called without a
 * default fall back to 0, 0L, 0.0, 0F, "" or false. Each call goes straight to the matching decode
 * or encode method, so no type conversion happens here. Reading a key with a getter of a different
 * type than the one that wrote it depends on MMKV's own behaviour.
 */
package unnamed;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public class InterProcessKvStore {

    /**
     * Opened in the static initialiser on first use of the class, so MMKV's own initialisation
     * must already have run before any method here is called.
     */
    private static MMKV store = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE);

    public static void clearAll() {
        store.clearAll();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return store.decodeInt(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return store.decodeLong(key, defValue);
    }

    public static double getDouble(String key) {
        return getDouble(key, 0.0);
    }

    public static double getDouble(String key, double defValue) {
        return store.decodeDouble(key, defValue);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Unlike the other getters, no default is supplied, so a missing key yields whatever
     * decodeParcelable returns for it.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return store.decodeParcelable(key, tClass);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store.decodeBool(key, defValue);
    }

    public static float getFloat(String key) {
        return getFloat(key, 0F);
    }

    public static float getFloat(String key, float defValue) {
        return store.decodeFloat(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return store.decodeString(key, defValue);
    }

    public static void putDouble(String key, double tag) {
        store.encode(key, tag);
    }

    public static void putFloat(String key, float tag) {
        store.encode(key, tag);
    }

    public static void putLong(String key, long tag) {
        store.encode(key, tag);
    }

    public static void putString(String key, String tag) {
        store.encode(key, tag);
    }

    public static void putInteger(String key, Integer tag) {
        store.encode(key, tag);
    }

    public static void putBoolean(String key, boolean tag) {
        store.encode(key, tag);
    }


    public static void putParcelable(String key, Parcelable tag) {
        store.encode(key, tag);
    }
}
