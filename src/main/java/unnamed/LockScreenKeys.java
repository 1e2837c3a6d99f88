/*
 * String key constants for lock-screen and news-screen settings: wallpaper rotation and count,
 * view style, last show times, new-user safe periods and item-click markers. Each value is a
 * distinct literal.
 */
package unnamed;

public interface LockScreenKeys {

    String KEY_LOCK_SCREEN_ITEM_CLICK = "KEY_LOCK_SCREEN_ITEM_CLICK";

    /**
     * 壁纸更换间隔
     */
    String WALLPAPER_CHANGE_INTERVAL = "lock_Screen_Wallpaper_Change_Interval";
    /**
     * 壁纸个数
     */
    String WALLPAPER_COUNT = "lock_screen_wallpaper_count";
    /**
     * 最后一次显示的壁纸
     */
    String WALLPAPER_CHANGE_LAST_TIME_WALLPAPER = "lock_screen_wallpaper_change_last_time_wallpaper";
    /**
     * 锁屏样式
     */
    String VIEW_STYLE = "lock_screen_view_style";
    /**
     *上一次锁屏展示时间
     */
    String LAST_SHOW_TIMES = "KEY_LOCK_SCREEN_LAST_SHOW_TIMES";

    /**
     * The news keys use the upper-case KEY_ prefix style, not the lower-case lock_screen_ style of
     * the wallpaper keys.
     */
    String NEWS_FULL_OUTSIDE_LAST_SHOW_TIMES = "KEY_NEWS_FULL_OUTSIDE_LAST_SHOW_TIMES";
    String NEWS_NEW_USER_SAFE_TIME = "KEY_NEWS_NEW_USER_SAFE_TIME";
    String NEWS_NEW_USER_SAFE_TIME_INTERVAL = "KEY_NEWS_NEW_USER_SAFE_TIME_INTERVAL";

    String LOCK_SCREEN_ITEM_CLICK_MARK = "KEY_LOCK_SCREEN_ITEM_CLICK_MARK";
}
