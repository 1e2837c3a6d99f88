/*
 * Binds one PermissionBuilder to one PermissionTask and forwards each request to the builder.
 * Every call passes the stored task and false as its first two arguments, followed by the caller's
 * own arguments. requestPermissions behaves like requestPermissionsWithDialog with no negative
 * text.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public class PermissionRequester2 {
    private PermissionTask permissionScope;
    private PermissionBuilder permissionBuilder;

    public PermissionRequester2(PermissionBuilder permissionBuilder, PermissionTask permissionScope) {
        this.permissionBuilder = permissionBuilder;
        this.permissionScope = permissionScope;
    }

    public void request(@NonNull PermissionPrompt callback) {
        // The callback goes to the builder's OooOOO0 together with the stored task.
        permissionBuilder.OooOOO0(permissionScope, false, callback);
    }

    public void showRationale(@NonNull RationaleDialogFragment dialogFragment) {
        // The dialog fragment goes to the builder's OooOOO together with the stored task.
        permissionBuilder.OooOOO(permissionScope, false, dialogFragment);
    }

    public void requestPermissions(List<String> allPermissions,
                                   String message,
                                   String positiveText) {
        // The negative text is passed on as null.
        requestPermissionsWithDialog(allPermissions, message, positiveText, null);
    }

    public void requestPermissionsWithDialog(List<String> allPermissions,
                                             String message,
                                             String positiveText,
                                             String negativeText) {
        // The permission list and the texts are forwarded unchanged and in order.
        permissionBuilder.OooOOOO(permissionScope, false, allPermissions,
                message, positiveText, negativeText);
    }

}
