/*
 * Static accessors over InterProcessKvStore for ad and startup-flow values, stored under
 * 'ad_utils_' keys and each read with a fixed default when unset. One audit flag drives many
 * predicates: isAdDisabled, shouldSkipAd, shouldHideAd, isReviewMode and isReviewing return it,
 * while isEnabled and isAdSwitchOpen return its negation. The launch time saved by saveLaunchTime
 * also answers isFirstInstall and getLastShowTime. Only the visible activity is held in memory,
 * and the permission time goes to CleanTimeStore.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 广告相关的本地状态：审核结果、启动时间、预加载开关等。
 */
public class AdUtils {

    /**
     * Changing a key string hides existing stored values, since reads then look under the new
     * name.
     */
    private static final String KEY_AUDIT = "ad_utils_audit";
    private static final String KEY_LAUNCH_TIME = "ad_utils_launch_time";
    private static final String KEY_PRELOAD_ENABLED = "ad_utils_preload_enabled";
    private static final String KEY_CONFIG_VALUE = "ad_utils_config_value";

    /**
     * Holds the activity most recently reported visible, until that same activity is reported
     * hidden.
     */
    private static Activity visibleActivity;

    /**
     * 审核模式下不展示广告
     */
    public static boolean isAdDisabled(Context context) {
        // Default false, so ads count as allowed before any onAuditResult call.
        return InterProcessKvStore.getBoolean(KEY_AUDIT, false);
    }

    public static void onAuditResult(Context context, boolean isAuditEnabled) {
        InterProcessKvStore.putBoolean(KEY_AUDIT, isAuditEnabled);
    }

    public static boolean isEnabled(Context context) {
        return !isAdDisabled(context);
    }

    public static boolean shouldSkipAd(Context context) {
        return isAdDisabled(context);
    }

    /**
     * Reads the audit key directly instead of calling isAdDisabled, giving the same answer as
     * isEnabled.
     */
    public static boolean isAdSwitchOpen() {
        return !InterProcessKvStore.getBoolean(KEY_AUDIT, false);
    }

    public static boolean isAdAllowed() {
        // Default true: allowed until setPreloadEnabled(false) is stored, independent of the audit
        // flag.
        return InterProcessKvStore.getBoolean(KEY_PRELOAD_ENABLED, true);
    }

    public static boolean isAdReady() {
        // A recorded activity that is now finishing or destroyed reads as not ready, even though
        // the field still points at it.
        return visibleActivity != null && !isActivityInvalid(visibleActivity);
    }

    /**
     * 从未记录过启动时间即为首次安装后的第一次启动
     */
    public static boolean isFirstInstall(Context context) {
        // Shares its key with saveLaunchTime and getLastShowTime: saving any non-zero time ends
        // the first-install state, while saving 0 would bring it back.
        return InterProcessKvStore.getLong(KEY_LAUNCH_TIME, 0L) == 0L;
    }

    public static void saveLaunchTime(long time) {
        InterProcessKvStore.putLong(KEY_LAUNCH_TIME, time);
    }

    public static long getLastShowTime() {
        // Returns the value saved by saveLaunchTime, or 0 when none was saved.
        return InterProcessKvStore.getLong(KEY_LAUNCH_TIME, 0L);
    }

    public static void setPreloadEnabled(Context context, boolean enabled) {
        InterProcessKvStore.putBoolean(KEY_PRELOAD_ENABLED, enabled);
    }

    public static void applyConfigValue(String value) {
        // Stored under a key separate from saveConfigJson's, so the two values never overwrite
        // each other.
        InterProcessKvStore.putString(KEY_CONFIG_VALUE, value);
    }

    public static void setActivityVisible(Activity activity, boolean visible) {
        if (visible) {
            visibleActivity = activity;
        } else if (visibleActivity == activity) {
            visibleActivity = null;
        }
    }

    public static boolean isActivityInvalid(Activity activity) {
        // Null counts as invalid, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static final String KEY_BOOST_START_TIME = "ad_utils_boost_start_time";
    private static final String KEY_LAST_BOOST_TIME = "ad_utils_last_boost_time";

    /**
     * 审核模式下隐藏广告入口
     */
    public static boolean shouldHideAd(Context context) {
        return isAdDisabled(context);
    }

    public static long getStoredStartTime() {
        return InterProcessKvStore.getLong(KEY_BOOST_START_TIME, 0L);
    }

    public static void storeStartTime(long time) {
        InterProcessKvStore.putLong(KEY_BOOST_START_TIME, time);
    }

    /**
     * 上次手机加速的时间
     */
    public static long getLastBoostTime() {
        return InterProcessKvStore.getLong(KEY_LAST_BOOST_TIME, 0L);
    }

    public static void storeLastBoostTime(long time) {
        InterProcessKvStore.putLong(KEY_LAST_BOOST_TIME, time);
    }

    /**
     * 垃圾清理是否包含运行内存一项
     */
    public static boolean isMemoryEnabled(Context context) {
        // Default true: included until the key is stored as false.
        return InterProcessKvStore.getBoolean("ad_utils_junk_memory_enabled", true);
    }

    /**
     * 为 true 时垃圾清理不单列大文件一项
     */
    public static boolean isBigFileEnabled(Context context) {
        // Reads the '_hidden' key with default false, so the item stays listed until that key is
        // stored true.
        return InterProcessKvStore.getBoolean("ad_utils_junk_big_file_hidden", false);
    }

    private static final String KEY_CHANNEL_REPORT_DATE = "ad_utils_channel_report_date";
    private static final String KEY_WALLPAPER_REPORT_DATE = "ad_utils_wallpaper_report_date";
    private static final String KEY_WIDGET_ENABLED = "ad_utils_widget_enabled";

    /**
     * 上次上报通知渠道状态的日期（yyyy-MM-dd），未上报过为 null
     */
    public static String getLastChannelReportDate() {
        return InterProcessKvStore.getString(KEY_CHANNEL_REPORT_DATE, null);
    }

    public static void markChannelReported() {
        // Stores today's date from DateUtils3, the string that getLastChannelReportDate then
        // returns; comparing the two tells whether today was already reported.
        InterProcessKvStore.putString(KEY_CHANNEL_REPORT_DATE, DateUtils3.getTodayDate());
    }

    /**
     * 上次上报壁纸状态的日期（yyyy-MM-dd），未上报过为 null
     */
    public static String getLastWallpaperReportDate() {
        return InterProcessKvStore.getString(KEY_WALLPAPER_REPORT_DATE, null);
    }

    public static void markWallpaperReported() {
        InterProcessKvStore.putString(KEY_WALLPAPER_REPORT_DATE, DateUtils3.getTodayDate());
    }

    public static long getCurrentTime() {
        // Wall-clock milliseconds, so the value jumps if the device time is changed.
        return System.currentTimeMillis();
    }

    /**
     * 桌面小组件是否已添加
     */
    public static void setWidgetEnabled(boolean enabled) {
        InterProcessKvStore.putBoolean(KEY_WIDGET_ENABLED, enabled);
    }

    /**
     * 是否处于审核模式
     */
    public static boolean isReviewMode(Context context) {
        return isAdDisabled(context);
    }

    public static boolean isReviewing(Context context) {
        return isReviewMode(context);
    }

    /**
     * 上报清理的文件大小；上报服务不在本工程内，不做记录
     */
    public static void reportFileSize(long size) {
    }

    private static final String KEY_CONFIG_JSON = "ad_utils_config_json";

    /**
     * 保存服务端下发的通用配置
     */
    public static void saveConfigJson(String configJson) {
        // Kept as the raw string; nothing here parses or validates it.
        InterProcessKvStore.putString(KEY_CONFIG_JSON, configJson);
    }

    private static final String KEY_FIRST_START_HOME_NEEDED = "ad_utils_first_start_home_needed";
    private static final String KEY_FIRST_START_HOME_SHOWN = "ad_utils_first_start_home_shown";
    private static final String KEY_FIRST_START_DONE = "ad_utils_first_start_done";
    private static final String KEY_STYLE3_DIALOG_NEEDED = "ad_utils_style3_dialog_needed";

    /**
     * 首页首次启动的权限弹窗是否开启
     */
    public static boolean isFirstStartHomeNeeded(Context context) {
        // Default true: the prompt is on until the key is stored false.
        return InterProcessKvStore.getBoolean(KEY_FIRST_START_HOME_NEEDED, true);
    }

    public static boolean isFirstStartHomeShown(Context context) {
        return InterProcessKvStore.getBoolean(KEY_FIRST_START_HOME_SHOWN, false);
    }

    public static void setFirstStartHomeShown(Context context, boolean shown) {
        InterProcessKvStore.putBoolean(KEY_FIRST_START_HOME_SHOWN, shown);
    }

    public static boolean isFirstStartDone(Context context) {
        return InterProcessKvStore.getBoolean(KEY_FIRST_START_DONE, false);
    }

    /**
     * 为 true 时直接申请权限，否则先弹样式 3 的说明弹窗
     */
    public static boolean isStyle3DialogNeeded(Context context) {
        // Default false, so without a stored value the explanation dialog comes first.
        return InterProcessKvStore.getBoolean(KEY_STYLE3_DIALOG_NEEDED, false);
    }

    /**
     * 上次申请权限的时间（记在 CleanTimeStore）
     */
    public static long getLastPermissionTime(Context context) {
        return CleanTimeStore.getInstance().getLastPermissionTime();
    }

    public static void setLastPermissionTime(Context context, long time) {
        // Writes through CleanTimeStore.getInstance(), which getLastPermissionTime reads from as
        // well; the Context is not used.
        CleanTimeStore.getInstance().setLastPermissionTime(time);
    }

    /**
     * 当前是否限制展示广告
     */
    public static boolean isAdRestricted(Context context) {
        return InterProcessKvStore.getBoolean("ad_utils_ad_restricted", false);
    }
}
