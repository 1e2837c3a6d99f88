/*
 * Collects runnable and executor pairs until drainQueue first runs, then dispatches each one once,
 * in the order added. Before draining, addListener pushes onto a linked stack under this object's
 * lock; afterwards it dispatches at once. Exceptions thrown by an executor are logged, not
 * rethrown.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

@GwtIncompatible
public final class CallbackDispatcher {

    private static final Logger LOGGER = Logger.getLogger(CallbackDispatcher.class.getName());

    @GuardedBy("this")
    private QueueNode head;

    @GuardedBy("this")
    private boolean executed;

    /**
     * Catching here lets one rejecting executor fail without stopping the rest of a drain.
     */
    private static void executeSafely(Runnable runnable, Executor executor) {
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            LOGGER.log(
                    Level.SEVERE,
                    "RuntimeException while executing runnable " + runnable + " with executor " + executor,
                    e);
        }
    }

    public void addListener(Runnable runnable, Executor executor) {
        Preconditions.checkNotNull(runnable, "Runnable was null.");
        Preconditions.checkNotNull(executor, "Executor was null.");

        synchronized (this) {
            if (!executed) {
                head = new QueueNode(runnable, executor, head);
                return;
            }
        }

        // Reached only after draining, and run outside the lock.
        executeSafely(runnable, executor);
    }

    public void drainQueue() {
        QueueNode stack;
        synchronized (this) {
            // Later calls return at once, so each queued listener runs at most once.
            if (executed) {
                return;
            }
            executed = true;

            // The stack is detached under the lock and its listeners run outside it.
            stack = head;
            head = null;
        }

        // Reverse the stack so listeners run in the order they were added
        QueueNode reversedStack = null;
        // Example: adding A, B and C builds the stack C, B, A; this loop relinks it to A, B, C.
        while (stack != null) {
            QueueNode tmp = stack.next;
            stack.next = reversedStack;
            reversedStack = stack;
            stack = tmp;
        }

        while (reversedStack != null) {
            executeSafely(reversedStack.runnable, reversedStack.executor);
            reversedStack = reversedStack.next;
        }
    }

    public static final class QueueNode {

        public final Runnable runnable;

        public final Executor executor;

        /**
         * Mutable so drainQueue can reverse the list in place.
         */
        public QueueNode next;

        public QueueNode(Runnable runnable, Executor executor, QueueNode next) {
            this.runnable = runnable;
            this.executor = executor;
            this.next = next;
        }
    }
}
