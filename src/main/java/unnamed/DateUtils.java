/*
 * Static helpers that convert between Date, millisecond timestamps and strings. Each method builds
 * a new SimpleDateFormat with its own pattern in the default locale and time zone, so calls share
 * no formatter state. The arithmetic helpers treat a day as exactly 86,400,000 ms.
 */
package unnamed;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static Date parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        ParsePosition position = new ParsePosition(0);
        // This parse overload returns null rather than throwing when the text does not match.
        Date parsed = format.parse(date, position);
        return parsed;
    }

    public static int daysBetween(Date start, Date end) {
        long diffTime = end.getTime() - start.getTime();
        // Integer division truncates toward zero: 36 hours gives 1, and a start 36 hours after the
        // end gives -1.
        long diffDay = diffTime / (60 * 60 * 24 * 1000);
        return (int) diffDay;
    }

    /**
     * Returns only the minute within the hour, after whole days and hours are stripped; 90,061,000
     * ms, which is 1 day, 1 hour, 1 minute and 1 s, gives "1".
     */
    public static String formatMinuteOfHour(long millis) {
        long offset = millis;
        long days = offset / (1000 * 60 * 60 * 24);
        offset -= days * (1000 * 60 * 60 * 24);

        long hours = offset / (1000 * 60 * 60);
        offset -= hours * (1000 * 60 * 60);

        long minutes = offset / (1000 * 60);

        return minutes + "";
    }

    public static String getDatePart(String datetime) {
        // Returns the text before the first space, or the whole string if it has no space.
        String[] split = datetime.split(" ");
        return split[0];
    }

    public static String formatNow() {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        String formatted = format.format(now);
        return formatted;
    }

    public static Date parseCompactDate(int dateInt) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        Date result = null;
        try {
            // The int is parsed through its decimal string; on a parse failure the stack trace is
            // printed and null is returned.
            result = format.parse(String.valueOf(dateInt));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        return format.format(date);
    }

    public static String formatNowTime() {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        return format.format(now);
    }

    public static String formatNowStamp() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        String formatted = format.format(date);
        return formatted;
    }

    public static boolean isSameDay(long millisA, long millisB) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        // Two instants count as the same day when they format to the same string, so the result
        // depends on the pattern and the default time zone.
        String dayA = formatter.format(Long.valueOf(millisA));
        String dayB = formatter.format(Long.valueOf(millisB));
        return dayA.equals(dayB);
    }

    public static long parseToMillis(String formatted) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        ParsePosition position = new ParsePosition(0);
        Date parsed = format.parse(formatted, position);
        // The input must match the pattern, because this parse yields null on a mismatch.
        return parsed.getTime();
    }

    public static String formatMillis(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        return formatter.format(new Date(millis));
    }
}
