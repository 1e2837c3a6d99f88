/*
 * Reads and writes booleans in one private preferences file; a null context makes reads return the
 * default and writes do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 读写
 */
public class PrefsUtils {
    private static final String PREFS_NAME = "cleaner_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context == null ? defValue : prefs(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        if (context != null) {
            // apply() makes the value visible to later reads at once but writes it to disk
            // asynchronously.
            prefs(context).edit().putBoolean(key, value).apply();
        }
    }
}
