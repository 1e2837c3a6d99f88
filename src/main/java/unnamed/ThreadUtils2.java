/*
 * Static helpers for running Runnables on a shared thread pool, on the main looper, or on one
 * background HandlerThread. Each executor is created lazily on first use and then kept, and every
 * public method returns quietly when given a null Runnable. runOnMainThread runs inline when
 * already on the main thread. runOnBackgroundThread posts to the HandlerThread only when called
 * from the main thread; on any other thread it runs inline, even a thread that is not the
 * HandlerThread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程帮助类
 *
 */
public class ThreadUtils2 {

    private static ThreadPoolExecutor cachedThreadPool;
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    private static HandlerThread handlerThread;

    public static void execute2(Runnable task) {
        if (task == null) {
            return;
        }
        getCachedThreadPool().execute(task);
    }

    private static ThreadPoolExecutor getCachedThreadPool() {
        // The check is repeated under the class lock so that a caller who lost the race reuses the
        // pool the winner built instead of making a second one.
        if (cachedThreadPool == null) {
            synchronized (ThreadUtils2.class) {
                if (cachedThreadPool == null) {
                    // ThreadPoolExecutor adds threads beyond the core size only when its queue is
                    // full, and an unbounded LinkedBlockingQueue never fills. So at most 5 threads
                    // run, and extra tasks wait in the queue.
                    cachedThreadPool =
                        new ThreadPoolExecutor(
                            5,
                            128,
                            30,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {
                                // Numbering starts at 1, so threads are named with the decoded
                                // prefix followed by 1, 2, 3 and so on, in creation order.
                                private final AtomicInteger threadCount = new AtomicInteger(1);

                                @Override
                                public Thread newThread(Runnable r) {
                                    return new Thread(
                                        r,
                                        StringDecoder.decode("")
                                            + threadCount.getAndIncrement());
                                }
                            });
                }
            }
        }
        return cachedThreadPool;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            // The HandlerThread must be started before getLooper, which returns null for a thread
            // that is not alive; the one thread is kept for the life of the process.
            handlerThread = new HandlerThread(StringDecoder.decode(""));
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
        return backgroundHandler;
    }

    public static boolean isMainThread() {
        // A thread with no Looper has a null myLooper, so it counts as not the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static synchronized void removeBackgroundCallbacks(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Even a removal call creates and starts the background thread if it does not exist yet.
        getBackgroundHandler().removeCallbacks(runnable);
    }

    public static void removeMainCallbacks(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getMainHandler().removeCallbacks(runnable);
    }

    public static void runOnMainThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void postMainDelayed(final Runnable runnable, long delayed) {
        if (runnable == null) {
            return;
        }
        // The delay is in milliseconds and is always posted, even from the main thread, unlike
        // runOnMainThread.
        getMainHandler().postDelayed(runnable, delayed);
    }

    public static void runOnBackgroundThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // From the main thread the task is queued on the HandlerThread; any other caller runs it
        // at once on its own thread.
        if (isMainThread()) {
            getBackgroundHandler().post(runnable);
        } else {
            runnable.run();
        }
    }

    public static void postBackgroundDelayed(final Runnable runnable, long delayed) {
        if (runnable == null) {
            return;
        }
        getBackgroundHandler().postDelayed(runnable, delayed);
    }
}
