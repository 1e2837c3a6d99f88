/*
 * Fills one home-page feature cell per bind. View binding wraps the recycled item view, and the
 * title and icon come from the item. The badge shows only for a cleanable item with a non-empty
 * message.
 */
package com.lorvaria.home.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.home.databinding.ItemNewHomeMiddleFeatureBinding
import unnamed.MiddleFeatureItem

/**
 * 首页中部功能格子：图标、标题，可处理时显示角标文字
 */
open class MiddleFeatureAdapter(layoutResId: Int, data: List<MiddleFeatureItem>?) :
    BaseQuickAdapter<MiddleFeatureItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MiddleFeatureItem) {
        val binding = ItemNewHomeMiddleFeatureBinding.bind(helper.itemView)
        binding.tvTitle.text = item.title
        binding.ivIcon.setImageResource(item.icon)
        // Null becomes "", so a recycled cell never keeps an older badge text.
        binding.tvOptimization.text = item.msg ?: ""
        binding.tvOptimization.visibility =
            if (item.cleanable && !item.msg.isNullOrEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }
}
