/*
 * Two unrelated static helpers: an elapsed-time test against the wall clock and a
 * foreground-colour span over a whole string.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class SpanUtils2 {

    /**
     * @return 距 time 是否已超过 interval 毫秒
     */
    public static boolean isIntervalElapsed(long time, long interval) {
        return System.currentTimeMillis() - time > interval;
    }

    /**
     * 整段文字着色；无颜色时原样返回
     */
    public static CharSequence buildSpan(String text, String color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // Color.parseColor throws IllegalArgumentException on an unrecognised string; a null text
        // becomes an empty span.
        if (!TextUtils.isEmpty(color)) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
