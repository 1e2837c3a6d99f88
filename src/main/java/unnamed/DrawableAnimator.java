/*
 * Holds one drawable with its transform state (translation, rotation, scale, alpha) and an
 * AnimatorSet, and paints the drawable onto a canvas using that state. The create methods return
 * linear ValueAnimators whose update listeners write interpolated values into the fields through
 * the static apply helpers. Callers add these animators to the set with play, playTogether or
 * playSequentially, then call start or startWithListener, and draw reads the fields on each call.
 * After release, resetAnimatorSet must run before the play methods, which use the set without a
 * null check.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class DrawableAnimator {
    /**
     * Replaced by resetAnimatorSet and set to null by release; start, startWithListener and
     * removeListener check it for null.
     */
    private AnimatorSet animatorSet;
    /**
     * Public and nullable; draw skips painting and the size getters return 0 when it is null.
     */
    public Drawable drawable;
    /**
     * Scale factor applied about the drawable's centre; 1 leaves it unscaled.
     */
    private float scale = 1.0F;
    private boolean enabled = false;
    /**
     * Degrees, clockwise, about the drawable's centre.
     */
    private float rotation;
    /**
     * Passed to Drawable.setAlpha on every draw; 255 is fully opaque.
     */
    private int alpha = 255;
    /**
     * Offset of the drawable's top-left corner in canvas units, set directly or by the translate
     * animator.
     */
    public float translateY;
    public float translateX;

    /**
     * Bounds are set to the intrinsic size so the drawable paints at its natural size from its
     * origin.
     */
    public DrawableAnimator(Context paramContext, Drawable paramDrawable) {
        paramDrawable.setBounds(0, 0, paramDrawable.getIntrinsicWidth(), paramDrawable.getIntrinsicHeight());
        this.drawable = paramDrawable;
        this.animatorSet = new AnimatorSet();
    }

    /**
     * loadDrawable also sets the bounds, matching the other constructor.
     */
    public DrawableAnimator(Context paramContext, int paramInt) {
        this.drawable = loadDrawable(paramContext, paramInt);
        this.animatorSet = new AnimatorSet();
    }

    /**
     * Static setters used by the animator listeners; each returns the value it stored.
     */
    public static float applyRotation(DrawableAnimator paramDrawableAnimator, float paramFloat) {
        paramDrawableAnimator.rotation = paramFloat;
        return paramFloat;
    }

    public static float applyScale(DrawableAnimator paramDrawableAnimator, float paramFloat) {
        paramDrawableAnimator.scale = paramFloat;
        return paramFloat;
    }

    public static int applyAlpha(DrawableAnimator paramDrawableAnimator, int paramInt) {
        paramDrawableAnimator.alpha = paramInt;
        return paramInt;
    }

    /**
     * Resources.getDrawable(int) resolves the resource without a theme, and the result is bounded
     * to its intrinsic size.
     */
    public static Drawable loadDrawable(Context paramContext, int paramInt) {
        Drawable localDrawable = paramContext.getResources().getDrawable(paramInt);
        localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
        return localDrawable;
    }

    /**
     * Returns the intrinsic height, which is -1 for a drawable without one, or 0 when no drawable
     * is held.
     */
    public float getDrawableHeight() {
        if (this.drawable == null) {
            return 0.0F;
        }
        return this.drawable.getIntrinsicHeight();
    }

    /**
     * Cancels any running animation and drops the set and the drawable, so later draw calls paint
     * nothing.
     */
    public void release() {
        this.animatorSet.cancel();
        this.animatorSet = null;
        this.drawable = null;
    }

    /**
     * Translation comes first, then rotation and scale about the centre, so the pivot moves with
     * the drawable. The pivot uses integer halves: a 51x40 drawable pivots at (25, 20) from its
     * translated origin. save and restore keep these transforms out of later drawing on the
     * canvas.
     */
    public void draw(Canvas paramCanvas) {
        if (this.drawable != null) {
            paramCanvas.save();
            paramCanvas.translate(this.translateX, this.translateY);
            paramCanvas.rotate(this.rotation, this.drawable.getIntrinsicWidth() / 2, this.drawable.getIntrinsicHeight() / 2);
            paramCanvas.scale(this.scale, this.scale, this.drawable.getIntrinsicWidth() / 2, this.drawable.getIntrinsicHeight() / 2);
            // Alpha is set on the drawable object rather than the canvas, so it stays on the
            // drawable after draw returns.
            this.drawable.setAlpha(this.alpha);
            this.drawable.draw(paramCanvas);
            paramCanvas.restore();
        }
    }

    /**
     * Listeners are removed before cancel so their cancel and end callbacks don't fire for the
     * discarded set; the new set starts empty.
     */
    public void resetAnimatorSet() {
        if (this.animatorSet != null) {
            this.animatorSet.removeAllListeners();
            this.animatorSet.cancel();
        }
        this.animatorSet = new AnimatorSet();
    }

    /**
     * Maps the 0..1 fraction linearly from the start alpha to the end alpha and truncates to int:
     * going from 0 to 255, a fraction of 0.5 gives 127.5, stored as 127.
     */
    public ValueAnimator createAlphaAnimator(float paramFloat1, float paramFloat2, int paramInt) {
        final float paramFloat1Final = paramFloat1;
        final float paramFloat2Final = paramFloat2;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
                float f = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
                DrawableAnimator.applyAlpha(DrawableAnimator.this, (int) (paramFloat1Final + (paramFloat2Final - paramFloat1Final) * f));
            }
        });
        valueAnimator.setDuration(paramInt);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }

    public Drawable getDrawable2() {
        return this.drawable;
    }

    public float getDrawableWidth() {
        if (this.drawable == null) {
            return 0.0F;
        }
        return this.drawable.getIntrinsicWidth();
    }

    /**
     * Interpolates degrees between two int angles: from 0 to 90, a fraction of 0.25 sets rotation
     * to 22.5. The repeat count stays at the default of 0.
     */
    public ValueAnimator createRotationAnimator(int paramInt1, int paramInt2, int paramInt3) {
        final int x = paramInt1;
        final int y = paramInt2;
        ValueAnimator localValueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
                float f = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
                DrawableAnimator.applyRotation(DrawableAnimator.this, x + (y - x) * f);
            }
        });
        localValueAnimator.setDuration(paramInt3);
        localValueAnimator.setInterpolator(new LinearInterpolator());
        return localValueAnimator;
    }

    /**
     * Interpolates scale linearly: from 0.5 to 1.5, a fraction of 0.5 gives 1.0.
     */
    public ValueAnimator createScaleAnimator(float paramFloat1, float paramFloat2, int paramInt) {
        final float paramFloat1Final = paramFloat1;
        final float paramFloat2Final = paramFloat2;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
                float f = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
                DrawableAnimator.applyScale(DrawableAnimator.this, paramFloat1Final + (paramFloat2Final - paramFloat1Final) * f);
            }
        });
        valueAnimator.setDuration(paramInt);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }

    /**
     * Counts from 360 down to 0 and uses the value as the angle, so the drawable turns
     * counter-clockwise. A repeat count of -1 (ValueAnimator.INFINITE) keeps it going until
     * cancelled, and animators placed after it in a sequential set never start.
     */
    public ValueAnimator createSpinAnimator(int paramInt) {
        ValueAnimator localValueAnimator = ValueAnimator.ofFloat(new float[]{360.0F, 0.0F});
        localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
                DrawableAnimator.applyRotation(DrawableAnimator.this, ((Float) paramValueAnimator.getAnimatedValue()).floatValue());
            }
        });
        localValueAnimator.setDuration(paramInt);
        localValueAnimator.setRepeatCount(-1);
        localValueAnimator.setInterpolator(new LinearInterpolator());
        return localValueAnimator;
    }

    public float getTranslateX() {
        return this.translateX;
    }

    public float getTranslateY() {
        return this.translateY;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The first pair is the X range and the second the Y range: (0, 100, 0, 50) at a fraction of
     * 0.5 gives translateX 50 and translateY 25.
     */
    public ValueAnimator createTranslateAnimator(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, int paramInt) {
        final float x = paramFloat1;
        final float y = paramFloat2;
        final float wide = paramFloat3;
        final float high = paramFloat4;
        ValueAnimator localValueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
                float f = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
                DrawableAnimator.this.translateX = (x + (y - x) * f);
                DrawableAnimator.this.translateY = (wide + (high - wide) * f);
            }
        });
        localValueAnimator.setDuration(paramInt);
        localValueAnimator.setRepeatCount(0);
        localValueAnimator.setInterpolator(new LinearInterpolator());
        return localValueAnimator;
    }

    /**
     * Only registers the animator with the set; nothing runs until start or startWithListener.
     */
    public void play(Animator paramAnimator) {
        this.animatorSet.play(paramAnimator);
    }

    public void setEnabled(boolean paramBoolean) {
        this.enabled = paramBoolean;
    }

    public void playTogether(Animator... paramVarArgs) {
        this.animatorSet.playTogether(paramVarArgs);
    }

    /**
     * Each animator starts when the previous one ends.
     */
    public void playSequentially(Animator... paramVarArgs) {
        this.animatorSet.playSequentially(paramVarArgs);
    }

    public void removeListener(AnimatorListenerAdapter paramAnimatorListenerAdapter) {
        if (this.animatorSet != null) {
            this.animatorSet.removeListener(paramAnimatorListenerAdapter);
        }
    }

    /**
     * These direct setters take effect on the next draw, and a running animator overwrites the
     * value on its next frame.
     */
    public void setAlpha(int paramInt) {
        this.alpha = paramInt;
    }

    public void setRotation(float paramFloat) {
        this.rotation = paramFloat;
    }

    public void setTranslation(float paramFloat1, float paramFloat2) {
        this.translateX = paramFloat1;
        this.translateY = paramFloat2;
    }

    public void setScale(float paramFloat) {
        this.scale = paramFloat;
    }

    /**
     * The listener is added before start so it sees the start event. Each call adds it again
     * without removing earlier copies, so listeners pile up until removeListener or
     * resetAnimatorSet.
     */
    public void startWithListener(AnimatorListenerAdapter paramAnimatorListenerAdapter) {
        if (this.animatorSet != null) {
            this.animatorSet.addListener(paramAnimatorListenerAdapter);
            this.animatorSet.start();
        }
    }

    /**
     * Does nothing after release because the set is null.
     */
    public void start() {
        if (this.animatorSet != null) {
            this.animatorSet.start();
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
