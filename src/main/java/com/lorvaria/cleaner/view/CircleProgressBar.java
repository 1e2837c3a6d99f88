/*
 * Plain View subclass with only the two standard constructors; it adds no drawing or state of its
 * own.
 */
package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条（通知栏与 1x1 小组件只持有其引用）
 */
public class CircleProgressBar extends View {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
