/*
 * Holds one process-wide value that is 0 until set; @JvmStatic gives Java static accessors.
 */
package unnamed

/**
 * 视频清理可清理的大小（MB）
 */
object CleanSizeHelper {
    @JvmStatic
    var cleanSize: Long = 0L
}
