/*
 * Manages one floating view as a process-wide singleton and moves it between activities' content
 * frames. show lazily builds an EnFloatingView from the stored layout, icon and layout params,
 * then adds it to the parent recorded by attachToActivity or attachToLayout. attachToWindow and
 * addToLayout take it out of a frame again, and remove drops it on the main looper. Setters return
 * the manager for chaining.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.imuxuan.floatingview.EnFloatingView;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.R;

import java.lang.ref.WeakReference;

/**
 * 浮动View管理
 */
public class FloatingViewManager implements FloatingMagnetController {

    private static volatile FloatingViewManager instance;

    /**
     * Weak, so the manager does not keep an activity's content frame alive; getCurrentParent gives
     * null once it is collected or if none was set.
     */
    private WeakReference<FrameLayout> parentLayout;

    /**
     * The single managed view; null until show or attachView, and set back to null by remove.
     */
    private FloatingMagnetView floatingView;

    /**
     * Passed to EnFloatingView only at creation, so setInitialX, which overwrites it, has effect
     * only before show.
     */
    private int layoutRes = R.layout.en_floating_view;
    private int iconRes = R.drawable.imuxuan;

    private ViewGroup.LayoutParams layoutParams = createLayoutParams();

    private FloatingViewManager() {
    }

    public static FloatingViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatingViewManager.class) {
                if (instance == null) {
                    instance = new FloatingViewManager();
                }
            }
        }
        return instance;
    }


    @Override
    public FloatingViewManager setListener(MagnetViewListener listener) {
        if (floatingView != null) {
            floatingView.setMagnetViewListener(listener);
        }
        return this;
    }

    @Override
    public FloatingViewManager attachToActivity(Activity activity) {
        // A null activity or a failed lookup gives a null frame, which attachToLayout records as
        // an empty parent.
        attachToLayout(findContentView(activity));
        return this;
    }

    @Override
    public FloatingViewManager setInitialX(int x) {
        layoutRes = x;
        return this;
    }

    @Override
    public FloatingViewManager attachView(FloatingMagnetView view) {
        floatingView = view;
        return this;
    }

    @Override
    public FloatingViewManager attachToLayout(FrameLayout layout) {
        if (layout != null && floatingView != null) {
            // Already in this layout, so it returns early; a second addView would throw because
            // the view already has a parent.
            if (floatingView.getParent() == layout) {
                return this;
            }
            // Takes the view out of the earlier frame only if that frame is still the recorded
            // parent.
            if (getCurrentParent() != null && floatingView.getParent() == getCurrentParent()) {
                getCurrentParent().removeView(floatingView);
            }
            parentLayout = new WeakReference<>(layout);
            // If the view is still inside some other, unrecorded parent it is not added, since
            // addView fails on a view that already has a parent.
            if (floatingView.getParent() == null) {
                layout.addView(floatingView);
            }
        } else {
            // With no view yet only the layout is remembered, so a later show adds the view there;
            // a null layout clears the parent.
            parentLayout = new WeakReference<>(layout);
        }
        return this;
    }

    @Override
    public FloatingViewManager addToLayout(FrameLayout layout) {
        if (floatingView != null) {
            // The view is taken out only while attached to a window, and the parent record is
            // cleared only if it is this same layout, so detaching from another activity keeps the
            // current parent.
            if (layout != null && ViewCompat.isAttachedToWindow(floatingView)) {
                layout.removeView(floatingView);
            }
        }
        if (getCurrentParent() == layout) {
            parentLayout = null;
        }
        return this;
    }

    @Override
    public FloatingViewManager setInitialY(int y) {
        // Used by later creations, and an existing EnFloatingView gets the new icon at once.
        iconRes = y;
        if (floatingView != null && floatingView instanceof EnFloatingView) {
            ((EnFloatingView) floatingView).setIconImage(y);
        }
        return this;
    }

    @Override
    public FloatingViewManager show() {
        // Does nothing if a view already exists; with no recorded parent the view is built but
        // stays unattached until attachToLayout adds it.
        createFloatingView();
        return this;
    }

    @Override
    public FloatingViewManager attachToWindow(Activity activity) {
        addToLayout(findContentView(activity));
        return this;
    }

    @Override
    public FloatingViewManager setLayoutParams(ViewGroup.LayoutParams params) {
        this.layoutParams = params;
        if(floatingView != null) {
            floatingView.setLayoutParams(params);
        }
        return this;
    }

    public ImageView getIconView() {
        if (floatingView != null && floatingView instanceof EnFloatingView) {
            EnFloatingView floatingView = (EnFloatingView) this.floatingView;
            return floatingView.getIconIv();
        }
        return null;
    }

    @Override
    public FloatingMagnetView getView() {
        return floatingView;
    }

    @Override
    public FloatingViewManager remove() {
        // Posted to the main looper so the view leaves its layout on the UI thread; the null check
        // runs at that later time, so a second queued call just returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (FloatingViewManager.this.floatingView == null) {
                    return;
                }
                // If the view is not attached or the parent was collected, the manager only
                // forgets the view and leaves any layout unchanged.
                if (ViewCompat.isAttachedToWindow(floatingView) && getCurrentParent() != null) {
                    getCurrentParent().removeView(FloatingViewManager.this.floatingView);
                }
                floatingView = null;
            }
        });
        return this;
    }

    private void addToParent(View view) {
        FrameLayout currentParent = getCurrentParent();
        if (currentParent == null) {
            return;
        }
        currentParent.addView(view);
    }

    private void createFloatingView() {
        // The lock keeps two concurrent show calls from both creating a view.
        synchronized (this) {
            if (floatingView != null) {
                return;
            }
            EnFloatingView view = new EnFloatingView(ContextProvider.getContext(), layoutRes);
            floatingView = view;
            view.setLayoutParams(layoutParams);
            view.setIconImage(iconRes);
            addToParent(floatingView);
        }
    }

    private FrameLayout getCurrentParent() {
        return parentLayout == null ? null : parentLayout.get();
    }

    private FrameLayout findContentView(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // Finds the Window.ID_ANDROID_CONTENT frame under the decor view; any exception is
            // printed and turned into null.
            return activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the view to the bottom start corner; with default margins of 0, setMargins gives
        // 13 px at the start and 500 px from the bottom.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        layoutParams.setMargins(layoutParams.leftMargin + 13,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                500);
        return layoutParams;

    }
}
