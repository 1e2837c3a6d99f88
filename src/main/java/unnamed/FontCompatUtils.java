/*
 * Caps the font scale of a Resources object at 1.3 before handing it back.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public class FontCompatUtils {

    public static final String TAG = "FontCompatUtils";

    public static final float MAX_FONT_SCALE = 1.3f;

    public static boolean isFontScaleTooLarge(Configuration configuration) {
        // The test is strictly greater, so a scale of exactly 1.3 passes unchanged while 1.5
        // triggers the cap.
        return configuration.fontScale > MAX_FONT_SCALE;
    }

    /**
     * 字体适配, 限制字体缩放比例
     */
    public static Resources getResources(Resources resources) {
        Configuration originalConfig = resources.getConfiguration();
        if (isFontScaleTooLarge(originalConfig)) {
            Configuration correctedConfig = new Configuration();
            // The cap is written into the object returned by getConfiguration. updateConfiguration
            // is then given the newly built Configuration and the current display metrics.
            originalConfig.fontScale = MAX_FONT_SCALE;
            resources.updateConfiguration(correctedConfig, resources.getDisplayMetrics());
        }
        // The same Resources instance is returned whether or not it was changed.
        return resources;
    }

}
