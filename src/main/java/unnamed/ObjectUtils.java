package unnamed;

/**
 * 目标对象相关工具
 */

public final class ObjectUtils {

    /**
     * 判断两个参数是否相等
     *
     * @param first  参数1
     * @param second 参数2
     * @return 两个参数相等，返回true，否则返回false
     */
    public static boolean equal(final Object first, final Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
