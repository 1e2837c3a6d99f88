/*
 * Delivers reset calls on DownloadListener3 objects on a background executor, on the main thread,
 * or on the caller's thread. dispatch resets interrupted listeners at once, sends attached ones to
 * the executor, and queues the rest. With batching on, queued listeners move in groups of at most
 * batchSize into a shared batch list, which goes to the main-thread Handler after batchDelay ms.
 * The handler processes the batch, clears it, then calls flush to schedule the next group, so at
 * most one batch is pending. The lock guards queue and batch.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskDispatcher2 {

    public static final int DEFAULT_BATCH_SIZE = 5;
    public static final int MSG_SINGLE = 1;
    public static final int MSG_BATCH = 2;
    public static final int DEFAULT_BATCH_DELAY = 10;// ms

    /**
     * 用于调用 {@link DownloadListener3#reset()}
     */
    private static final Executor executor = ExecutorFactory.newExecutor(5, "BlockCompleted");

    /**
     * These are static and mutable, so a change affects every dispatcher; a delay of 0 or less
     * turns batching off.
     */
    public static int batchDelay = DEFAULT_BATCH_DELAY;
    public static int batchSize = DEFAULT_BATCH_SIZE;

    private final Object lock = new Object();
    private final ArrayList<DownloadListener3> batch = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), new BatchHandlerCallback());
    private final LinkedBlockingQueue<DownloadListener3> queue = new LinkedBlockingQueue<>();

    public static class BatchHandlerCallback implements Handler.Callback {
        private BatchHandlerCallback() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SINGLE) {
                ((DownloadListener3) msg.obj).reset();
            } else if (msg.what == MSG_BATCH) {
                // Each listener is tried on the executor again in case it became attached while
                // waiting; otherwise it is reset here on the main thread.
                dispatchBatch((ArrayList<DownloadListener3>) msg.obj);
                // The next group is scheduled only after dispatchBatch has cleared the list, so
                // scheduleBatch's empty-batch check passes.
                flush(TaskDispatcher2.getDefault());
            }

            return true;
        }

        private void dispatchBatch(ArrayList<DownloadListener3> holders) {
            for (DownloadListener3 holder : holders) {
                if (!tryRunImmediately(holder)) {
                    holder.reset();
                }
            }
            // Clearing is required because scheduleBatch treats a non-empty batch as one already
            // pending and schedules nothing.
            holders.clear();
        }
    }

    // triggered from Handler main looper
    public static void flush(TaskDispatcher2 dispatcher) {
        dispatcher.scheduleBatch();
    }

    public static boolean tryRunImmediately(DownloadListener3 taskOrchestrator) {
        return runOnExecutor(taskOrchestrator);
    }

    private void enqueue(DownloadListener3 downloadListener) {
        synchronized (lock) {
            queue.offer(downloadListener);
        }
        scheduleBatch();
    }

    public static TaskDispatcher2 getDefault() {
        return InstanceHolder.getInstance();
    }

    private static boolean runOnExecutor(final DownloadListener3 task) {
        // 仅在附着状态才直接走执行器
        if (task.isAttached()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    task.reset();
                }
            });
            return true;
        }

        return false;
    }

    private void sendToHandler(DownloadListener3 downloadListener) {
        handler.sendMessage(handler.obtainMessage(MSG_SINGLE, downloadListener));
    }

    public static boolean isBatchEnabled() {
        return batchDelay > 0;
    }

    private void scheduleBatch() {
        int delay = 0;
        synchronized (lock) {
            // has scheduled an action or not having any tasks pending
            if (!batch.isEmpty()) return;
            else if (queue.isEmpty()) return;
            else if (!isBatchEnabled()) queue.drainTo(batch);
            else {
                delay = batchDelay;

                // Example: with batchSize 5 and 7 queued, 5 move to batch and are sent after 10
                // ms; once the handler clears batch, flush moves the remaining 2.
                final int amount = Math.min(queue.size(), batchSize);
                for (int i = 0; i < amount; i++) {
                    batch.add(queue.remove());
                }
            }
        }
        // The shared batch list itself is sent, not a copy, so the handler works on and clears
        // that same list.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_BATCH, batch), delay);
    }

    public void submit(DownloadListener3 taskOrchestrator) {
        dispatch(taskOrchestrator, false);
    }


    public void dispatch(final DownloadListener3 downloadListener, boolean useQueue) {
        // 优先检测中断
        if (downloadListener.isInterrupted()) {
            // Interrupted listeners are reset on the calling thread and skip both the executor and
            // the handler.
            downloadListener.reset();
            return;
        }

        // 然后检测是否直接执行
        if (runOnExecutor(downloadListener)) {
            return;
        }

        // 批量关闭时，把队列中剩余的任务逐个交给 handler
        if (!isBatchEnabled() && !queue.isEmpty()) {
            synchronized (lock) {
                // The emptiness check is repeated inside the lock because another thread may have
                // drained the queue since the first check.
                if (!queue.isEmpty()) {
                    for (DownloadListener3 downloadL : queue) {
                        sendToHandler(downloadL);
                    }
                }
                queue.clear();
            }
        }

        // Passing useQueue true skips batching and posts one message; submit passes false, so its
        // listeners go through the queue when batching is on.
        if (isBatchEnabled() && !useQueue) {
            enqueue(downloadListener);
        } else {
            sendToHandler(downloadListener);
        }
    }

    private TaskDispatcher2() {
    }


    public static final class InstanceHolder {
        /**
         * Holder-class idiom: the instance is created when getDefault first touches
         * InstanceHolder, and class initialization makes that creation thread-safe.
         */
        private static final TaskDispatcher2 INSTANCE = new TaskDispatcher2();

        private InstanceHolder() {
        }

        public static TaskDispatcher2 getInstance() {
            return INSTANCE;
        }
    }
}
