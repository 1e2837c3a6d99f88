// Stand-in for the lock-screen SDK's LockScreenUtils: the app context comes from utilcode; no other app shares a lock-screen priority here.
package com.x.s.lockscreen;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class LockScreenUtils {

    public static Context getAppContext() {
        return Utils.getApp();
    }

    // No priority is set for any package, so the broadcast keeps its default priority.
    public static Integer getAppPriority(String packageName) {
        return null;
    }

    // Packages without a priority rank equal: neither lock screen closes the other.
    public static int compareAppPriority(String packageName, String otherPackageName) {
        return 0;
    }
}
