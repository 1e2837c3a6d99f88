/*
 * Identity on strings: hands back the same reference, null included.
 */
package unnamed;

/**
 * 字符串隐藏工具：原样返回参数
 */
public class cu {
    public static String OooO00o(String value) {
        return value;
    }
}
