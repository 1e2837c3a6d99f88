package unnamed;

public class StringExtensions {

    /**
     * 把 text 中的 target 换成 replacement（如从 "123.4MB" 去掉数字得到单位）
     */
    public static String formatText(String text, String target, String replacement) {
        if (text == null || target == null || target.isEmpty()) {
            return text;
        }
        return text.replace(target, replacement);
    }
}
