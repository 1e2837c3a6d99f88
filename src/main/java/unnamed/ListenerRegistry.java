package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages a set of listeners and delivers events to them.
 */
@GwtIncompatible
public final class ListenerRegistry<L> {

  private static final Logger LOGGER =
      Logger.getLogger(ListenerRegistry.class.getName());

  /**
   * An event that can be sent to a listener.
   *
   * @param <L> The type of the listener interface.
   */
  public interface ListenerEvent<L> {
    /**
     * Calls the appropriate method on the target.
     */
    void call(L target);
  }

  /**
   * Wraps a listener and queues events that will be delivered to the listener on its executor.
   */
  public static final class ListenerQueue<L> implements Runnable {
    public final L listener;

    public final Executor executor;

    @GuardedBy("this")
    public final Queue<ListenerEvent<L>> eventQueue = QueueFactory.newQueue();
    /**
     * The labels of the events being appended to {@code eventQueue}.
     */
    @GuardedBy("this")
    public final Queue<Object> labelQueue = QueueFactory.newQueue();
    /**
     * Whether a task consuming the queued events has been handed to the executor.
     */
    @GuardedBy("this")
    public boolean running;

    public ListenerQueue(L listener, Executor executor) {
      this.listener = Checks.checkNotNull(listener);
      this.executor = Checks.checkNotNull(executor);
    }

    public synchronized void enqueue(ListenerEvent<L> event, Object label) {
      eventQueue.add(event);
      labelQueue.add(label);
    }

    /**
     * Hands this queue to its executor unless it is already running.
     */
    public void schedule() {
      // Only the call that switches running on submits the runner.
      boolean scheduleEventRunner = false;
      synchronized (this) {
        if (!running) {
          running = true;
          scheduleEventRunner = true;
        }
      }
      if (scheduleEventRunner) {
        try {
          executor.execute(this);
        } catch (RuntimeException e) {
          // Let the next schedule request start a new runner
          synchronized (this) {
            running = false;
          }
          LOGGER.log(
              Level.SEVERE,
              "Exception while running callbacks for " + listener + " on " + executor,
              e);
          throw e;
        }
      }
    }

    @Override
    public void run() {
      boolean stillRunning = true;
      try {
        while (true) {
          ListenerEvent<L> nextToRun;
          Object nextLabel;
          synchronized (this) {
            Checks.checkState(running);
            nextToRun = eventQueue.poll();
            nextLabel = labelQueue.poll();
            if (nextToRun == null) {
              running = false;
              stillRunning = false;
              break;
            }
          }

          try {
            nextToRun.call(listener);
          } catch (RuntimeException e) {
            LOGGER.log(
                Level.SEVERE,
                "Exception while executing callback: "
                    + listener
                    + " "
                    + nextLabel,
                e);
          }
        }
      } finally {
        // Clear the flag if the loop was left by an exception
        if (stillRunning) {
          synchronized (this) {
            running = false;
          }
        }
      }
    }
  }

  private final List<ListenerQueue<L>> listeners =
      Collections.synchronizedList(new ArrayList<ListenerQueue<L>>());

  /** Registers a listener with an executor. */
  public void addListener(L listener, Executor executor) {
    Checks.checkNotNull(listener, "listener");
    Checks.checkNotNull(executor, "executor");
    listeners.add(new ListenerQueue<L>(listener, executor));
  }

  /** Dispatches any pending events to the listeners. */
  public void dispatchPending() {
    // Iterate by index to avoid concurrent modification exceptions.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).schedule();
    }
  }

  /**
   * Queues the given {@code event} for every listener.
   *
   * @param deducedLabel label logged together with the event
   */
  private void dispatchEvent(ListenerEvent<L> event, Object deducedLabel) {
    Checks.checkNotNull(event, "event");
    Checks.checkNotNull(deducedLabel, "label");

    synchronized (listeners) {
      for (ListenerQueue<L> queue : listeners) {
        queue.enqueue(event, deducedLabel);
      }
    }
  }

  /** Dispatches an event to all of the listeners, using the event itself as its label. */
  public void dispatch(ListenerEvent<L> event) {
    dispatchEvent(event, event);
  }

  /**
   * Dispatches an event to all of the listeners.
   *
   * @param label label for the event, used for logging
   */
  public void dispatch(ListenerEvent<L> event, String label) {
    dispatchEvent(event, label);
  }

  /** Returns the internal logger used by instances of this class. */
  public static Logger getLogger() {
    return LOGGER;
  }
}
