/*
 * Read-only static switches kept in InterProcessKvStore under 'app_config_' keys, each with a
 * fixed default when unset, plus a network check that queries ConnectivityManager on every call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;

/**
 * 应用级开关配置（保活、开屏后的去向等）。
 */
public class AppConfig {

    /**
     * Renaming any of these keys leaves values already stored under the old name unread.
     */
    private static final String KEY_KEEP_ALIVE_ID = "app_config_keep_alive_id";
    private static final String KEY_KEEP_ALIVE_DISABLED = "app_config_keep_alive_disabled";
    private static final String KEY_CLEANER_START_ENABLED = "app_config_cleaner_start_enabled";

    /**
     * 保活配置 id，未配置时为空串
     */
    public static String getKeepAliveId() {
        return InterProcessKvStore.getString(KEY_KEEP_ALIVE_ID, "");
    }

    public static boolean isKeepAliveDisabled() {
        // Default false: keep-alive counts as on until the key is stored true.
        return InterProcessKvStore.getBoolean(KEY_KEEP_ALIVE_DISABLED, false);
    }

    /**
     * 开屏结束后是否按常规流程进入首页
     */
    public static boolean isCleanerStartEnabled() {
        return InterProcessKvStore.getBoolean(KEY_CLEANER_START_ENABLED, true);
    }

    private static final String KEY_UPDATE_SUPPRESSED = "app_config_update_suppressed";
    private static final String KEY_SUPPRESSION_ACTIVE = "app_config_suppression_active";

    /**
     * 是否配置了暂停刷新常驻通知栏
     */
    public static boolean isUpdateSuppressed() {
        // This configured flag and isSuppressionActive are separate keys, both defaulting to false
        // and read independently.
        return InterProcessKvStore.getBoolean(KEY_UPDATE_SUPPRESSED, false);
    }

    /**
     * 暂停刷新当前是否生效
     */
    public static boolean isSuppressionActive() {
        return InterProcessKvStore.getBoolean(KEY_SUPPRESSION_ACTIVE, false);
    }

    public static boolean isNetworkConnected() {
        // Uses Utils.getApp() rather than a passed Context; a missing ConnectivityManager reads as
        // offline.
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 广告总开关是否关闭
     */
    public static boolean isAdDisabled() {
        // Separate from the audit flag in AdUtils: this reads the app_config_ad_disabled key,
        // default false.
        return InterProcessKvStore.getBoolean("app_config_ad_disabled", false);
    }
}
