/*
 * Picks the boost-scan implementation by Android version.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * 针对不同安卓版本的适配类
 */
public class VersionAdapterFactory {
    /**
     * 创建适配类-通过安卓版本创建
     */
    public static BoostScanContext create(Context context) {
        // Android 7.0 (API 24) and later get ModernLayoutHelper; older versions get
        // ProcessAppScanner.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new ProcessAppScanner(context);
        } else {
            return new ModernLayoutHelper(context);
        }
    }
}
