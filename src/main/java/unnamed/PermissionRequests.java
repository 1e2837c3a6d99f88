/*
 * Interface with default methods that start a permission request through PermissionFragment and
 * pass grant or denial results straight to the PermissionCallback; implementers override only the
 * steps they need.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
interface PermissionRequestHandler {

    default void requestPermissions(FragmentActivity activity, PermissionCallback callback, List permission) {
        // Copies the raw list into a new ArrayList before handing it over.
        PermissionFragment.beginRequest(activity, new ArrayList<>(permission), callback);
    }

    default void onGranted(FragmentActivity activity, PermissionCallback callback, List permissions, boolean all) {
        callback.onGranted(permissions, all);
    }

    default void onDenied(FragmentActivity activity, PermissionCallback callback, List permissions, boolean never) {
        callback.onDenied(permissions, never);
    }
}
