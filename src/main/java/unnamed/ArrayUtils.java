package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * 处理数组的工具类
 *
 */

public class ArrayUtils {

    /**
     * 将数组转换为List
     *
     * @param array 待转换的数组
     * @param <T>   数组和List的范型
     * @return 转换完成的List
     */
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }

}
