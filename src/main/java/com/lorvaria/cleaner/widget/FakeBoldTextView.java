/*
 * Text view that makes its text look bold through TextViewUtils, whichever constructor is used to
 * create it.
 */
package com.lorvaria.cleaner.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TextViewUtils;

public class FakeBoldTextView extends AppCompatTextView {
    public FakeBoldTextView(Context context) {
        super(context);
        // Each constructor calls `initView` after `super`, so code or XML inflation gets the same
        // styling.
        initView();
    }


    private void initView() {

        TextViewUtils.setFakeBold(this);
    }

    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
