/*
 * A static-only helper: the private constructor blocks instances, and decode returns its input.
 */
package unnamed;

/**
 * 字符串解码入口：这里不做任何解码，原样返回传入的字符串（空串仍为空串）。
 */
public final class EncodedStrings {

    private EncodedStrings() {
    }

    public static String decode(String value) {
        return value;
    }
}
