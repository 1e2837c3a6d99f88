/*
 * Process-wide start-up state held in static fields that callers set and read: first-start and
 * started flags and a session token, all reset on each new process. The stored start day is the
 * only value that persists. It is saved through TimestampStore as a day-of-year number, so
 * isNewDay stays true until saveStartDay has run for the current day.
 */
package unnamed;

import com.lorvaria.base.CommonApp;

import java.util.Calendar;

/**
 * 应用启动的参数状态
 */
public class StartAppState {

    private static final String START_APP_KEY = "KEY_OF_START_APP";

    private static boolean firstStart = false;

    private static boolean appStarted = false;

    private static String sessionToken;

    public static String getSessionToken() {
        return sessionToken;
    }

    public static boolean isFirstStart() {
        return firstStart;
    }

    /**
     * Compares day-of-year numbers only. The default 0 never matches a real day (1 to 366), so it
     * returns true before any save. A day saved as 45 in one year equals day 45 of the next year,
     * so that case returns false.
     */
    public static boolean isNewDay() {
        int lastStartDay = TimestampStore.getInt(CommonApp.getInstance().getContext(), START_APP_KEY, 0);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return lastStartDay != currentDay;
    }

    public static boolean isAppStarted() {
        return appStarted;
    }

    public static void setAppStarted(boolean appStarted) {
        StartAppState.appStarted = appStarted;
    }

    /**
     * Writes today's day-of-year, which makes isNewDay return false for the rest of the day.
     */
    public static void saveStartDay() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // 保存启动的日期
        TimestampStore.putInt(CommonApp.getInstance().getContext(), START_APP_KEY, currentDay);
    }

    public static void setFirstStart(boolean firstStart) {
        StartAppState.firstStart = firstStart;
    }

    public static void setSessionToken(String sessionToken) {
        StartAppState.sessionToken = sessionToken;
    }
}
