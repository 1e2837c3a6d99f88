/*
 * Contract for the part of a refresh layout that owns the scrolling content view. It is attached
 * with header and footer views, receives offsets and touch events, and reports whether refresh and
 * load-more are allowed.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshLayoutKernel {
    @NonNull View getContentView();
    @NonNull View getView();
    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    void onOffsetChanged(int offset, int headerHeight, int footerHeight);

    void attachViews(RefreshLayoutApi refreshLayout, View headerView, View footerView);

    void handleTouchEvent(MotionEvent e);

    boolean isRefreshEnabled();

    boolean isLoadMoreEnabled();

    void setEnableLoadMoreWhenContentNotFull(boolean enableLoadMoreWhenContentNotFull);

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int end);
}
