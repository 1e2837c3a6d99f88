/*
 * Reads the saved widget time through the shared application context, from private widget_prefs
 * preferences; it is 0 when never saved.
 */
package unnamed;

import android.content.Context;

/**
 * 小组件保存的时间（3x1 小组件据此决定是否显示提醒状态）
 */
public class WidgetPrefs {

    private static final String PREFS_NAME = "widget_prefs";
    private static final String KEY_SAVED_TIME = "saved_time";

    public static long getSavedTime() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(KEY_SAVED_TIME, 0L);
    }
}
