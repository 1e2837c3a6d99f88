/*
 * Holds one downgrade state, identified by a key prefix and backed by shared preferences. A saved
 * index is restored only when the saved time stamp is recent enough; otherwise the saved entries
 * are cleared.
 */
package unnamed;

/**
* 降级状态
*/

public class DowngradeState {
    /**
     * Five rows of three longs each; the first column is a duration in milliseconds: 2 minutes in
     * the first two rows, then 4, 8 and 16 minutes.
     */
    public final static long[][] DOWNGRADE_LEVELS = {
            {2*60*1000, 0, 12},
            {2*60*1000, 5, 1},
            {4*60*1000, 5, 1},
            {8*60*1000, 4, 1},
            {16*60*1000, 2, 1},
    };

    public AppPreferences settings;
    public String keyPrefix;
    public int downgradeIndex;
    public long lastCheckTime;
    public long downgradeTime;
    public int downgradeLevel;
    public int retryCount;

    // 判断是否可以降级
    public final boolean canDowngrade() {
        return settings.adConfig.isDowngradeEnabled(); // 根据配置决定是否允许降级
    }
    
    public DowngradeState(String prefix, AppPreferences settings) {
        this.settings = settings;
        this.keyPrefix = prefix;
        downgradeIndex = 0;

        // 距离上次降级不足 3 小时则恢复降级索引，否则清除保存的状态
        long downgradeTs = settings.sharedPrefs.getLong(StringUtils2.joinKey(new StringBuilder(), keyPrefix, "downgrade_time"), 0);
        // 3 * 3600 * 1000 is 10,800,000 ms, three hours. An absent time stamp defaults to 0, which
        // makes the elapsed time far larger, so the saved state is removed.
        if (System.currentTimeMillis() - downgradeTs < 3 * 3600 * 1000) {
            downgradeIndex = settings.sharedPrefs.getInt(keyPrefix + "downgrade_index", 0);
        } else {
            // 清除状态
            settings.sharedPrefs.edit()
                    .remove(keyPrefix + "downgrade_time")
                    .remove(keyPrefix + "downgrade_index")
                    .apply();
        }
    }
}
