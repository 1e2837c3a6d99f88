package unnamed

/**
 * 首页顶部扫描卡片的状态：type 1 扫描中，2 有垃圾待清理，3 刚清理过
 */
data class ScanData(
    var fileSize: Long,
    var type: Int,
    var content: String,
    var junkSize: String,
    var memory: Pair<String, String>?
)
