package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

/**
 * {@link StringTransform} instances suitable for strings to be included in XML attribute values and elements' text
 * content.
 */
@Beta
@GwtCompatible
public class XmlEscapers {

    private XmlEscapers() {
    }

    private static final char MIN_CHAR = 0;

    private static final char MAX_CONTROL_CHAR = 0x1f;

    /**
     * Returns a {@link StringTransform} instance that escapes {@code &}, {@code <} and {@code >} and replaces
     * control characters other than tab, newline and carriage return, for use as XML element content.
     */
    public static StringTransform xmlContentEscaper() {
        return contentEscaper;
    }

    /**
     * Returns a {@link StringTransform} instance that additionally escapes quotes, tab, newline and carriage
     * return, for use as an XML attribute value.
     */
    public static StringTransform xmlAttributeEscaper() {
        return whitespaceEscaper;
    }

    private static final StringTransform contentEscaper;
    private static final StringTransform attributeEscaper;
    private static final StringTransform whitespaceEscaper;

    static {
        EscaperBuilder.Builder builder = EscaperBuilder.builder();
        builder.addRange(MIN_CHAR, '\ufffd');

        builder.setUnsafeReplacement("\ufffd");
        // replace all characters < 0x20 except tab, newline and carriage-return
        for (char c = MIN_CHAR; c <= MAX_CONTROL_CHAR; c++) {
            if (c != '\t' && c != '\n' && c != '\r') {
                builder.addEscape(c, "\ufffd");
            }
        }
        builder.addEscape('&', "&amp;");
        builder.addEscape('<', "&lt;");
        builder.addEscape('>', "&gt;");
        contentEscaper = builder.build();

        builder.addEscape('\'', "&apos;");
        builder.addEscape('"', "&quot;");
        attributeEscaper = builder.build();

        builder.addEscape('\t', "&#x9;");
        builder.addEscape('\n', "&#xA;");
        builder.addEscape('\r', "&#xD;");
        whitespaceEscaper = builder.build();
    }
}
