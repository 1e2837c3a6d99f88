/*
 * Stores per-key long timestamps in a private preferences file reached through AppContextHolder's
 * context, which must be available before any call; missing keys read as 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按键保存的时间戳
 */
public class TimestampPrefs {

    private static final String PREFS_NAME = "timestamp_prefs";

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long readTimestamp(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void writeTimestamp(String key, long time) {
        prefs().edit().putLong(key, time).apply();
    }
}
