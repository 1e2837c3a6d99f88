/*
 * Extends the standard scheduled executor with listener-aware scheduling: each Listenable method
 * returns a ListenableScheduledFuture for the task, while the overridden standard methods narrow
 * their return to a raw ScheduledFuture.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 加上监听者的ScheduledExecutor
 *
 * @see ListenableScheduledFuture
 */
@Beta
@GwtIncompatible
public interface ListeningScheduledExecutor extends ScheduledExecutorService, ListeningExecutor {

    /**
     * Runnable variant; the wildcard leaves the future's result type open.
     */
    ListenableScheduledFuture<?> scheduleListenable(Runnable runnable, long delay, TimeUnit timeUnit);

    <V> ListenableScheduledFuture<V> scheduleListenable(Callable<V> callable, long delay, TimeUnit timeUnit);

    @Override
    ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit);

    @Override
    ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit);

    /**
     * Listenable counterpart of scheduleAtFixedRate below, taking the same initial delay and time
     * unit.
     */
    ListenableScheduledFuture<?> scheduleAtFixedRateListenable(Runnable command, long initialDelay, long delay, TimeUnit unit);

    @Override
    ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit);

    ListenableScheduledFuture<?> scheduleWithFixedDelayListenable(Runnable command, long initialDelay, long delay, TimeUnit unit);

    @Override
    ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit);


}
