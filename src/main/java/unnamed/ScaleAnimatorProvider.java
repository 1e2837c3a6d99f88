/*
 * Builds animators that grow a view's scaleX and scaleY from a start factor, 0.5 by default, up to
 * full size.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimatorProvider implements AnimatorFactory {
    private final static float DEFAULT_SCALE = .5f;

    private final float scale;

    public ScaleAnimatorProvider() {
        this(DEFAULT_SCALE);
    }

    public ScaleAnimatorProvider(float scale) {
        this.scale = scale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // Both animators run from scale to 1; duration, ordering and starting are left to the
        // caller.
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", scale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", scale, 1f)
        };
    }

}
