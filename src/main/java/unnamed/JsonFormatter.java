/*
 * Pretty-prints a JSON string one character at a time, adding newlines and tab indentation after
 * opening braces and brackets, before closing ones and after commas, but only outside quoted text.
 * formatJson tracks whether it is inside quotes and how deep the nesting is, and passes tab output
 * to appendIndent. Any exception during formatting yields an empty string. getStringOrNull
 * separately reads an optional string field from a JSONObject.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {

    /**
     * 格式化json
     */
    public static String formatJson(String jsonString) {
        try {
            // Null and empty input both return an empty string, the same result as a failure.
            if (jsonString == null || "".equals(jsonString)) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            char last = '\0', current = '\0';
            int indent = 0;
            boolean isInQuotationMarks = false;
            for (int i = 0; i < jsonString.length(); i++) {
                // last keeps the previous character so that a quote preceded by a backslash does
                // not toggle the in-quotes flag.
                last = current;
                current = jsonString.charAt(i);
                switch (current) {
                case '"':
                    // 遇到双引号两边的逗号不需要转行
                    if (last != '\\') {
                        isInQuotationMarks = !isInQuotationMarks;
                    }
                    sb.append(current);
                    break;
                // Example: {"a":1} becomes {, a newline, one tab, "a":1, a newline, then } with no
                // indentation.
                case '{':
                case '[':
                    sb.append(current);
                    if (!isInQuotationMarks) {
                        sb.append('\n');
                        indent++;
                        appendIndent(sb, indent);
                    }
                    break;
                case '}':
                case ']':
                    if (!isInQuotationMarks) {
                        sb.append('\n');
                        // Indent is lowered before the closing character is written, so the closer
                        // lines up with the line of its opener; if closers outnumber openers,
                        // indent goes negative and appendIndent writes no tabs.
                        indent--;
                        appendIndent(sb, indent);
                    }
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    if (last != '\\' && !isInQuotationMarks) {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
                }
            }

            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 添加缩进（制表符）
     */
    private static void appendIndent(StringBuilder sb, int indent) {
        try {
            for (int i = 0; i < indent; i++) {
                sb.append('\t');
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null both when the key is missing and when its value is JSON null; otherwise it
     * delegates to getString.
     */
    public static String getStringOrNull(JSONObject jo, String name) throws JSONException {
        if (!jo.has(name) || jo.isNull(name)) {
            return null;
        }
        return jo.getString(name);
    }

}
