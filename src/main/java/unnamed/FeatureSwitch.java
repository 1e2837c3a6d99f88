/*
 * Reads feature flags from InterProcessKvStore by fixed keys, with a default per key when the key
 * is unset; isRestricted instead defers to AdUtils.isAdDisabled.
 */
package unnamed;

import android.content.Context;

/**
 * 功能开关（存于跨进程存储）
 */
public class FeatureSwitch {
    private static final String KEY_SILENT_BIG_FILE = "feature_switch_silent_big_file";

    public static boolean isEnabled(Context context) {
        // The context argument is not used; an unset key reads as off.
        return InterProcessKvStore.getBoolean(KEY_SILENT_BIG_FILE, false);
    }

    /**
     * 审核模式下功能受限
     */
    public static boolean isRestricted(Context context) {
        return AdUtils.isAdDisabled(context);
    }

    private static final String KEY_WIDGET_REFRESH = "feature_switch_widget_refresh";
    private static final String KEY_CLEAN_WIDGET_REFRESH = "feature_switch_clean_widget_refresh";

    /**
     * 是否刷新 3x1 小组件
     */
    public static boolean isWidgetRefreshEnabled() {
        // An unset key reads as on, so the switch stays on until false is stored under the key.
        return InterProcessKvStore.getBoolean(KEY_WIDGET_REFRESH, true);
    }

    /**
     * 是否刷新 1x1 小组件
     */
    public static boolean isCleanWidgetRefreshEnabled() {
        return InterProcessKvStore.getBoolean(KEY_CLEAN_WIDGET_REFRESH, true);
    }
}
