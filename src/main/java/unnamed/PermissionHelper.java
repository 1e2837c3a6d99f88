/*
 * Static checks for whether the app holds a runtime permission or the usage-access app-op; both
 * return false for a null context instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 运行时权限检查
 */
public class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否已授予"使用情况访问"权限
     */
    public static boolean hasPermission(Context context) {
        // Below API 21 this returns false without querying; otherwise only MODE_ALLOWED counts as
        // granted, so MODE_DEFAULT or MODE_IGNORED also yield false.
        if (context == null || android.os.Build.VERSION.SDK_INT < 21) {
            return false;
        }
        android.app.AppOpsManager appOps = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        return mode == android.app.AppOpsManager.MODE_ALLOWED;
    }
}
