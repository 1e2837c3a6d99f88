/*
 * An eager singleton holding a (bytes, time) pair, which starts as (0, 0).
 */
package unnamed;

import java.math.BigDecimal;

import kotlin.Pair;

/**
 * 最近一次可释放内存的记录：(大小字节数, 记录时间)
 */
public class LaunchPairHolder {

    public static final LaunchPairHolder INSTANCE = new LaunchPairHolder();

    private Pair<Long, Long> latest = new Pair<>(0L, 0L);

    public Pair<Long, Long> getLatest() {
        return latest;
    }

    /**
     * 最近一次记录的大小（MB）
     */
    public BigDecimal getAmount() {
        // Divides bytes by 1048576 to two decimals, rounding half up; e.g. 5767168 gives 5.50.
        return BigDecimal.valueOf(latest.getFirst()).divide(BigDecimal.valueOf(1024L * 1024L), 2, BigDecimal.ROUND_HALF_UP);
    }
}
