/*
 * Builds a single animator that slides the target in from the left, starting one root-view width
 * to its left and ending at its normal position.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorFactory2 implements AnimatorFactory {
    @Override
    public Animator[] createAnimators(View target) {
        return new Animator[]{
                ObjectAnimator.ofFloat(target, "translationX", -target.getRootView().getWidth(), 0f),
        };
    }
}
