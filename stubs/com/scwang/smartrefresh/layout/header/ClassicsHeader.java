// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: the plain text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Just one empty TextView, no arrow or progress.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addView(new TextView(context));
    }
}
