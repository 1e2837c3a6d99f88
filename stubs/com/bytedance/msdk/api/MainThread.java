// Stand-in helper for the GroMore mediation SDK: answers load callbacks later on the main thread, as the SDK does.
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
