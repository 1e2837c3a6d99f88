/*
 * Returns the leading decimal number of the trimmed size text, e.g. " 12.5 MB" gives "12.5". With
 * no leading digits, the untrimmed text is returned, and null gives "".
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileSizeFormatter {

    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?");

    /**
     * 取大小文字（如 "123.4MB"）开头的数字部分
     */
    public static String format(String sizeText) {
        if (sizeText == null) {
            return "";
        }
        Matcher matcher = NUMBER.matcher(sizeText.trim());
        return matcher.find() ? matcher.group() : sizeText;
    }
}
