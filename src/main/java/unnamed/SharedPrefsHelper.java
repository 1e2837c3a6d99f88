/*
 * Wraps the named private preferences file, opened through the application context so no activity
 * is retained; missing longs read as 0 and writes are applied asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 指定名称的 SharedPreferences 读写
 */
public class SharedPrefsHelper {

    private final SharedPreferences sp;

    public SharedPrefsHelper(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
