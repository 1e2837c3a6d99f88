/*
 * Provides static helpers that read and write a flag, counters and timestamps in a
 * PreferenceStore. Each call opens the store by a name from StringDecoder.decode and uses a key
 * from the same decoder. Timestamps are System.currentTimeMillis values. getHoursSince,
 * resetIfNewDay and recordIfAbsent treat a stored value of zero or less as not set. resetIfNewDay
 * clears the flag through setFlagAndReset, which also records the open time, when there is no
 * start time or the start time falls on another calendar day.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class TimestampStore {

    public static boolean isEnabled(Context context) {
        return new PreferenceStore(context, StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false);
    }

    public static void decrementCounter(Context context) {
        setIntervalSeconds(context, getCounter(context) - 1);
    }

    public static long getStartTime(Context context) {
        return new PreferenceStore(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
    }

    public static long getLastOpenTime(Context context) {
        return new PreferenceStore(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
    }

    public static long getLastSyncTime(Context context) {
        return new PreferenceStore(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
    }

    public static int getHoursSince(Context context) {
        long timestamp = getStoredTimestamp(context);
        // Returns whole hours since the stored timestamp, truncated. For example, 7,500,000 ms
        // elapsed becomes 7500 s, which gives 2 hours. An unset or negative value yields 0.
        return timestamp <= 0 ? 0 : (int) ((System.currentTimeMillis() - timestamp) / 1000 / 3600);
    }

    public static long getStoredTimestamp(Context context) {
        return Math.max(new PreferenceStore(context, StringDecoder.decode("")).getLong(StringDecoder.decode("")), 0);
    }

    public static int getCounter(Context context) {
        return new PreferenceStore(context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));
    }

    public static int getIntervalSeconds(Context context) {
        int seconds = new PreferenceStore(context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));
        // An unset or non-positive interval falls back to 86,400 seconds, which is one day.
        return seconds <= 0 ? 24 * 60 * 60 : seconds;
    }

    public static boolean isCounterExhausted(Context context) {
        // A counter at zero or below counts as exhausted.
        return getCounter(context) <= 0;
    }

    public static void resetIfNewDay(Context context) {
        long startTime = getStartTime(context);
        if (startTime <= 0) {
            setFlagAndReset(context, false);
            return;
        }
        try {
            // The day comparison uses a pattern from the decoder. Any failure, such as a pattern
            // SimpleDateFormat rejects, is swallowed and leaves the flag unchanged.
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            String startDay = dateFormat.format(startTime);
            String currentDay = dateFormat.format(System.currentTimeMillis());
            if (!startDay.equals(currentDay)) {
                setFlagAndReset(context, false);
            }
        } catch (Exception ignored) {
        }
    }

    public static void setFlagAndReset(Context context, boolean flag) {
        new PreferenceStore(context, StringDecoder.decode("")).putBoolean(StringDecoder.decode(""), flag);
        recordOpenTime(context);
    }

    public static void recordStartTime(Context context) {
        new PreferenceStore(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    public static void recordOpenTime(Context context) {
        new PreferenceStore(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    public static void recordSyncTime(Context context) {
        new PreferenceStore(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    public static void recordIfAbsent(Context context) {
        PreferenceStore keeper = new PreferenceStore(context, StringDecoder.decode(""));
        // Writes the current time only when the stored value is zero or less, so later calls keep
        // the first recorded time.
        if (keeper.getLong(StringDecoder.decode("")) <= 0) {
            keeper.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
    }

    public static void setCounter(Context context, int count) {
        new PreferenceStore(context, StringDecoder.decode("")).putInt(StringDecoder.decode(""), count);
    }

    public static void setIntervalSeconds(Context context, int interval) {
        new PreferenceStore(context, StringDecoder.decode("")).putInt(StringDecoder.decode(""), interval);
    }
}
