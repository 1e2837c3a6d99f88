// Stand-in for Tencent's MMKV (its native library cannot load here): a key-value store per id, kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Each id maps to a private SharedPreferences file named with the mmkv. prefix, so values live in
 * the app's shared_prefs, not in memory-mapped files; nothing here reads the root directory.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static final String PREFS_PREFIX = "mmkv.";

    private static Context appContext;
    private static String rootDir;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    public static String initialize(Context context) {
        Context application = context.getApplicationContext();
        appContext = application != null ? application : context;
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    // There is no native library to load, so the loader is not needed.
    public static String initialize(String dir, LibLoader loader) {
        // Sets only the directory and not the context, so unlike the library, a later mmkvWithID
        // still throws unless initialize(Context) has run.
        rootDir = dir;
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // The mode is ignored: every id opens in MODE_PRIVATE, with none of the cross-process
        // sharing that MULTI_PROCESS_MODE gives in the library.
        return new MMKV(appContext.getSharedPreferences(PREFS_PREFIX + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        // Returns true whatever happens, since apply() writes later and reports no failure; the
        // library's encode can return false.
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
        return true;
    }

    // SharedPreferences has no double, so it is kept as its decimal text.
    public boolean encode(String key, double value) {
        prefs.edit().putString(key, Double.toString(value)).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    // A Parcelable is kept as its marshalled parcel, in Base64.
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
            return true;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            prefs.edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
        } finally {
            parcel.recycle();
        }
        return true;
    }

    // Values are read whatever type they were written as, as MMKV does; what cannot be read gives the default.
    private Object read(String key) {
        return prefs.getAll().get(key);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = read(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = read(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = read(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object value = read(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object value = read(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        Object value = read(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        Object value = read(key);
        if (!(value instanceof String)) {
            return null;
        }
        byte[] bytes = Base64.decode((String) value, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Parcelable protocol requires a CREATOR field in " + tClass.getName(), e);
        } finally {
            parcel.recycle();
        }
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
