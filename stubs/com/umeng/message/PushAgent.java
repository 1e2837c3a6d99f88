// Stand-in for the Umeng push SDK's PushAgent: push cannot run here (its native libraries need a device), so settings are dropped.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setResourcePackageName(String packageName) {
    }
}
