// Stand-in for XXPermissions' PermissionFragment: a headless fragment that asks for the permissions and reports the answer.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1024;

    private OnPermissionCallback callback;
    private boolean requested;

    public static void beginRequest(FragmentActivity activity, ArrayList<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(KEY_PERMISSIONS, permissions);
        fragment.setArguments(arguments);
        fragment.setRetainInstance(true);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        requested = true;
        ArrayList<String> permissions = requireArguments().getStringArrayList(KEY_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                never |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        OnPermissionCallback callback = this.callback;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }
}
