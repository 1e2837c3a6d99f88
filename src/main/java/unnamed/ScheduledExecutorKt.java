/*
 * Static forwarders that pass each scheduling request unchanged to a ListeningScheduledExecutor
 * and return the future it gives back. The four methods cover a one-shot runnable, a one-shot
 * callable, and the fixed-rate and fixed-delay periodic forms, with times in the given TimeUnit.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorKt {
  public static ScheduledFuture scheduleRunnable(ListeningScheduledExecutor executor, Runnable runnable, long delay, TimeUnit unit) {
    return executor.schedule(runnable, delay, unit);
  }
  public static ScheduledFuture scheduleCallable(ListeningScheduledExecutor executor, Callable callable, long delay, TimeUnit unit) {
    return executor.schedule(callable, delay, unit);
  }
  public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutor executor, Runnable runnable, long initialDelay, long period, TimeUnit unit) {
    return executor.scheduleAtFixedRate(runnable, initialDelay, period, unit);
  }
  public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutor executor, Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
    return executor.scheduleWithFixedDelay(runnable, initialDelay, delay, unit);
  }
}
