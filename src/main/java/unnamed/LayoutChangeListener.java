package unnamed;

/**
 * 布局改变监听器
 *
 */
public interface LayoutChangeListener {
    /**
     * 布局改变时回调
     */
    void onLayoutChanged(int width, int height, boolean requestDefaultLayout, boolean resetAdLayout);
}
