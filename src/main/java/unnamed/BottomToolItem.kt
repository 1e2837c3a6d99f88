package unnamed

import android.net.Uri

/**
 * 首页底部工具条目：status 1 待解锁，2 可用，3 已处理
 */
data class BottomToolItem(
    var title: String,
    var msg: CharSequence,
    var icon: Int,
    var buttonText: String,
    var status: Int,
    var uri: Uri
)
