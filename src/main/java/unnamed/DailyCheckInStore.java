/*
 * Records whether a daily check-in happened on the current calendar day, storing the last check-in
 * time in milliseconds in private SharedPreferences. markCheckedToday writes the current time, and
 * isCheckedToday reads it back and compares year and day of year in the default time zone. Both
 * return early when no application is available yet.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Calendar;

/**
 * 描述：签到时间存储
 *
 */
public class DailyCheckInStore {
    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String KEY_LAST_TIME = StringDecoder.decode("");

    /**
     * @return 当天是否已经签过到
     */
    public static boolean isCheckedToday() {
        // Without an application there is no preferences store, so the day counts as not checked.
        if (SceneAdSdk.getApplication() == null) {
            return false;
        }
        SharedPreferences preferences = SceneAdSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastTime = preferences.getLong(KEY_LAST_TIME, 0);
        // 0 is the default for a missing key and means no check-in was ever stored.
        if (lastTime == 0) {
            return false;
        }

        Calendar lastCheckedTime = Calendar.getInstance();
        lastCheckedTime.setTimeInMillis(lastTime);

        Calendar now = Calendar.getInstance();

        // Both year and day of year must match; day 45 of one year and day 45 of the next differ
        // by year and give false.
        return now.get(Calendar.YEAR) == lastCheckedTime.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == lastCheckedTime.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 记录为：已签到
     */
    public static void markCheckedToday() {
        if (SceneAdSdk.getApplication() == null) {
            return;
        }
        long time = Calendar.getInstance().getTimeInMillis();
        SharedPreferences preferences = SceneAdSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, so the call does not block the caller.
        preferences.edit()
                .putLong(KEY_LAST_TIME, time)
                .apply();
    }
}
