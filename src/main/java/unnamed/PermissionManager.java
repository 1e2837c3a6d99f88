/*
 * Declares only the callback type that receives a permission request's integer result code.
 */
package unnamed;

/**
 * 权限申请结果回调（与 PermissionHelper2.PermissionCallback 同形）
 */
public class PermissionManager {

    public interface PermissionCallback {
        void askPermissionResult(int code);
    }
}
