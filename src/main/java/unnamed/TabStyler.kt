/*
 * Restyles the tabs of a TabLayout for one selected index. Each tab with a custom view and a
 * NewTabDataBean tag gets bold text and its selected icon when its index matches, and normal text
 * and its unselected icon otherwise. updateSelectedTab forwards only the TabLayout and the
 * position. A second private routine does the same icon swap over the children of a LinearLayout.
 */
package unnamed

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.home.data.NewTabDataBean
import com.lorvaria.home.R
import com.google.android.material.tabs.TabLayout

/**
 * Desc：Tab选中文字样式管理器
 */
object TabStyler {

    /**
     * 更新TabLayout的选中样式
     * @param tabLayout 需要更新样式的TabLayout
     * @param selectedPosition 选中的tab位置
     */
    fun updateSelectedTab(tabLayout: TabLayout, linearLayout: LinearLayout, selectedPosition: Int) {
        // A selectedPosition outside 0 until tabCount matches no index, so every tab is styled
        // unselected.
        updateTabLayoutIcons(tabLayout,selectedPosition)
    }

    private fun updateTabLayoutIcons(tabLayout: TabLayout, selectedPosition: Int) {
        // With three tabs and selectedPosition 1, tab 1 turns bold with iconSelected, while tabs 0
        // and 2 get normal text and iconUnSelect.
        tabLayout.let { tabLayout ->
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                tab?.let {
                    // 获取自定义的tab布局（包含图标和文字的LinearLayout）
                    val tabCustomView = it.customView
                    // The tab tag must be null or a NewTabDataBean for the cast to succeed. Tabs
                    // with no tag are left untouched below.
                    tabCustomView?.let { customView ->
                        // 像LinearLayout一样获取内部View
                        val newTabDataBean = it.tag as NewTabDataBean?
                        val imageView = customView.findViewById<LottieAnimationView>(R.id.tab_item_icon)
                        // The !! below requires the custom view to hold a tab_item_text view,
                        // since findViewById returns null otherwise.
                        val   textView = customView.findViewById<TextView>(R.id.tab_item_text)

                        if (newTabDataBean!=null) {
                        if (selectedPosition == i){
                            // 选中状态
                            textView!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                            ImageLoader3.loadTabIcon(tabLayout.context, imageView, newTabDataBean.iconSelected);
                        }else{
                            // 未选中状态
                            textView!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            ImageLoader3.loadTabIcon(tabLayout.context, imageView, newTabDataBean.iconUnSelect);
                        }

                        }
                    }
                }
            }
        }
    }
    /**
     * Treats each child as a LottieAnimationView tagged with a NewTabDataBean and swaps its icon
     * by index as the tab routine does, but only for beans whose type is 1, and it sets no text
     * style.
     */
    private fun updateLinearLayoutIcons(linearLayout: LinearLayout, selectedPosition: Int) {
        linearLayout.let { linearLayout ->
            for (i in 0 until linearLayout.childCount) {
                // 使用tag参数接收NewTabDataBean对象
                val imageView = linearLayout.getChildAt(i) as LottieAnimationView?
                imageView?.let { imageView ->
                    val newTabDataBean = imageView.tag as NewTabDataBean?
                    newTabDataBean?.let {
                        if (newTabDataBean.type==1){
                            if (selectedPosition == i){
                                // 选中状态
                                ImageLoader3.loadTabIcon(linearLayout.getContext(), imageView, newTabDataBean.iconSelected);
                            }else{
                                // 未选中状态
                                ImageLoader3.loadTabIcon(linearLayout.getContext(), imageView, newTabDataBean.iconUnSelect);
                            }
                        }
                    }
                }


            }
        }
    }
}
