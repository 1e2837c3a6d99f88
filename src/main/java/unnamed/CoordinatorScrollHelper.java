/*
 * When the root view is a CoordinatorLayout, nested scrolling on the refresh kernel is switched
 * off and the listener is told, on each app bar offset change, whether the bar is at the top and
 * whether it is fully collapsed. Other roots are left untouched.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * CoordinatorLayout 滚动辅助工具类
 */
public class CoordinatorScrollHelper {

    /**
     * 配置 CoordinatorLayout 以禁用嵌套滚动到 Refresh Kernel
     *
     * @param rootView        根视图
     * @param refreshLayout   刷新层级 API
     * @param stateChangeListener 状态变化监听器
     */
    public static void configureCoordinatorLayout(View rootView, RefreshLayoutApi refreshLayout,
                                                  StateChangeListener stateChangeListener) {

        // Any Throwable is swallowed, so a failure partway through leaves setup silently
        // incomplete.
        try {
            // 检查是否是 CoordinatorLayout
            if (rootView instanceof CoordinatorLayout) {
                // 禁用嵌套滚动
                refreshLayout.getRefreshKernel().setEnableNestedScroll(false);

                // 添加AppBarLayout偏移监听器，实时跟踪顶部工具栏状态
                addAppBarListeners((ViewGroup) rootView, stateChangeListener);
            }
        } catch (Throwable ignored) {
            // 忽略所有异常
        }
    }

    /**
     * 遍历 ViewGroup 的直接子项，查找 AppBarLayout 并添加偏移监听器
     *
     * @param group             父 ViewGroup
     * @param stateChangeListener 状态变化监听器
     */
    private static void addAppBarListeners(ViewGroup group,
                                           final StateChangeListener stateChangeListener) {
        // 从最后一个子项向前遍历
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            // Only direct children are checked, so an AppBarLayout nested deeper is never found;
            // each one found gets its own listener, and calling again adds another.
            View child = group.getChildAt(i);
            if (child instanceof AppBarLayout) {
                // 添加偏移监听器以实时跟踪折叠状态
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // verticalOffset的范围从0到-TotalScrollRange
                        // 当verticalOffset >= 0 (实际上为0)时,处于顶部
                        // 当verticalOffset + TotalScrollRange <= 0 时,完全折叠

                        boolean expanded = verticalOffset >= 0;

                        // With a total scroll range of 200, an offset of -200 gives 0, which
                        // counts as collapsed, while -50 gives 150, so both flags are false.
                        boolean totallyCollapsed = (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0;

                        stateChangeListener.onStateChanged(expanded, totallyCollapsed);
                    }
                });
            }
        }
    }
}
