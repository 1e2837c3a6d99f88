/*
 * Inflates view_ripple_button into itself and animates two of its children: a ripple view that
 * grows and fades, and the button text that pulses in scale. Each start method cancels its own
 * previous AnimatorSet and builds a new one, so a second call restarts the animation instead of
 * stacking another. The two animations are independent and can run together, and both are
 * cancelled when the view is detached.
 */
package com.lorvaria.cleaner.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/**
 * 带水波纹扩散与呼吸缩放动画的按钮
 */
public class RippleButtonView extends FrameLayout {

    private final View rippleView;
    private final TextView tvBtn;
    private AnimatorSet rippleAnimator;
    private AnimatorSet buttonAnimator;

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, this FrameLayout becomes the parent of the inflated
        // layout, so the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.view_ripple_button, this, true);
        rippleView = findViewById(R.id.ripple_view);
        tvBtn = findViewById(R.id.tv_ripple_btn);
    }

    public TextView getTvBtn() {
        return tvBtn;
    }

    /**
     * 水波纹：由按钮中心向外扩散并淡出，循环播放
     */
    public void startRippleAnimation() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        // Grows from 60% to 120% while alpha goes from 1 to 0, so the ring is fully transparent at
        // its largest. At the 600 ms midpoint it is at 90% scale and half opacity.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rippleView, View.SCALE_X, 0.6f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rippleView, View.SCALE_Y, 0.6f, 1.2f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rippleView, View.ALPHA, 1f, 0f);
        // The repeat count is set on each child animator because AnimatorSet has no repeat count
        // of its own.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator = new AnimatorSet();
        rippleAnimator.playTogether(scaleX, scaleY, alpha);
        // setDuration on the set overrides the duration of every child, so all three run 1200 ms
        // cycles.
        rippleAnimator.setDuration(1200);
        rippleAnimator.start();
    }

    public void startRipple() {
        startRippleAnimation();
    }

    /**
     * 按钮呼吸缩放，循环播放
     */
    public void startButtonAnimation() {
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
        }
        // Scales the text and not the ripple, so this pulse runs independently of
        // startRippleAnimation.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvBtn, View.SCALE_X, 1f, 1.06f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvBtn, View.SCALE_Y, 1f, 1.06f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        buttonAnimator = new AnimatorSet();
        buttonAnimator.playTogether(scaleX, scaleY);
        // Each 1000 ms cycle reaches 106% at the middle and returns to 100%.
        buttonAnimator.setDuration(1000);
        buttonAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unlike CleanRippleButtonView, this cancel does not reset scale or alpha, so the views
        // keep whatever values the animation had reached.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
        }
    }
}
