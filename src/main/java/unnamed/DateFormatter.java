/*
 * Formats byte counts by dividing by 1024 until the value is below 1024 or the largest unit, TB,
 * is reached. Plain bytes print as whole numbers; larger units print with one decimal, or with
 * digits decimals in formatFileSize, and Locale.US makes the decimal separator a dot.
 */
package unnamed;

import java.util.Locale;

/**
 * 大小等数值的文字格式
 */
public class DateFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 字节数的文字，如 12.3MB
     */
    public static String format(long size) {
        double value = size;
        int unit = 0;
        // Stops at TB, so very large sizes print as large TB numbers, and negative sizes never
        // enter the loop and stay in B; e.g. 1536 becomes 1.5 in KB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Bytes print without decimals: 1000 gives 1000B, while 1536 gives 1.5KB.
        return unit == 0 ? size + UNITS[0] : String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
    }

    /**
     * 字节数拆成数值与单位，如 {"12.3", "MB"}
     */
    public static String[] formatSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }

    /**
     * 字节数拆成数值与单位，数值保留 digits 位小数，如 {"12.3", "MB"}
     */
    public static String[] formatFileSize(long size, int digits) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // digits goes straight into the format pattern; e.g. digits 2 and 1536 give {"1.50",
        // "KB"}.
        String number = unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%." + digits + "f", value);
        return new String[]{number, UNITS[unit]};
    }
}
