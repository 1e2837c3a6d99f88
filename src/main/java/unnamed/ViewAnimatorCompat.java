/*
 * Chooses and caches one animator implementation per View based on the device API level, and
 * declares the chainable animation operations that each implementation must provide. getInstance
 * keys a WeakHashMap by the view, so repeated calls for one view return the same object, and the
 * entry can go once the view is no longer strongly reachable. Most methods return a
 * ViewAnimatorCompat for chaining, while cancel and start return nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

public abstract class ViewAnimatorCompat {

    /**
     * WeakHashMap is not synchronized, so getInstance assumes calls come from one thread at a
     * time.
     */
    private static final WeakHashMap<View, ViewAnimatorCompat> instances = new WeakHashMap(0);

    public static ViewAnimatorCompat getInstance(View view) {
        ViewAnimatorCompat compat = instances.get(view);
        if (compat == null) {
            // pick the implementation by the platform's API level
            int sdk = Integer.valueOf(Build.VERSION.SDK);
            if (sdk >= 14) {
                compat = new ViewAnimatorCompatApi14(view);
            } else if (sdk >= 11) {
                // Levels 11 to 13 get the Api11 variant, and any level below 11 gets the base one.
                compat = new ViewAnimatorCompatApi11(view);
            } else {
                compat = new ViewAnimatorCompatBase(view);
            }
            // Later calls for the same view return this stored animator rather than a new one.
            instances.put(view, compat);
        }
        return compat;
    }

    public abstract void cancel();

    public abstract ViewAnimatorCompat setDuration(long duration);

    public abstract long getDuration();

    public abstract long getStartDelay();

    public abstract ViewAnimatorCompat setStartDelay(long startDelay);

    public abstract ViewAnimatorCompat setInterpolator(Interpolator interpolator);

    /**
     * With no import for it, Animator resolves to the type in this package, not to
     * android.animation.Animator.
     */
    public abstract ViewAnimatorCompat setListener(Animator.AnimatorListener listener);

    public abstract void start();

    public abstract ViewAnimatorCompat alphaBy(float value);

    public abstract ViewAnimatorCompat translationX(float value);

    public abstract ViewAnimatorCompat translationY(float value);

    public abstract ViewAnimatorCompat translationZ(float value);

    public abstract ViewAnimatorCompat scaleX(float value);

    public abstract ViewAnimatorCompat scaleY(float value);

    public abstract ViewAnimatorCompat rotation(float value);

    public abstract ViewAnimatorCompat rotationX(float value);

    public abstract ViewAnimatorCompat rotationY(float value);

    public abstract ViewAnimatorCompat alpha(float value);

    public abstract ViewAnimatorCompat translationXBy(float value);

    public abstract ViewAnimatorCompat translationYBy(float value);

    public abstract ViewAnimatorCompat translationZBy(float value);

    public abstract ViewAnimatorCompat scaleXBy(float value);

    public abstract ViewAnimatorCompat scaleYBy(float value);

    public abstract ViewAnimatorCompat rotationBy(float value);

    public abstract ViewAnimatorCompat rotationXBy(float value);

    public abstract ViewAnimatorCompat rotationYBy(float value);

    public abstract ViewAnimatorCompat x(float value);

    public abstract ViewAnimatorCompat y(float value);
}
