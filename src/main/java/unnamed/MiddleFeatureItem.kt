package unnamed

import android.text.SpannableStringBuilder

/**
 * 首页中部功能格子
 */
data class MiddleFeatureItem(
    var title: String,
    var msg: SpannableStringBuilder?,
    var icon: Int,
    var url: String,
    var cleanable: Boolean
)
