/*
 * Sums file sizes recursively, counting a null or missing file as 0, and formats sizes through
 * PairFactory.
 */
package unnamed

import java.io.File

/**
 * 文件/目录占用大小与大小格式化
 */
object MemoryInfo {

    @JvmStatic
    fun getFileSize(file: File?): Long {
        if (file == null || !file.exists()) {
            return 0L
        }
        if (file.isFile) {
            return file.length()
        }
        var size = 0L
        // listFiles returns null for a directory it cannot read, which then counts as 0.
        file.listFiles()?.forEach { size += getFileSize(it) }
        return size
    }

    /**
     * 字节数 -> (数值, 单位)
     */
    @JvmStatic
    fun formatSize(size: Long): Pair<String, String> = PairFactory.formatSize(size)

    @JvmStatic
    fun toSizePair(size: Long): Pair<String, String> = formatSize(size)
}
