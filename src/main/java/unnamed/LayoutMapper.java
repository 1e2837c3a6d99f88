/*
 * Maps each list item to a view type and each view type to a layout resource id for a list
 * adapter. getItemViewType asks the subclass's getViewType about the item at a position and
 * returns -255 for null items; getLayoutId then looks the type up in a SparseIntArray. The table
 * is filled either by addLayout, one explicit type at a time, or by addLayouts, which uses array
 * indexes as types. Mixing the two on one instance throws a RuntimeException.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * 一个实体可以映射到多种layout的类。
 */
public abstract class LayoutMapper<T> {


    /**
     * Returned for null items; getLayoutId gives -404 for it unless a layout was added under -255.
     */
    private static final int UNKNOWN_TYPE = -255;

    private SparseIntArray layoutIds;
    private boolean singleMode;
    private boolean arrayMode;

    public abstract int getViewType(T t);

    /**
     * 拿到数组类型的layout
     *
     * @param layoutIds
     */
    public LayoutMapper(SparseIntArray layoutIds) {
        this.layoutIds = layoutIds;
    }

    /**
     * 不需要注册具体的layout,注意：这个实现类需要实现 {@link #getViewType(Object)}来产生对应的type。
     */
    public LayoutMapper() {

    }

    /**
     * 为某个viewType指定一个layoutId
     */
    private void putLayoutId(int index, @LayoutRes int layoutId) {
        if (this.layoutIds == null) {
            this.layoutIds = new SparseIntArray();
        }
        this.layoutIds.put(index, layoutId);
    }

    private void checkMode(boolean isDisabled) {
        if (isDisabled) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }

    public final int getItemViewType(List<T> datas, int position) {
        T data = datas.get(position);
        return data != null ? getViewType(data) : UNKNOWN_TYPE;
    }

    /**
     * 针对viewType来指定layout时使用
     *
     * @return this
     */
    public LayoutMapper addLayout(int viewType, @LayoutRes int layoutId) {
        singleMode = true;
        checkMode(arrayMode);
        putLayoutId(viewType, layoutId);
        return this;
    }

    /**
     * Throws NullPointerException if the no-arg constructor was used and no layout was ever added,
     * because layoutIds is still null.
     */
    public final int getLayoutId(int viewType) {
        return layoutIds.get(viewType, -404);
    }

    /**
     * 由于getViewType时可以返回任意的值,如果出现重复，后者会覆盖前者
     *
     * @return this
     */
    public LayoutMapper addLayouts(@LayoutRes int... layoutIds) {
        arrayMode = true;
        checkMode(singleMode);
        // Example: addLayouts(a, b) maps type 0 to a and type 1 to b, so getViewType must return 0
        // or 1.
        for (int i = 0; i < layoutIds.length; i++) {
            putLayoutId(i, layoutIds[i]);
        }

        return this;
    }
}
