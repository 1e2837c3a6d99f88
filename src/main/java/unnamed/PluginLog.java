/*
 * Static logging helpers that write to the Android Log only after setEnabled(true); the flag is
 * shared by the whole process and is off by default. A null or empty tag falls back to the default
 * plugin tag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public final class PluginLog {

    private static boolean debugEnabled = false;
    private static final String defaultTag = "xmscenesdk_plugin";

    public static void setEnabled(boolean enabled) {
        PluginLog.debugEnabled = enabled;
    }

    public static void logError(String tag, String msg) {
        if (debugEnabled) {
            Log.e(TextUtils.isEmpty(tag) ? defaultTag : tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debugEnabled) {
            Log.i(TextUtils.isEmpty(tag) ? defaultTag : tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        if (debugEnabled) {
            Log.w(TextUtils.isEmpty(tag) ? defaultTag : tag, msg);
        }
    }
}
