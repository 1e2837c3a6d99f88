/*
 * Stores the current time under a fixed key in InterProcessKvStore, then runs onReady, if given,
 * synchronously on the calling thread.
 */
package unnamed;

import android.content.Context;

/**
 * 开屏流程：记录本次开屏流程开始的时间，流程就绪后执行回调
 */
public class SplashFlowHelper {

    private static final String KEY_FLOW_START = "splash_flow_start_time";

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Runnable onReady) {
        InterProcessKvStore.putLong(KEY_FLOW_START, System.currentTimeMillis());
        if (onReady != null) {
            onReady.run();
        }
    }
}
