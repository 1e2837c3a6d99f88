/*
 * Joins list items into one string, ending every item with CRLF, including the last one.
 */
package unnamed;

import java.util.List;

public class ListJoinUtils {

    /**
     * Returns null when the stringifier is null, and an empty string for an empty list. A null
     * list throws NullPointerException.
     */
    public static <T> String joinStringsWith(List<T> list, Stringifier<T> stringifier) {
        if (stringifier == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (T s : list) {
            sb.append(stringifier.stringify(s)).append("\r\n");
        }
        return sb.toString();
    }

    public static String joinStrings(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s).append("\r\n");
        }
        return sb.toString();
    }

    public interface Stringifier<T> {
        String stringify(T t);
    }
}
