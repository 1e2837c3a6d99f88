/*
 * Static access to the application held by the utilcode library, and to colour resources resolved
 * against it through ContextCompat.
 */
package unnamed;

import android.app.Application;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * 应用上下文与资源
 */
public class AppUtils {

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getApplication(), colorRes);
    }
}
