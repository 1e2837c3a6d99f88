// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a container whose header and footer come from the app-wide creators.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A plain FrameLayout with no drag or load gestures, unlike the library's layout; a header or
 * footer taken from the creators is added as GONE, and nothing here ever shows it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    // A layout without its own header or footer takes them from the creators, hidden until a pull shows them.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                refreshFooter = (RefreshFooter) child;
            }
        }
        if (refreshHeader == null && headerCreator != null) {
            refreshHeader = headerCreator.createRefreshHeader(getContext(), this);
            addHidden((View) refreshHeader);
        }
        if (refreshFooter == null && footerCreator != null) {
            refreshFooter = footerCreator.createRefreshFooter(getContext(), this);
            addHidden((View) refreshFooter);
        }
    }

    private void addHidden(View view) {
        view.setVisibility(GONE);
        addView(view);
    }
}
