/*
 * Top part of the result page: a completion logo and three text lines. bind sets each text and
 * hides any line whose text is null or empty, then starts the logo animation.
 */
package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;

/**
 * 新结果页顶部：完成标志与调用方给的提示、描述、内容
 */
public class NewResultTipsView extends LinearLayout {

    private final CleanCompleteLogoView logoView;
    private final TextView tipView;
    private final TextView descView;
    private final TextView contentView;

    public NewResultTipsView(Context context) {
        this(context, null);
    }

    public NewResultTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With a non-null root, inflate attaches by default, so the inflated views become children
        // of this vertical layout.
        LayoutInflater.from(context).inflate(R.layout.view_new_result_page_tips, this);
        logoView = findViewById(R.id.cclv_logo);
        tipView = findViewById(R.id.tv_result_tip);
        descView = findViewById(R.id.tv_result_desc);
        contentView = findViewById(R.id.tv_result_content);
    }

    public void bind(int resultType, String tip, String desc, String content) {
        setText(tipView, tip);
        setText(descView, desc);
        setText(contentView, content);
        logoView.startLogoAnimation();
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // GONE rather than INVISIBLE means an empty line takes up no space. For example, a null
        // desc collapses the middle line and the content line moves up.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
