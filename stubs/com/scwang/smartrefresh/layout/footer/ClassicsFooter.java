// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: the footer with a progress drawable and a text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progressView;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progressView = new ProgressBar(context);
        addView(progressView);
        addView(new TextView(context));
    }

    // Size of the progress drawable, in dp.
    public ClassicsFooter setDrawableSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        ViewGroup.LayoutParams params = progressView.getLayoutParams();
        params.width = px;
        params.height = px;
        progressView.setLayoutParams(params);
        return this;
    }
}
