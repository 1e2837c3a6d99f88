/*
 * Callback that reports a permission request's result together with a list of permission strings.
 */
package unnamed;

import java.util.List;

public interface PermissionCallback {

    /**
     * 请求结果回调
     */
    void onResult(PermissionRequest request, List<String> popGrantedPermissions);
}
