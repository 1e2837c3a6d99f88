/*
 * Loads a drawable resource and sets it as a view's background. When the drawable is a
 * GradientDrawable, it first rounds the top and bottom corners from dp values.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 给视图设置背景，圆角按 dp 给出（上、下）
 */
public class ViewBackgroundHelper {

    public static void applyBackground(View view, int drawableRes, int topRadiusDp, int bottomRadiusDp) {
        if (view == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        // Any other drawable type is set unchanged and the radii are ignored.
        if (drawable instanceof GradientDrawable) {
            // Converts dp to px; at density 3, a 4 dp radius becomes 12 px.
            float density = view.getResources().getDisplayMetrics().density;
            float top = topRadiusDp * density;
            float bottom = bottomRadiusDp * density;
            // mutate gives this view its own drawable state, so the new radii do not change other
            // users of the same resource.
            GradientDrawable shape = (GradientDrawable) drawable.mutate();
            // Eight values, an x and y radius per corner, in the order top-left, top-right,
            // bottom-right, bottom-left; the first four take the top radius.
            shape.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        }
        view.setBackground(drawable);
    }

    /**
     * Same behaviour as applyBackground, under another name.
     */
    public static void setRoundBackground(View view, int drawableRes, int topRadiusDp, int bottomRadiusDp) {
        applyBackground(view, drawableRes, topRadiusDp, bottomRadiusDp);
    }
}
