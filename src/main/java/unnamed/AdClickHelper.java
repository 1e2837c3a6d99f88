/*
 * Forwards the tap to the ad layout's performClick; a null layout is ignored.
 */
package unnamed;

import android.view.View;

/**
 * 点击广告按钮时转为点击整个广告区域
 */
public class AdClickHelper {

    public static void handleClick(View adLayout) {
        if (adLayout != null) {
            adLayout.performClick();
        }
    }
}
