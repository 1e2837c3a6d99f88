package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import static unnamed.Checks.checkNotNull;

/**
 * An escaper that escapes some set of Java characters using a UTF-8 based
 * percent-encoding scheme. The set of safe characters (those which remain unescaped) can be
 * specified on construction.
 */
@Beta
@GwtCompatible
public final class PercentEscaper extends CodePointEscaper {
    /**
     * If true we should convert space to the {@literal +} character.
     */
    private final boolean plusForSpace;

    private static final char[] plusChars = {'+'};


    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();


    /**
     * An array of flags where for any {@code char c} if {@code safeOctets[c]} is true then {@code
     * c} should remain unmodified in the output.  If {@code c >= safeOctets.length} then it should
     * be escaped.
     */
    private final boolean[] safeOctets;

    /**
     * Constructs a URI escaper with the specified safe characters and optional handling of the
     * space character.
     *
     * @param safeChars a non null string specifying additional safe characters for this escaper (the
     *                  ranges 0..9, a..z and A..Z are always safe and should not be specified here)
     * @param plusForSpace true if ASCII space should be escaped to {@code +} rather than
     *     {@code %20}
     * @throws IllegalArgumentException if any of the parameters were invalid
     */
    public PercentEscaper(String safeChars, boolean plusForSpace) {
        // Quickly scan through safeChars to see if it's obviously unsuitable for san escaping.
        checkNotNull(safeChars);
        if (safeChars.matches(".*[0-9A-Za-z].*")) {
            throw new IllegalArgumentException(
                    "Alphanumeric characters are always 'safe' and should not be "
                            + "explicitly specified");
        }
        safeChars += "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789";
        // In most cases space will be escaped to '%20'
        if (plusForSpace && safeChars.contains(" ")) {
            throw new IllegalArgumentException(
                    "plusForSpace cannot be specified when space is a 'safe' character");
        }
        this.plusForSpace = plusForSpace;
        this.safeOctets = buildSafeTable(safeChars);
    }

    /** Creates a boolean[] with entries corresponding to the character values for specified chars. */
    private static boolean[] buildSafeTable(String safeChars) {
        char[] chars = safeChars.toCharArray();
        int maxChar = -1;
        for (char c : chars) {
            maxChar = Math.max(c, maxChar);
        }
        boolean[] octets = new boolean[maxChar + 1];
        for (char c : chars) {
            octets[c] = true;
        }
        return octets;
    }

    @Override
    public String escape(String s) {
        checkNotNull(s);
        for (int i = 0, len = s.length(); i < len; i++) {
            char c = s.charAt(i);
            if ((c >= safeOctets.length) || (!safeOctets[c])) {
                return escapeFrom(s, i);
            }
        }
        return s;
    }

    @Override
    public char[] escapeCodePoint(int cp) {
        if ((cp < safeOctets.length) && (safeOctets[cp])) {
            return null;
        } else if ((cp == ' ') && plusForSpace) {
            return plusChars;
        } else if (cp <= 0x7F) {
            // Single byte UTF-8 characters
            // Start with "%--" and fill in the blanks
            char[] dest = new char[3];
            dest[0] = '%';
            dest[2] = hexDigits[cp & 0xF];
            dest[1] = hexDigits[cp >>> 4];
            return dest;
        } else if (cp <= 0x7ff) {
            // Two byte UTF-8 characters [cp >= 0x80 && cp <= 0x7ff]
            // Start with "%--%--" and fill in the blanks
            char[] dest = new char[6];
            dest[0] = '%';
            dest[3] = '%';
            dest[5] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[4] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[2] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[1] = hexDigits[0xC | cp];
            return dest;
        } else if (cp <= 0xffff) {
            // Three byte UTF-8 characters [cp >= 0x800 && cp <= 0xffff]
            // Start with "%E-%--%--" and fill in the blanks
            char[] dest = new char[9];
            dest[0] = '%';
            dest[1] = 'E';
            dest[3] = '%';
            dest[6] = '%';
            dest[8] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[7] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[5] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[4] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[2] = hexDigits[cp];
            return dest;
        } else if (cp <= 0x10ffff) {
            char[] dest = new char[12];
            // Four byte UTF-8 characters [cp >= 0x10000 && cp <= 0x10ffff]
            // Start with "%F-%--%--%--" and fill in the blanks
            dest[0] = '%';
            dest[1] = 'F';
            dest[3] = '%';
            dest[6] = '%';
            dest[9] = '%';
            dest[11] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[10] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[8] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[7] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[5] = hexDigits[cp & 0xF];
            cp >>>= 4;
            dest[4] = hexDigits[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[2] = hexDigits[cp & 0x7];
            return dest;
        } else {
            throw new IllegalArgumentException(
                    "Invalid unicode character value " + cp);
        }
    }

    @Override
    public int nextEscapeIndex(CharSequence csq, int start, int end) {
        checkNotNull(csq);
        for (; start < end; start++) {
            char c = csq.charAt(start);
            if ((c >= safeOctets.length) || (!safeOctets[c])) {
                break;
            }
        }
        return start;
    }
}
