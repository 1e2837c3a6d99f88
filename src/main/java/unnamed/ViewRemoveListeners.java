/*
 * Tells a listener when a view is removed from a parent ViewGroup. With a target view, it watches
 * the parent's child removals. Without a target, it adds a zero-size marker view to the parent and
 * relies on that view's own removal callback. A null parent does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.ObservableRemoveView;

public class ViewRemoveListeners {

    public static void attachRemoveListener(ViewGroup parent, final View target,
                                            final ObservableRemoveView.RemoveListener listener) {
        // 添加view移除监听
        if (parent != null) {
            if (target != null) {
                // This replaces any hierarchy listener the parent already had, since a ViewGroup
                // keeps only one.
                parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {

                    }

                    @Override
                    public void onChildViewRemoved(View parentView, View child) {
                        // Compares by identity, so only removing the target itself fires;
                        // exceptions from the listener are swallowed.
                        if (listener != null && target == child) {
                            try {
                                listener.onRemoved();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            } else {
                // 添加一个系统自己的移除检测类
                ObservableRemoveView view = new ObservableRemoveView(parent.getContext());
                // A width and height of 0 keep the marker from taking any space while it stays in
                // the parent.
                parent.addView(view, 0, 0);

                view.setRemoveListener(new ObservableRemoveView.RemoveListener() {
                    @Override
                    public void onRemoved() {
                        if (listener != null) {
                            try {
                                listener.onRemoved();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }
    }

    public static void clearRemoveListener(ViewGroup parent, final ObservableRemoveView.RemoveListener listener) {

    }
}
