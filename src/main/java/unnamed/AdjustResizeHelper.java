/*
 * Resizes the first child of an activity's content frame to match the window's visible height
 * whenever that height changes. The constructor registers a global-layout listener on the child,
 * and each layout pass goes through handleLayoutChange to adjustContentHeight. That method edits
 * the cached layout params and requests a new layout. detach unregisters the listener and does
 * nothing when called again.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

public class AdjustResizeHelper {

    private final FrameLayout contentView;
    private View childView;
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams contentParams;

    public AdjustResizeHelper(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        // The content view must already have a child; otherwise childView is null and registering
        // the listener throws.
        childView = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                handleLayoutChange(AdjustResizeHelper.this);
            }
        };
        childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
    }

    public static void handleLayoutChange(AdjustResizeHelper helper) {
        helper.adjustContentHeight();
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        childView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void adjustContentHeight() {
        int visible = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first pass with a nonzero visible height always
        // adjusts.
        if (visible != lastVisibleHeight) {
            int height = contentView.getMeasuredHeight();
            int diff = height - visible;
            // Only a loss above a quarter shrinks the child. With height 2000 and visible 1200,
            // diff 800 > 500, so the child becomes 1200 plus the status bar; with visible 1900 it
            // stays 2000.
            if (diff > height / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = height - diff + StatusBarUtil.getStatusBarHeight(contentView.getResources());
                } else {
                    contentParams.height = height - diff;
                }
            } else {
                contentParams.height = height;
            }
            childView.requestLayout();
            lastVisibleHeight = visible;
        }
    }

    public void detach() {
        if (layoutListener != null && childView != null) {
            this.childView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            layoutListener = null;
        }
    }
}
