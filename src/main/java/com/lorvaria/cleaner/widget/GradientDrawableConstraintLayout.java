/*
 * Constraint layout whose background is a top-to-bottom two-colour gradient. The start and end
 * colours are read from XML attributes with defaults, and changing either one later rebuilds the
 * gradient. Static dark and light three-colour palettes are exposed through getters that return
 * new arrays on every call, some in reverse order.
 */
package com.lorvaria.cleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public class GradientDrawableConstraintLayout extends ConstraintLayout {
    private int startColor;
    private int endColor;
    private int[] colors;
    private GradientDrawable gradientDrawable;
    /**
     * Parsed once, when the class loads.
     */
    public static final int darkColor1 = Color.parseColor(StringDecoder.decode(""));
    public static final int darkColor2 = Color.parseColor(StringDecoder.decode(""));
    public static final int darkColor3 = Color.parseColor(StringDecoder.decode(""));
    public static final int lightColor1 = Color.parseColor(StringDecoder.decode(""));
    public static final int lightColor2 = Color.parseColor(StringDecoder.decode(""));
    public static final int lightColor3 = Color.parseColor(StringDecoder.decode(""));

    public GradientDrawableConstraintLayout(@NonNull Context context) {
        super(context, null);
        init(context, null);
    }

    public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * `initColor` must run first because it creates the drawable that is then set as the
     * background.
     */
    private void init(Context context, AttributeSet attrs) {
        initColor(context, attrs);
        setBackground(gradientDrawable);
    }

    private void initColor(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
            R.styleable.GradientDrawableConstraintLayout);
        // If no styled attributes are available, both colours stay 0 and the gradient is fully
        // transparent.
        if (ta != null) {
            endColor = ta.getColor(R.styleable.GradientDrawableConstraintLayout_end_color,
                    Color.parseColor(StringDecoder.decode("")));
            startColor = ta.getColor(R.styleable.GradientDrawableConstraintLayout_start_color,
                Color.parseColor(StringDecoder.decode("")));
            // Recycled right after reading; the TypedArray cannot be used after this.
            ta.recycle();
        }

        // Index 0 is the top (start) colour and index 1 is the bottom (end) colour.
        colors = new int[] {startColor, endColor};
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    /**
     * Takes the end colour first; callers must keep this argument order. It rewrites the shared
     * array in place and builds a new drawable.
     */
    private void setBackground(int endColor, int startColor) {
        colors[0] = startColor;
        colors[1] = endColor;
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        setBackground(gradientDrawable);
    }

    public int[] getBootDarkColor() {
        // Each call returns a new array, so callers can change it without touching the palette.
        return new int[] {darkColor1, darkColor2, darkColor3};
    }

    public int[] getBootLightColor() {
        return new int[] {lightColor1, lightColor2, lightColor3};
    }

    public int[] getDarkColor() {
        // Same three colours as the dark palette, in reverse: 3, 2, 1.
        return new int[] {darkColor3, darkColor2, darkColor1};
    }

    public int getEndColor() {
        return endColor;
    }

    public int[] getJunkCleanDarkColor() {
        return new int[] {darkColor1, darkColor2, darkColor3};
    }

    public int[] getJunkCleanLightColor() {
        return new int[] {lightColor1, lightColor2, lightColor3};
    }

    public int[] getLightColor() {
        return new int[] {lightColor3, lightColor2, lightColor1};
    }

    public int getStartColor() {
        return startColor;
    }

    /**
     * Stores the new colour and redraws at once, keeping the current start colour.
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
        setBackground(endColor, startColor);
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        setBackground(endColor, startColor);
    }
}
