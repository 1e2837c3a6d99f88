// Stand-in for the maker's ad SDK PermissionRequestActivity: a screen-less activity that asks for permissions and reports back.
package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionRequestActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_REQUEST_ID = "requestId";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, ResultCallback> CALLBACKS = new HashMap<>();

    /** Told whether all permissions were granted, and whether a denied one may no longer be asked for. */
    public interface ResultCallback {
        void onResult(Boolean granted, Boolean neverAskAgain);
    }

    /** Asks for the permissions (called in this obfuscated form by the code). */
    public static void OooO00o(Context context, String[] permissions, ResultCallback callback) {
        int requestId = NEXT_ID.getAndIncrement();
        synchronized (CALLBACKS) {
            CALLBACKS.put(requestId, callback);
        }
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_REQUEST_ID, requestId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            deliver(true, false);
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        boolean neverAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        deliver(granted, neverAskAgain);
    }

    private void deliver(boolean granted, boolean neverAskAgain) {
        ResultCallback callback;
        synchronized (CALLBACKS) {
            callback = CALLBACKS.remove(getIntent().getIntExtra(EXTRA_REQUEST_ID, 0));
        }
        if (callback != null) {
            callback.onResult(granted, neverAskAgain);
        }
        finish();
    }
}
