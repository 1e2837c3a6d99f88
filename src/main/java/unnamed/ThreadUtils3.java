/*
 * Runs Runnables on the main thread, on a lazily started HandlerThreadPool queue, or on
 * ThreadPool's shared instance. The main Handler and the background queue are each created once,
 * on first use, inside synchronized init methods, so concurrent first calls cannot create two of
 * them. Every entry point except runOnCachedPool returns early on a null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils3 {

    private static Handler mainHandler;
    /**
     * Created and started once, in initBackgroundQueue, before any task is posted to it; creation
     * is guarded by the class lock.
     */
    private static HandlerThreadPool backgroundQueue;

    private static synchronized void initBackgroundQueue() {
        if (backgroundQueue == null) {
            backgroundQueue = new HandlerThreadPool();
            backgroundQueue.start();
        }
    }

    public static synchronized void runInBackgroundQueue(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        initBackgroundQueue();
        backgroundQueue.removeCallbacks(runnable);
    }

    private static synchronized void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Passes true, so even when called on the main thread the runnable is posted and runs later,
     * never inline.
     */
    public static void runOnMainThread(Runnable runnable) {
        postOnMainThread(runnable, true);
    }

    public static void runInBackground(Runnable runnable) {
        runInBackgroundMode(runnable, true);
    }

    /**
     * Bypasses the HandlerThreadPool queue, and a null runnable is handed to the pool as is.
     */
    public static void runOnCachedPool(Runnable runnable) {
        ThreadPool.getInstance().execute(runnable);
    }

    public static void removeMainCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        initMainHandler();
        mainHandler.removeCallbacks(runnable);
    }

    public static void runInBackgroundMode(Runnable runnable, boolean blankTask) {
        if (runnable == null) {
            return;
        }

        initBackgroundQueue();
        backgroundQueue.postOrRun(runnable, blankTask);
    }

    public static void runInBackgroundDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }

        initBackgroundQueue();
        backgroundQueue.postDelayed(runnable, delay);
    }

    public static void postOnMainThread(Runnable runnable, boolean blankTask) {
        if (runnable == null) {
            return;
        }
        initMainHandler();
        // 已在主线程且不要求投递时直接执行，否则投递到主线程。
        if (Looper.myLooper() == Looper.getMainLooper() && !blankTask) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        initMainHandler();
        // The delay is in milliseconds, as Handler.postDelayed expects.
        mainHandler.postDelayed(runnable, delay);
    }
}
