package unnamed;

import java.util.Random;

/**
 * 随机数字工具类
 */
public class RandomUtils {

    /**
     * 随机范围内的数
     *
     * @return 返回一个在区间 [0,end) 之间的随机数，end 小于 1 时返回 0
     */
    public static int randomBelow(int end) {
        if (end < 1) {
            return 0;
        }
        return randomInRange(0, end);
    }

    /**
     * 随机范围内的数
     *
     * @return 返回一个在区间 [start,end) 之间的随机数，参数不合法时返回 0
     */
    public static int randomInRange(int start, int end) {
        if (start < 0 || start > end) {
            return 0;
        }
        Random random = new Random();
        return start + random.nextInt(end - start);
    }

}
