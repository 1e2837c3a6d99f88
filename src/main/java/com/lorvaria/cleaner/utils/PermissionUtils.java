/*
 * Checks for and requests usage-stats access. When it is missing, a dialog sends the user to the
 * system settings screen. A lifecycle callback registered on the Application then waits for the
 * same activity to resume, unregisters itself, and runs onGranted only if access is now granted.
 * The callback also removes itself if that activity is destroyed first.
 */
package com.lorvaria.cleaner.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import unnamed.AppManageFreqDialog;

/**
 * 权限工具：应用使用情况访问权限
 */
public class PermissionUtils {

    private static final PermissionUtils INSTANCE = new PermissionUtils();

    public static PermissionUtils instance() {
        return INSTANCE;
    }

    public boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode and does not throw. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT or MODE_IGNORED give false, and a missing AppOpsManager gives false too.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 已授权时直接回调；否则弹窗引导去设置页授权，授权后回到页面时回调
     */
    public void requestUsageStatsPermission(Activity activity, Runnable onGranted) {
        if (hasUsageStatsPermission(activity)) {
            onGranted.run();
            return;
        }
        AppManageFreqDialog dialog = new AppManageFreqDialog(activity);
        dialog.show();
        dialog.setGrantPermissionListener(v -> {
            dialog.dismiss();
            // Registers the callback before starting the settings screen, so it is already in
            // place when the activity resumes on return.
            activity.getApplication().registerActivityLifecycleCallbacks(new ResumeCallback(activity, onGranted));
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        });
    }

    /**
     * Inner class so that it can call hasUsageStatsPermission on the enclosing instance.
     */
    private class ResumeCallback implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Runnable onGranted;

        ResumeCallback(Activity activity, Runnable onGranted) {
            this.activity = activity;
            this.onGranted = onGranted;
        }

        @Override
        public void onActivityResumed(Activity resumed) {
            // Resumes of other activities are ignored; only the requesting activity coming back
            // counts.
            if (resumed != activity) {
                return;
            }
            // Unregisters on the first matching resume whether or not access was granted. A
            // refusal therefore ends the wait, and onGranted runs at most once per request.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (hasUsageStatsPermission(activity)) {
                onGranted.run();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // Removes the callback if the activity is destroyed before it resumes, so the
            // Application no longer holds a reference to that activity.
            if (a == activity) {
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    }
}
