/*
 * Checks and requests the draw-over-other-apps permission through the system settings page,
 * reached through a shared INSTANCE; hasPermission reads the current state and requestPermission
 * only opens the page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 悬浮窗（后台弹出界面）权限：部分机型开屏后引导开启
 */
public class PermissionHelper3 {

    public static final PermissionHelper3 INSTANCE = new PermissionHelper3();

    public static final int REQUEST_CODE = 10003;

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * 打开系统授权页，结果在 onActivityResult(REQUEST_CODE) 中处理；系统没有该授权页、无法打开时回调 false
     */
    public void requestPermission(Activity activity, boolean fromAudit, Callback2<Boolean, UnitResult> callback) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        boolean started = false;
        // The page is opened only when some activity resolves the intent. The callback runs in
        // every case, and true means the page was started, not that the permission was granted.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivityForResult(intent, REQUEST_CODE);
                started = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callback.invoke(started);
    }
}
