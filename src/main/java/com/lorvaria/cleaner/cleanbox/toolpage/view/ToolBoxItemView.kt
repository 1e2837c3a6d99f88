package com.lorvaria.cleaner.cleanbox.toolpage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvaria.cleaner.cleanbox.databinding.LayoutToolBoxItemViewBinding

/**
 * 工具箱顶部的占用率卡片（存储 / 内存）
 */
class ToolBoxItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutToolBoxItemViewBinding =
        LayoutToolBoxItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * @param title 卡片标题
     * @param btnText 按钮文案
     * @param percent 已用百分比 0~100
     * @param available 剩余量（GB）
     * @param unit 剩余量后缀
     */
    fun setData(title: String, btnText: String, percent: Float, available: Float, unit: String) {
        binding.tvTitle.text = title
        binding.tvBtn.text = btnText
        binding.curlineView.setProgress(percent, "$available$unit")
    }
}
