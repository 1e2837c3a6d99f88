/*
 * Converts between bytes and hexadecimal text, and formats chars and ints as prefixed hex codes.
 * decode reads two digits per byte, high nibble first, through digitOf. Every encode method routes
 * to encodeWith with either the lowercase or the uppercase digit table, and the String variants
 * wrap its char array.
 */
package unnamed;

public class HexCodec {
    private static final char[] LOWER_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static final char[] UPPER_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Character.digit accepts 0-9, a-f and A-F, so decoding ignores case. Any other char throws,
     * and the message carries the bad char and its index.
     */
    private static int digitOf(char chr, int offset) {
        int digit = Character.digit(chr, 16);
        if (digit == -1)
            throw new RuntimeException(StringDecoder.decode("") + chr + StringDecoder.decode("") + offset);

        return digit;
    }

    public static byte[] decode(char[] encoded) {
        int len = encoded.length;
        // An odd count cannot form whole bytes, so it is rejected before allocation. An empty
        // array yields an empty result.
        if ((len & 1) != 0)
            throw new RuntimeException(StringDecoder.decode(""));

        byte[] out = new byte[len >> 1];

        //two charater for a byte,translate to byte array
        for (int i = 0, j = 0; j < len; i++) {
            // encoded[j] is read before j++ runs, so digitOf receives that char's own index. For
            // "3f", hi is 0x30 and lo is 0x0f, giving the byte 0x3F.
            int hi = digitOf(encoded[j], j++) << 4;
            int lo = digitOf(encoded[j], j++);
            out[i] = (byte) ((hi | lo) & 0xFF);
        }

        return out;
    }

    public static char[] encodeLower(byte[] bytes) {
        return encode(bytes, true);
    }

    public static char[] encode(byte[] bytes, boolean toLowerCase) {
        return encodeWith(bytes, toLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    private static char[] encodeWith(byte[] bytes, char[] digits) {
        int len = bytes.length;

        char[] out = new char[len << 1];

        for (int i = 0, j = 0; i < len; i++) {
            // The byte widens to a sign-extended int, but masking keeps only one nibble. For byte
            // -1, 0xF0 >>> 4 gives 15 and 0x0F gives 15, so the output is "ff".
            out[j++] = digits[(0xF0 & bytes[i]) >>> 4];
            out[j++] = digits[0x0F & bytes[i]];
        }

        return out;
    }

    public static String encodeToString(byte[] bytes, boolean isLowerCase) {
        return encodeToStringWith(bytes, isLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    public static String encodeToLowerString(byte[] bytes) {
        return encodeToString(bytes, true);
    }

    private static String encodeToStringWith(byte[] bytes, char[] digits) {
        return new String(encodeWith(bytes, digits));
    }

    public static boolean startsWithAnyPrefix(String hexString) {
        int offset = 0;
        // A leading decoded marker shifts the check for the three prefixes one character to the
        // right.
        if (hexString.startsWith(StringDecoder.decode(""))) {
            offset = 1;
        }

        return hexString.startsWith(StringDecoder.decode(""), offset) ||
                hexString.startsWith(StringDecoder.decode(""), offset) ||
                hexString.startsWith(StringDecoder.decode(""), offset);
    }

    public static String toHexCode(char chr) {
        char[] hex = LOWER_DIGITS;

        // Always four digits, masked from the 16-bit char from high to low: 'A' (0x0041) gives the
        // prefix then "0041".
        StringBuilder sb = new StringBuilder(6)
                .append(StringDecoder.decode(""))
                .append(hex[(0xF000 & chr) >> 12])
                .append(hex[(0x0F00 & chr) >>  8])
                .append(hex[(0x00F0 & chr) >>  4])
                .append(hex[ 0x000F & chr]);

        return sb.toString();
    }

    public static String toPaddedHex(int i) {
        StringBuilder sb = new StringBuilder(6);
        sb.append(StringDecoder.decode(""));
        String hexStr = Integer.toHexString(i);
        int len = hexStr.length();
        // Hex strings shorter than four digits are left-padded with the first 4 - len chars of the
        // decoded padding, so "1f" from 0x1f gets two. Negative ints give eight digits and no
        // padding.
        if (len < 4)
            sb.append(StringDecoder.decode(""), 0, 4 - len);

        sb.append(hexStr);
        return sb.toString();
    }
}
