/*
 * Shrinks the activity's first content child to the visible window height while the soft keyboard
 * is up, and restores it when the keyboard goes down. attach builds a watcher whose constructor
 * registers a global-layout listener. Each layout pass goes through onLayoutChanged to
 * resizeContent, which compares the visible frame height with the last one seen and rewrites the
 * child's layout height. removeListener detaches the listener; the frame, child and params stay
 * referenced for the watcher's life.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity content when the soft keyboard shows or hides.
 */
public class KeyboardHeightWatcher {

    /**
     * Visible height seen at the last resize. It starts at 0, so the first layout pass with a
     * nonzero visible height always resizes.
     */
    private int lastVisibleHeight;

    private final FrameLayout contentFrame;

    private View contentView;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private FrameLayout.LayoutParams contentLayoutParams;

    private KeyboardHeightWatcher(Activity activity) {

        contentFrame = activity.findViewById(android.R.id.content);
        // Only the first child is resized. The activity must already have set its content view,
        // otherwise this child is null and the next lines throw.
        contentView = contentFrame.getChildAt(0);

        // listen for layout-change event
        layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    onLayoutChanged(KeyboardHeightWatcher.this);
                }
            };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void onLayoutChanged(KeyboardHeightWatcher keyboardHeightWatcher) {
        keyboardHeightWatcher.resizeContent();
    }

    public static KeyboardHeightWatcher attach(Activity activity) {
        return new KeyboardHeightWatcher(activity);
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    private void resizeContent() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int contentHeight = contentFrame.getMeasuredHeight();
            int heightDiff = contentHeight - visibleHeight;
            // A gap larger than a quarter of the frame counts as the keyboard being shown. For
            // example, a 2000 px frame with 1200 px visible gives a diff of 800, which is more
            // than 500, so the height becomes 1200 plus the status bar height on KitKat and later.
            if (heightDiff > (contentHeight / 4)) {
                // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height =
                        contentHeight
                            - heightDiff
                            + StatusBarHelper.getStatusBarHeight(contentFrame.getContext().getResources());
                } else {
                    contentLayoutParams.height = contentHeight - heightDiff;
                }
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = contentHeight;
            }
            contentView.requestLayout();
            // The new height is recorded after requestLayout, so the layout pass that request
            // triggers sees an equal height and does nothing, instead of resizing again.
            lastVisibleHeight = visibleHeight;
        }
    }

    public void removeListener() {
        if (layoutListener != null && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            // Clearing the reference makes later calls no-ops.
            layoutListener = null;
        }
    }
}
