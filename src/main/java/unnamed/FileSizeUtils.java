/*
 * Turns byte counts into a number string plus a unit. It also formats doubles with a cap on
 * fraction digits and shortens counts of 10000 or more. Format patterns, suffixes and units all
 * come from StringDecoder.decode.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 文件大小工具
 *
 */
public class FileSizeUtils {

    /**
     * 格式化数值大小
     *
     * @param number 数值
     * @return 格式化后的大小信息
     */
    public static FileSize formatSize(long number) {
        String sizeString, unitString;

        // Ranges step by 1024. Below 1024 the raw byte count is kept; below 1 MiB the value is
        // whole kibibytes, truncated by integer division, so 1536 gives "1".
        if (number < 1024) {
            sizeString = number + "";
            unitString = StringDecoder.decode("");
        } else if (number < 1024 * 1024) {
            sizeString = (number / 1024) + "";
            unitString = StringDecoder.decode("");
        } else if (number < 1024 * 1024 * 10) {
            sizeString = String.format(StringDecoder.decode(""), number / (1024.0 * 1024));
            unitString = StringDecoder.decode("");
        } else if (number < 1024 * 1024 * 100) {
            sizeString = String.format(StringDecoder.decode(""), number / (1024.0 * 1024));
            unitString = StringDecoder.decode("");
        } else if (number < 1024 * 1024 * 1024) {
            sizeString = (number / 1024 / 1024) + "";
            unitString = StringDecoder.decode("");
        } else {
            sizeString = String.format(StringDecoder.decode(""), number / (1024.0 * 1024 * 1024));
            unitString = StringDecoder.decode("");
        }

        return new FileSize(sizeString, unitString);
    }


    /**
     * 保留小数位数
     *
     * @param number 数值
     * @param length 保留位数
     * @return 格式化后的字符串
     */
    public static String formatDecimal(double number, int length) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
            // Rounding mode UP rounds away from zero, so with length 1 the value 1.21 becomes 1.3.
            df.setMaximumFractionDigits(length);
            df.setGroupingSize(0);
            df.setRoundingMode(RoundingMode.UP);
            return df.format(number);
        } catch (Exception e) {
            // Any formatting failure falls back to Java's default text for the double.
            return number + "";
        }
    }

    /**
     * 大概统计数量字符串表示 超过1W进行换算
     *
     * @param number 数字
     * @return 格式化后的字符串
     */
    public static String formatCount(double number) {
        // Below 10000 the number is formatted as it is. From 10000 up it is first divided by
        // 10000, so 25000 becomes 2.5.
        if (number < 10000) {
            String str = String.format(StringDecoder.decode(""), number);
            // When the formatted text ends with the decoded suffix, the truncated integer part
            // replaces it, which drops the fraction.
            if (str.endsWith(StringDecoder.decode(""))) {
                str = String.valueOf((int) number);
            }
            return String.format(StringDecoder.decode(""), str);
        } else {
            double value = number / 10000.0;
            String str = String.format(StringDecoder.decode(""), value);
            if (str.endsWith(StringDecoder.decode(""))) {
                str = String.valueOf((int) value);
            }
            return String.format(StringDecoder.decode(""), str);
        }
    }

    /**
     * 文件大小信息
     */
    public static class FileSize {
        public String number; // 文件大小
        public String unit; // 大小单位

        public FileSize(String number, String unit) {
            this.number = number;
            this.unit = unit;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit() {
            return unit;
        }

        @Override
        public String toString() {
            // Number and unit are joined with no separator.
            return number + unit;
        }
    }
}
