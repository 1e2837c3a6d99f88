/*
 * Declares a chainable API for placing and controlling a FloatingMagnetView. Each method that
 * configures, shows, removes or attaches the view returns a FloatingViewManager so calls can be
 * strung together, and getView returns the view itself.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.imuxuan.floatingview.FloatingMagnetView;

public interface FloatingMagnetController {

    FloatingViewManager setListener(MagnetViewListener listener);

    FloatingViewManager show();

    FloatingViewManager remove();

    FloatingViewManager setLayoutParams(ViewGroup.LayoutParams params);

    FloatingViewManager setInitialX(int x);

    FloatingViewManager setInitialY(int y);

    FloatingViewManager attachToActivity(Activity activity);

    FloatingViewManager attachToLayout(FrameLayout parent);

    FloatingViewManager attachToWindow(Activity activity);

    FloatingViewManager addToLayout(FrameLayout parent);

    FloatingViewManager attachView(FloatingMagnetView view);

    FloatingMagnetView getView();
}
