/*
 * A view whose height is always the system status bar height, whatever the parent asks, while its
 * width follows the normal default sizing.
 */
package com.lorvaria.cleaner.module.home.newfunction.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 占位视图：高度等于系统状态栏高度，用于沉浸式页面顶部留白
 */
class FakeStatusBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            statusBarHeight()
        )
    }

    private fun statusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such resource, and in that case the
        // height is 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
