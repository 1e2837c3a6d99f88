/*
 * Contract for three stages of a permission flow: asking for the denied permissions, showing a
 * rationale and handling a denial, each given the activity, the request config and the denied
 * list.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public interface PermissionRequestHandler {
    public void requestPermissions(FragmentActivity fragmentActivity, PermissionRequestConfig permissionBuilder, List<String> deniedList);

    public void showRationale(FragmentActivity fragmentActivity, PermissionRequestConfig permissionBuilder, List<String> deniedList, boolean neverAsk);

    public void onDenied(FragmentActivity fragmentActivity, PermissionRequestConfig permissionBuilder, List<String> deniedList, boolean neverAsk);
}
