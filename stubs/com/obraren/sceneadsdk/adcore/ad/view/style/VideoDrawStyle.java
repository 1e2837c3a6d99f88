// Stand-in for the maker's ad SDK VideoDrawStyle: the full-screen video feed style, drawn with the plain layout here.
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.TextView;

public class VideoDrawStyle extends NativeAdStyle28 {
    public VideoDrawStyle(Context context, ViewGroup adParent) {
        super(context, adParent);
    }

    /** Tints the button with the first of the colors. */
    public void setBtnBackgroundColors(int[] colors) {
        TextView button = getBtnTV();
        if (button != null && colors != null && colors.length > 0) {
            button.setBackgroundTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    public void setBtnTextColor(int color) {
        TextView button = getBtnTV();
        if (button != null) {
            button.setTextColor(color);
        }
    }
}
