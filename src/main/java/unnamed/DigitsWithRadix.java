/*
 * Splits a numeric literal into digits and radix without checking the digits. "0x1F" gives "1F" in
 * base 16, "#ff" gives "ff" in base 16 and "017" gives "17" in base 8. An empty string throws
 * NumberFormatException. A sign is not stripped, so "-0x1F" stays base 10.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public final class DigitsWithRadix {
    public final String digits;
    public final int radix;

    private DigitsWithRadix(String digits, int radix) {
        this.digits = digits;
        this.radix = radix;
    }

    public static DigitsWithRadix parse(String value) {
        if (value.length() == 0) {
            throw new NumberFormatException("empty string");
        }
        char firstChar = value.charAt(0);
        int radix;
        if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
            radix = 16;
        } else if (firstChar == '#') {
            value = value.substring(1);
            radix = 16;
        } else if (firstChar == '0' && value.length() > 1) {
            value = value.substring(1);
            radix = 8;
        } else {
            radix = 10;
        }
        return new DigitsWithRadix(value, radix);
    }
}
