// Stand-in helper for the GDT (Tencent ads) SDK: answers load callbacks later on the main thread, as the SDK does.
package com.qq.e.comm.util;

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
