/*
 * Builds one animator that slides a view along x, from an offset equal to the root view's width
 * back to 0, so the view enters from the right.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslationXAnimator implements AnimatorFactory {
    @Override
    public Animator[] createAnimators(View animTarget) {
        // The width is read when this runs, so a root view not yet laid out has width 0 and gives
        // no slide.
        final Animator res = ObjectAnimator.ofFloat(animTarget, "translationX",
                animTarget.getRootView().getWidth(), 0);
        return new Animator[]{res};
    }
}
