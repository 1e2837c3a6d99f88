// Stand-in for FloatingView's EnFloatingView: the floating view inflated from a layout, with its icon.
package com.imuxuan.floatingview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class EnFloatingView extends FloatingMagnetView {
    private final ImageView iconIv;

    public EnFloatingView(Context context, int layoutRes) {
        super(context);
        View.inflate(context, layoutRes, this);
        iconIv = findViewById(R.id.stubs3p_floating_icon);
    }

    public void setIconImage(int resId) {
        if (iconIv != null) {
            iconIv.setImageResource(resId);
        }
    }

    public ImageView getIconIv() {
        return iconIv;
    }
}
