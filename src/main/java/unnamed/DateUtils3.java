/*
 * Static date helpers that work in the device's default time zone and calendar. They compare days
 * by formatted yyyy-MM-dd strings, check a minute offset against the current clock, read single
 * calendar fields and compute start-of-today values. Each call builds its own SimpleDateFormat or
 * Calendar, so no formatter or calendar state is shared between calls or threads.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils3 {

    /**
     * Both timestamps are formatted as yyyy-MM-dd in the default zone and compared as strings, so
     * two instants on the same local date match whatever their time of day.
     */
    public static boolean isSameDay(long when, long when1) {
        Date when2 = new Date(when1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String now = dateFormat.format(when);
        String when3 = dateFormat.format(when2);

        return now.equals(when3);
    }

    /**
     * 判断当前时间 是否 大于指定 时间 分钟
     *
     * @param when 指定时间（时间戳）
     * @param overMinutes 与当前时间比较的 分钟数
     */
    public static boolean isOverMinutes(long when, int overMinutes) {
        // The minute count is multiplied in int arithmetic before it is added to the long
        // timestamp. For example, 5 minutes adds 300000 ms, and the method returns true only once
        // that moment is strictly in the past.
        long whenAfterOverMinutes = when + overMinutes * (60 * 1000);

        long now = System.currentTimeMillis();

        return whenAfterOverMinutes < now;
    }

    public static int getDayOfMonth(Date date) {
        return getCalendarField(date, Calendar.DAY_OF_MONTH);
    }

    private static int getCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        // A null date skips the calendar and yields 0 for any field, so getMonth(null) returns 1.
        int day = 0;
        if (date != null) {
            calendar.setTime(date);
            day = calendar.get(field);
        }
        return day;
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH counts from zero, so the +1 turns January into 1 and December into 12.
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    public static String formatNowWithMillis() {
        long nowLong = System.currentTimeMillis();
        String nowStrWithMillis = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        nowStrWithMillis = simpleDateFormat.format(new Date(nowLong));
        return nowStrWithMillis;
    }

    public static String getTodayDate() {
        long now = System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
    }

    public static long getTodayStartMillis() {
        Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    /**
     *
     * date是否在今天零点之后
     */
    public static boolean isAfterToday( long  date){
        // Midnight of the current local day is built by copying today's year, month and date into
        // a fresh Calendar and zeroing hour-of-day, minute and second. Calendar.after is strict,
        // so a timestamp equal to that moment returns false.
        Calendar today =  Calendar.getInstance();
        Calendar nextday =  Calendar.getInstance();
        nextday.set(Calendar.YEAR,today.get(Calendar.YEAR));
        nextday.set(Calendar.MONTH,today.get(Calendar.MONTH));
        nextday.set(Calendar.DATE,today.get(Calendar.DATE));
        nextday.set(Calendar.HOUR_OF_DAY,0);
        nextday.set(Calendar.MINUTE,0);
        nextday.set(Calendar.SECOND,0);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(date);
        return dateCal.after(nextday);
    }

}
