package unnamed

/**
 * 壁纸悬浮球的颜色规则：上次加速是否落在时间窗内
 */
object BallRule {

    /** 时间窗：30 分钟 */
    fun getWindow(): Long = 30 * 60 * 1000L

    /**
     * @param time 上次加速时间
     * @param window 时间窗长度 ms
     * @return time 距今不超过 window
     */
    fun isWithinWindow(time: Long, window: Long): Boolean {
        val elapsed = System.currentTimeMillis() - time
        return elapsed in 0..window
    }
}
