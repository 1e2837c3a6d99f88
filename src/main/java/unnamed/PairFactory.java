/*
 * Splits a byte count into a one-decimal value and a binary unit, picked by the largest threshold
 * the count reaches. The static and instance methods all route to formatSize.
 */
package unnamed;

import java.text.DecimalFormat;

import kotlin.Pair;

/**
 * 大小格式化：字节数 -> (数值, 单位)
 */
public class PairFactory {

    public static final PairFactory INSTANCE = new PairFactory();

    private static final long KB = 1024L;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    public static Pair<String, String> formatSize(long size) {
        // DecimalFormat uses the default locale, so the decimal separator may be a comma.
        DecimalFormat format = new DecimalFormat("0.0");
        // E.g. 1536 gives ("1.5", "KB"), and 1048576 gives ("1.0", "MB").
        if (size >= GB) {
            return new Pair<>(format.format((double) size / GB), "GB");
        } else if (size >= MB) {
            return new Pair<>(format.format((double) size / MB), "MB");
        } else if (size >= KB) {
            return new Pair<>(format.format((double) size / KB), "KB");
        }
        // Under 1 KB the value is whole bytes, and negative counts show as 0.
        return new Pair<>(String.valueOf(Math.max(size, 0L)), "B");
    }

    public static Pair<String, String> createPair(long size) {
        return formatSize(size);
    }

    public Pair<String, String> toPair(long size) {
        return formatSize(size);
    }

    public String toValue(long size) {
        Pair<String, String> pair = formatSize(size);
        return pair.getFirst() + pair.getSecond();
    }
}
