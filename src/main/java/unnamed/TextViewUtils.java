/*
 * Turns on synthetic bold on the view's paint; the view must not be null.
 */
package unnamed;

import android.widget.TextView;

public class TextViewUtils {

    /**
     * 用画笔模拟粗体（中文字体无粗体字重时）
     */
    public static void setFakeBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }
}
