/*
 * Spreads Runnables over two background HandlerThreads, sending each new task to the handler with
 * the fewest pending messages. start() must run first to create the threads and fill the handler
 * array. CountingHandler keeps the count that leastBusyHandler reads, raising it when a message is
 * queued and lowering it after dispatch.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerThreadPool {
    private static final String THREAD_QUEUE_NAME = "ThreadQueue";
    private static final int POOL_SIZE = 2;
    /**
     * Entries stay null until start() fills them.
     */
    private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];

    /**
     * 获取工作任务数量最少的线程
     */
    private CountingHandler leastBusyHandler() {
        // Scans in order and switches only on a strictly smaller count, so ties go to the earlier
        // handler: counts [2, 1] pick the second, [2, 2] pick the first.
        if (handlers.length > 0) {
            CountingHandler handler = handlers[0];
            for (CountingHandler h : handlers) {
                int pending = CountingHandler.getPendingCount(h);
                int pendingH = CountingHandler.getPendingCount(handler);
                if (pending < pendingH) {
                    handler = h;
                }
            }
            return handler;
        }
        return null;
    }

    /**
     * Which handler received the Runnable is not recorded, so every handler is asked to remove it.
     */
    public void removeCallbacks(Runnable r) {
        if (r == null) {
            return;
        }
        for (CountingHandler h : this.handlers) {
            h.removeCallbacks(r);
        }
    }

    public void post(Runnable r) {
        postOrRun(r, false);
    }

    public void postOrRun(Runnable r, boolean postIsAsync) {
        if (r == null) {
            return;
        }
        Handler handler = leastBusyHandler();
        if (handler != null) {
            // When the caller is already on the chosen handler's thread and no async post is
            // requested, the task runs inline instead of queueing behind the caller's own message.
            // The handler is chosen first, so a pool thread runs inline only when its own handler
            // is the least busy.
            if (Looper.myLooper() != handler.getLooper() || postIsAsync) {
                handler.post(r);
            } else {
                r.run();
            }
        }
    }

    public void start() {
        for (int i = 0; i < POOL_SIZE; i++) {
            HandlerThread handlerThread = new HandlerThread("com.example.base.HandlerThread-" + i);
            handlerThread.start();
            // HandlerThread.getLooper blocks until the new thread's looper exists, so each handler
            // is usable once start() returns.
            this.handlers[i] = new CountingHandler(handlerThread.getLooper());
        }
    }

    public void postDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        Handler handler = leastBusyHandler();
        if (handler != null) {
            // The count rises as soon as the message is queued, so a task still waiting out its
            // delay already counts toward load.
            handler.postDelayed(r, delayMillis);
        }
    }

    public static class CountingHandler extends Handler {
        private int pendingCount = 0;

        public CountingHandler(Looper looper) {
            super(looper);
        }

        public static int getPendingCount(CountingHandler countingHandler) {
            return countingHandler.pendingCount;
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Decremented only after the message has run, so a task counts as pending while it
            // executes.
            this.pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // Handler's post and send methods all end here, so every queued message is counted
            // before it enters the queue.
            this.pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }
}
