/*
 * Builds a full-size, white, centered TextView in code and drives two looping animations on the
 * whole view: a scale pulse and an alpha pulse. initAnim must run before startRipple or
 * startScanning; until then, those methods only reset the view. Each start call resets first, so
 * at most one animation runs at a time, and detaching from the window cancels both.
 */
package com.lorvaria.cleaner.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 首页一键清理按钮：文字按钮，待清理时做波纹式缩放，扫描中做呼吸式透明度变化
 */
public class CleanRippleButtonView extends FrameLayout {
    private TextView tvBtn;
    private ObjectAnimator rippleAnimator;
    private ObjectAnimator scanAnimator;

    public CleanRippleButtonView(Context context) {
        this(context, null);
    }

    public CleanRippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvBtn = new TextView(context);
        tvBtn.setGravity(Gravity.CENTER);
        tvBtn.setTextColor(Color.WHITE);
        // setTextSize with one argument uses sp units, so the size 18 scales with the user's font
        // setting.
        tvBtn.setTextSize(18);
        addView(tvBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTvBtn() {
        return tvBtn;
    }

    public void setTvBtnText(String text) {
        tvBtn.setText(text);
    }

    public void initAnim() {
        // Scales up to 106% and back over 1200 ms, and repeats until cancelled.
        rippleAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.06f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.06f, 1f));
        rippleAnimator.setDuration(1200);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Fades to 60% opacity and back over 1000 ms, and repeats until cancelled.
        scanAnimator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.6f, 1f);
        scanAnimator.setDuration(1000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void startRipple() {
        resetAnim();
        if (rippleAnimator != null) {
            rippleAnimator.start();
        }
    }

    public void startScanning() {
        resetAnim();
        if (scanAnimator != null) {
            scanAnimator.start();
        }
    }

    public void resetAnim() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        // cancel leaves properties at their current in-between values, so they are set back
        // explicitly. Without this, a cancelled pulse could leave the button at 1.03 scale or 0.8
        // alpha.
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endlessly repeating animators before detaching, so they do not keep running on
        // a view that is no longer on screen.
        resetAnim();
        super.onDetachedFromWindow();
    }
}
