/*
 * Lock-screen settings kept in three shared-preference files: one holds the lock-screen switch and
 * the daily lock count, one the charge-screen flag, and one the lock priority. Each getter reads
 * straight from storage with a fixed default, so values survive restarts and nothing is cached in
 * memory. The daily count is stored together with the date it was written, which makes it drop
 * back to zero by itself when the day changes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.x.s.lockscreen.LockScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LockScreenPreferences implements ConfigItem {

    private final SharedPrefs lockScreenPrefs;
    private final SharedPrefs chargePrefs;
    private final SharedPrefs priorityPrefs;
    private final SimpleDateFormat dateFormat;

    public LockScreenPreferences() {
        final Context appContext = LockScreenUtils.getAppContext();
        lockScreenPrefs = new SharedPrefs(appContext, "scenesdkother");
        chargePrefs = new SharedPrefs(appContext, "preference_earn");
        priorityPrefs = new SharedPrefs(appContext, "sp_lock_priority");
        // The pattern has no time part, so all calls on the same local day produce the same stamp
        // for the lock-count methods.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public boolean canShowLockScreen() {
        return lockScreenPrefs.getBoolean("adSdkCanShowLockScreen", false);
    }

    @Override
    public void setCanShowLockScreen(boolean show) {
        lockScreenPrefs.putBoolean("adSdkCanShowLockScreen", show);
    }


    @Override
    public boolean isChargeScreenShown() {
        // Defaults to true when never written, unlike the lock-screen switch, which defaults to
        // false.
        return chargePrefs.getBoolean("key_shown_charge_screen", true);
    }

    @Override
    public void setChargeScreenShown(boolean shown) {
        chargePrefs.putBoolean("key_shown_charge_screen", shown);
    }

    @Override
    public int getLockTimesToday() {
        final String time = dateFormat.format(new Date());

        // Stored as "<date>#<count>"; a count from another day counts as zero
        final String timesPlus = lockScreenPrefs.getString("key_lock_times");
        // Example: with today's stamp D, a stored "D#3" yields 3. A value from an earlier day, a
        // missing value, or an unparseable count such as "D#x" yields 0.
        if (!TextUtils.isEmpty(timesPlus) && timesPlus.startsWith(time)) {
            final String num = timesPlus.replace(time + "#", "");
            final int parseInt;
            try {
                parseInt = Integer.parseInt(num);
            } catch (NumberFormatException e) {
                return 0;
            }
            return parseInt;
        }

        return 0;
    }

    @Override
    public void setLockTimesToday(int times) {
        // Always stamps the current date, so writing a count also moves it to today.
        String timesPlus = String.format(Locale.CHINESE, "%s#%d",
                dateFormat.format(new Date()),
                times);
        lockScreenPrefs.putString("key_lock_times", timesPlus);
    }

    @Override
    public String getLockPriority() {
        return priorityPrefs.getString("sp_lock_priority");
    }

    @Override
    public void setLockPriority(String priority) {
        priorityPrefs.putString("sp_lock_priority", priority);
    }
}
