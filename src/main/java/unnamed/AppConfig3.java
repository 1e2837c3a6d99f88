/*
 * Holds launch, notification and home-page flags in InterProcessKvStore, each read with a fixed
 * default when unset. Alongside them are three static fields (debug, launchFlag, resumedTime) that
 * live only in this process and reset to false or 0 on restart. Most keys use the 'app_config3_'
 * prefix, while the pending-jump, pending and clean-flow keys use 'app_config_'. No getter here
 * clears its flag on read, so every flag stays as stored until its setter writes again.
 */
package unnamed;

/**
 * 开屏流程相关的本地标记。
 */
public class AppConfig3 {

    /**
     * Renaming a key makes values already stored under the old name unreachable.
     */
    private static final String KEY_AD_ENABLED = "app_config3_ad_enabled";
    private static final String KEY_LAUNCH_COUNT = "app_config3_launch_count";
    private static final String KEY_PRIVACY_AGREED = "app_config3_privacy_agreed";
    private static final String KEY_PERMISSION_PROMPT = "app_config3_permission_prompt";
    private static final String KEY_NOTIFICATION_ENABLED = "app_config3_notification_enabled";
    private static final String KEY_ALTERNATE_SLOT = "app_config3_alternate_slot";
    private static final String KEY_LAUNCH_AD_SHOWN = "app_config3_launch_ad_shown";

    private static boolean debug;
    private static boolean launchFlag;
    /**
     * Wall-clock time of the latest markResumed call; 0 before the first.
     */
    private static long resumedTime;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isAdEnabled() {
        // Default false: ads stay off until setAdEnabledFlag(true) is stored.
        return InterProcessKvStore.getBoolean(KEY_AD_ENABLED, false);
    }

    public static void setAdEnabledFlag(boolean enabled) {
        InterProcessKvStore.putBoolean(KEY_AD_ENABLED, enabled);
    }

    public static int getLaunchCount() {
        // Default 0; nothing here increments it, so a caller stores each new count with
        // setLaunchCount.
        return InterProcessKvStore.getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static void setLaunchCount(int count) {
        // putInteger here and getInt in the reader address the same key.
        InterProcessKvStore.putInteger(KEY_LAUNCH_COUNT, count);
    }

    public static boolean isPrivacyAgreed() {
        // Default false: not agreed until the key is stored true.
        return InterProcessKvStore.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static boolean isPermissionPromptEnabled() {
        // Default true, so the prompt stays on until setPermissionPromptEnabled(false) is called.
        return InterProcessKvStore.getBoolean(KEY_PERMISSION_PROMPT, true);
    }

    public static void setPermissionPromptEnabled(boolean enabled) {
        InterProcessKvStore.putBoolean(KEY_PERMISSION_PROMPT, enabled);
    }

    public static void setNotificationEnabled(boolean enabled) {
        InterProcessKvStore.putBoolean(KEY_NOTIFICATION_ENABLED, enabled);
    }

    public static boolean useAlternateSlot() {
        // Default false until the key is stored true.
        return InterProcessKvStore.getBoolean(KEY_ALTERNATE_SLOT, false);
    }

    public static void setLaunchFlag(boolean flag) {
        launchFlag = flag;
    }

    public static void setLaunchAdShown(boolean shown) {
        InterProcessKvStore.putBoolean(KEY_LAUNCH_AD_SHOWN, shown);
    }

    /**
     * 开屏页回到前台
     */
    public static void markResumed() {
        // Each call overwrites the previous time, so only the latest resume is kept.
        resumedTime = System.currentTimeMillis();
    }

    private static final String KEY_FUNC_ITEM_REFRESH_TIME = "app_config3_func_item_refresh_time";
    private static final String KEY_FIRST_FUNC_USE_TIME = "app_config3_first_func_use_time";
    private static final String KEY_CLICK_STATE = "app_config3_click_state";
    private static final String KEY_LAST_ACTION_TIME = "app_config3_last_action_time";

    /**
     * 通知栏功能位上次更新的时间
     */
    public static long getFuncItemRefreshTime() {
        return InterProcessKvStore.getLong(KEY_FUNC_ITEM_REFRESH_TIME, 0L);
    }

    public static void setFuncItemRefreshTime(long time) {
        InterProcessKvStore.putLong(KEY_FUNC_ITEM_REFRESH_TIME, time);
    }

    public static long getFirstFuncUseTime() {
        // 0 when no first-use time was stored.
        return InterProcessKvStore.getLong(KEY_FIRST_FUNC_USE_TIME, 0L);
    }

    /**
     * 通知栏的点击状态：true 为点了通知栏本身，false 为点了其中的功能
     */
    public static void setClickState(boolean clickedLayout) {
        InterProcessKvStore.putBoolean(KEY_CLICK_STATE, clickedLayout);
    }

    /**
     * 上次从通知栏点垃圾清理的时间（setLastActionTime 记下）
     */
    public static long getLastCleanTime() {
        return InterProcessKvStore.getLong(KEY_LAST_ACTION_TIME, 0L);
    }

    /**
     * getLastCleanTime reads this same key, so any action time stored here is reported as the last
     * clean time.
     */
    public static void setLastActionTime(long time) {
        InterProcessKvStore.putLong(KEY_LAST_ACTION_TIME, time);
    }

    public static boolean isPendingNewsJump() {
        return InterProcessKvStore.getBoolean("app_config_pending_news_jump", false);
    }

    public static void setPendingNewsJump(boolean value) {
        InterProcessKvStore.putBoolean("app_config_pending_news_jump", value);
    }

    public static void setCleanPending(boolean value) {
        InterProcessKvStore.putBoolean("app_config_clean_pending", value);
    }

    public static void setBoostPending(boolean value) {
        InterProcessKvStore.putBoolean("app_config_boost_pending", value);
    }

    public static void setJunkPending(boolean value) {
        InterProcessKvStore.putBoolean("app_config_junk_pending", value);
    }

    public static void setVideoPending(boolean value) {
        InterProcessKvStore.putBoolean("app_config_video_pending", value);
    }

    public static void setPendingFinish(boolean value) {
        InterProcessKvStore.putBoolean("app_config_pending_finish", value);
    }

    public static boolean isCleanFlowEnabled() {
        // Default false until the key is stored true.
        return InterProcessKvStore.getBoolean("app_config_clean_flow_enabled", false);
    }

    /**
     * 开屏流程是否已置过标记（setLaunchFlag）
     */
    public static boolean isFlagSet() {
        // Reads the static field, so the answer is per process: false in a fresh process even if
        // setLaunchFlag(true) ran before a restart.
        return launchFlag;
    }

    /**
     * 首页清理按钮申请权限的次数
     */
    public static int getRequestCount() {
        return InterProcessKvStore.getInt("app_config3_request_count", 0);
    }

    public static void setRequestCount(int count) {
        InterProcessKvStore.putInteger("app_config3_request_count", count);
    }

    /**
     * 首页插屏：下一次跳过一次
     */
    public static boolean isHomeScreenAdSkipOnce() {
        // Reading does not consume the skip; it stays true until setHomeScreenAdSkipOnce(false) is
        // stored.
        return InterProcessKvStore.getBoolean("app_config3_home_screen_ad_skip_once", false);
    }

    public static void setHomeScreenAdSkipOnce(boolean skip) {
        InterProcessKvStore.putBoolean("app_config3_home_screen_ad_skip_once", skip);
    }

    /**
     * 首页插屏：待展示
     */
    public static boolean isHomeScreenAdEnabled() {
        // Default false; it changes only through setHomeScreenAdEnabled.
        return InterProcessKvStore.getBoolean("app_config3_home_screen_ad_enabled", false);
    }

    public static void setHomeScreenAdEnabled(boolean enabled) {
        InterProcessKvStore.putBoolean("app_config3_home_screen_ad_enabled", enabled);
    }

    /**
     * 首页已引导设置过动态壁纸
     */
    public static boolean isWallpaperSet() {
        // Default false until setWallpaperSet(true) is stored.
        return InterProcessKvStore.getBoolean("app_config3_wallpaper_set", false);
    }

    public static void setWallpaperSet(boolean set) {
        InterProcessKvStore.putBoolean("app_config3_wallpaper_set", set);
    }

    /**
     * 悬浮球是否已开启
     */
    public static boolean isFloatBallOpened() {
        // Default false until the key is stored true.
        return InterProcessKvStore.getBoolean("app_config3_float_ball_opened", false);
    }

    /**
     * 首页插屏本次是否允许展示（展示一次后清除）
     */
    public static boolean isAdAllowed() {
        // Reading does not clear the flag; it stays true until setAdAllowedFlag(false) is stored.
        // This is not the same as AdUtils.isAdAllowed, which reads a different key with default
        // true.
        return InterProcessKvStore.getBoolean("app_config3_ad_allowed", false);
    }

    public static void setAdAllowedFlag(boolean allowed) {
        InterProcessKvStore.putBoolean("app_config3_ad_allowed", allowed);
    }
}
