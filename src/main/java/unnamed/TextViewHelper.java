/*
 * Null-tolerant styling helpers: one sets a bold sans-serif typeface, the other turns on an
 * endlessly repeating single-line marquee.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 文字样式：数字字体、跑马灯
 */
public class TextViewHelper {

    public static void applyFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }
    }

    public static void enableMarquee(TextView textView) {
        if (textView != null) {
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(-1);
            // A marquee scrolls only while its view is selected.
            textView.setSelected(true);
        }
    }
}
