/*
 * Hands out permits at a set rate, either making callers wait or refusing them. The factories
 * build a SmoothRateLimiter.SmoothBursty or SmoothWarmingUp over a SleepingStopwatch and set its
 * rate, and subclasses keep the scheduling state behind the four abstract methods. Each public
 * method reads the stopwatch and computes a wait while holding one shared mutex. It then sleeps
 * after releasing the mutex, so other callers can reserve during that sleep.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Beta
@GwtIncompatible
public abstract class RateLimiter {

    private final SleepingStopwatch stopwatch;
    /**
     * Lock for all scheduling state, created lazily by getMutex. It is volatile so the
     * double-checked read sees a fully built object.
     */
    private volatile Object mutex;

    /**
     * Abstracts reading the time and sleeping, so the WithClock factories can take any clock.
     */
    public static abstract class SleepingStopwatch {
        public abstract long readMicros();

        public abstract void sleepMicrosUninterruptibly(long micros);

        public static SleepingStopwatch createFromSystemTimer() {
            return new SleepingStopwatch() {
                // The timer starts when the stopwatch is created, so readMicros counts
                // microseconds since then.
                public final MonotonicTimer timer = MonotonicTimer.createStarted();

                @Override
                public long readMicros() {
                    return timer.elapsed(TimeUnit.MICROSECONDS);
                }

                @Override
                public void sleepMicrosUninterruptibly(long micros) {
                    // Zero or negative waits return without sleeping.
                    if (micros > 0) {
                        Sleeper.sleepUninterruptibly(micros, TimeUnit.MICROSECONDS);
                    }
                }
            };
        }
    }

    public static RateLimiter create(double permitsPerSecond) {
        return createBurstyWithClock(permitsPerSecond, SleepingStopwatch.createFromSystemTimer());
    }

    public static RateLimiter createWarmingUp(double permitsPerSecond, long warmupPeriod,
                                              TimeUnit unit) {
        // A zero warmup is allowed; only negative values throw IllegalArgumentException.
        Preconditions.checkArgument(warmupPeriod >= 0,
                "warmupPeriod must not be negative: %s", warmupPeriod);

        return createWarmingUpWithClock(permitsPerSecond, warmupPeriod, unit,
                3.0, SleepingStopwatch.createFromSystemTimer());
    }

    //for test
    @VisibleForTesting
    public static RateLimiter createBurstyWithClock(double permitsPerSecond,
                                                    SleepingStopwatch stopwatch) {
        RateLimiter rateLimiter = new SmoothRateLimiter.SmoothBursty(stopwatch, 1.0);
        rateLimiter.setRate(permitsPerSecond);
        return rateLimiter;
    }

    @VisibleForTesting
    public static RateLimiter createWarmingUpWithClock(double permitsPerSecond, long warmupPeriod,
                                                       TimeUnit unit,
                                                       double coldFactor,
                                                       SleepingStopwatch stopwatch) {
        RateLimiter rateLimiter = new SmoothRateLimiter.SmoothWarmingUp(stopwatch, warmupPeriod, unit, coldFactor);
        rateLimiter.setRate(permitsPerSecond);
        return rateLimiter;
    }

    public RateLimiter(SleepingStopwatch stopwatch) {
        this.stopwatch = Preconditions.checkNotNull(stopwatch);
    }

    public final void setRate(double permitsPerSecond) {
        // Zero, negative and NaN rates throw, but positive infinity passes this check.
        Preconditions.checkArgument(permitsPerSecond > 0.0 && !Double.isNaN(permitsPerSecond), "rate must be positive");
        synchronized (getMutex()) {
            doSetRate(permitsPerSecond, stopwatch.readMicros());
        }
    }

    public final double getRate() {
        synchronized (getMutex()) {
            return doGetRate();
        }
    }

    @CanIgnoreReturnValue
    public double acquire(int permits) {
        // reserve computes the wait under the mutex, but the sleep happens outside it. The return
        // value is seconds slept: 250000 micros gives 0.25.
        long microsToWait = reserve(permits);
        stopwatch.sleepMicrosUninterruptibly(microsToWait);
        return 1D * microsToWait / TimeUnit.SECONDS.toMicros(1L);
    }

    @CanIgnoreReturnValue
    public double acquire() {
        return acquire(1);
    }

    public boolean tryAcquire() {
        return tryAcquire(1, 0, TimeUnit.MICROSECONDS);
    }

    public boolean tryAcquire(int permits) {
        return tryAcquire(permits, 0, TimeUnit.MICROSECONDS);
    }

    public boolean tryAcquire(long timeout, TimeUnit unit) {
        return tryAcquire(1, timeout, unit);
    }

    public boolean tryAcquire(int permits, long timeout, TimeUnit unit) {
        long t = unit.toMicros(timeout);
        // A negative timeout is treated as zero, which means try without waiting.
        long timeoutMicros = Math.max(t, 0);

        checkPermits(permits);
        long microsToWait;

        synchronized (getMutex()) {
            long nowMicros = stopwatch.readMicros();
            // Refuses without reserving anything when the next free time lies beyond now plus the
            // timeout. With now at 1,000,000, next free at 1,300,000 and a timeout of 200,000,
            // 1,300,000 - 200,000 = 1,100,000 is greater than now, so it returns false. A timeout
            // of 500,000 passes and the permits are reserved.
            if (!canAcquire(nowMicros, timeoutMicros)) {
                return false;
            } else {
                microsToWait = computeWaitMicros(permits, nowMicros);
            }
        }

        stopwatch.sleepMicrosUninterruptibly(microsToWait);
        return true;
    }

    public final long reserve(int permits) {
        checkPermits(permits);
        synchronized (getMutex()) {
            return computeWaitMicros(permits, stopwatch.readMicros());
        }
    }

    /**
     * Takes no lock itself; reserve and tryAcquire call it while they hold the mutex.
     */
    public final long computeWaitMicros(int permits, long nowMicros) {
        // reserveEarliestAvailable books the permits and returns their ticket time. A ticket at
        // 1,200,000 with now at 1,000,000 means a wait of 200,000 micros, and a ticket already in
        // the past gives 0.
        long nextFreeTicketMicros = reserveEarliestAvailable(permits, nowMicros);

        return Math.max(nextFreeTicketMicros - nowMicros, 0);
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "RateLimiter[stableRate=%3.1fqps]", getRate());
    }

    private boolean canAcquire(long nowMicros, long timeoutMicros) {
        return nextFree(nowMicros) - timeoutMicros <= nowMicros;
    }

    private static void checkPermits(int permits) {
        // Zero and negative permit counts throw IllegalArgumentException.
        Preconditions.checkArgument(permits > 0, "Requested permits (%s) must be positive", permits);
    }

    private Object getMutex() {
        // Double-checked locking on this: the fast path reads the volatile field once, and only
        // the first callers synchronize to create the lock object.
        Object mut = mutex;
        if (mut == null) {
            synchronized (this) {
                mut = mutex;
                if (mut == null) {
                    mutex = mut = new Object();
                }
            }
        }

        return mut;
    }

    /**
     * This class calls the four hooks only while holding the mutex, passing any current time it
     * read under that lock.
     */
    public abstract void doSetRate(double permitsPerSecond, long nowMicros);

    public abstract long nextFree(long nowMicros);

    public abstract double doGetRate();

    public abstract long reserveEarliestAvailable(int permits, long nowMicros);

}
