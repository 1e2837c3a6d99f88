/*
 * Formats milliseconds as days, hours, minutes and seconds with Chinese unit suffixes, also for
 * the gap between two dates.
 */
package unnamed;

import java.util.Date;

public class DurationFormat {
    private DurationFormat() {
    }

    public static String formatMillis(long millis) {
        // Example: 90061000 gives 1天1时1分1秒.
        long days = millis / (24 * 60 * 60 * 1000);
        long hours = (millis / (60 * 60 * 1000) % 24);
        long minutes = (millis / (60 * 1000) % 60);
        long seconds = (millis / 1000) % 60;
        return days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
    }

    public static String formatDurationBetween(Date now, Date before) {
        // The result is before minus now.
        long millis = before.getTime() - now.getTime();
        return formatMillis(millis);
    }
}
