/*
 * Token-bucket limiting on a microsecond stopwatch. resync banks idle time as stored permits.
 * reserveEarliestAvailable spends stored permits first, charges the rest at the stable interval
 * and moves nextFreeTicketMicros forward. SmoothBursty spends stored permits for free, while
 * SmoothWarmingUp charges extra for those above a threshold, so a long-idle limiter starts slow.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.math.LongMath;

import java.util.concurrent.TimeUnit;

@GwtIncompatible
public abstract class SmoothRateLimiter extends RateLimiter {
    private long nextFreeTicketMicros;
    public double storedPermits;
    public double maxPermits;
    public double stableIntervalMicros;

    public abstract long calculateWaitMicros(double storedToSpend, double freshPermits);
    public abstract double coolDownIntervalMicros();
    public abstract void updateThrottle(double permitsPerSecond, double stableIntervalMicros);

    private SmoothRateLimiter(RateLimiter.Stopwatch stopwatch) {
        super(stopwatch);
        this.nextFreeTicketMicros = 0L;
    }

    @Override
    public final double getCostPerPermit() {
        // One second in microseconds divided by the interval: a 200,000 µs interval gives 5.0.
        return TimeUnit.SECONDS.toMicros(1L) / this.stableIntervalMicros;
    }

    @Override
    public final void doSetRate(double permitsPerSecond, long nowMicros) {
        // Resyncing first banks the permits earned at the old rate; at 5 permits per second the
        // new interval is 200,000 µs.
        resync(nowMicros);
        double stableIntervalMicros = TimeUnit.SECONDS.toMicros(1L) / permitsPerSecond;
        this.stableIntervalMicros = stableIntervalMicros;
        updateThrottle(permitsPerSecond, stableIntervalMicros);
    }

    @Override
    public final long getNextFreeTicket(long nowMicros) {
        return this.nextFreeTicketMicros;
    }

    @Override
    public final long reserveEarliestAvailable(int requiredPermits, long nowMicros) {
        resync(nowMicros);
        // The caller waits for the ticket as it stood before this request; this request's cost
        // delays the next one.
        long returnValue = this.nextFreeTicketMicros;
        double toNextFree = Math.min(requiredPermits, this.storedPermits);
        double toFuture = requiredPermits - toNextFree;
        // SmoothBursty example with a 200,000 µs interval, 1 stored permit and 3 required: the
        // stored permit costs 0 and the two fresh ones cost 400,000, which goes to
        // LongMath.OooOo0o with the old ticket.
        this.nextFreeTicketMicros = LongMath.OooOo0o(this.nextFreeTicketMicros,
                calculateWaitMicros(this.storedPermits, toNextFree) + ((long) (toFuture * this.stableIntervalMicros)));
        this.storedPermits -= toNextFree;
        return returnValue;
    }

    // Adds the permits accumulated since the next free ticket, capped at maxPermits.
    public void resync(long nowMicros) {
        // With a 200,000 µs cool-down and 500,000 µs of idle time past the ticket, 2.5 permits are
        // added.
        if (nowMicros > this.nextFreeTicketMicros) {
            this.storedPermits = Math.min(this.maxPermits, this.storedPermits + ((nowMicros - this.nextFreeTicketMicros) / coolDownIntervalMicros()));
            this.nextFreeTicketMicros = nowMicros;
        }
    }

    public static final class SmoothBursty extends SmoothRateLimiter {
        public final double coldFactor;

        public SmoothBursty(RateLimiter.Stopwatch stopwatch, double maxBurstSeconds) {
            super(stopwatch);
            // Holds the burst length in seconds; multiplied by the rate it gives maxPermits, so
            // 1.0 s at 5 per second stores up to 5 permits.
            this.coldFactor = maxBurstSeconds;
        }

        @Override
        public long calculateWaitMicros(double storedPermitsToSpend, double freshPermits) {
            return 0L;
        }

        @Override
        public double coolDownIntervalMicros() {
            return this.stableIntervalMicros;
        }

        @Override
        public void updateThrottle(double permitsPerSecond, double stableIntervalMicros) {
            double oldMaxPermits = this.maxPermits;
            this.maxPermits = this.coldFactor * permitsPerSecond;
            if (oldMaxPermits == Double.POSITIVE_INFINITY) {
                this.storedPermits = this.maxPermits;
            } else {
                // Stored permits keep their share of the cap, so 2 of 4 becomes 5 of 10; a zero
                // old cap starts the store empty.
                this.storedPermits = oldMaxPermits != 0.0d ? (this.storedPermits * this.maxPermits) / oldMaxPermits : 0.0d;
            }
        }
    }

    public static final class SmoothWarmingUp extends SmoothRateLimiter {
        private double coldFactor;
        private double slope;
        private final long warmupPeriodMicros;
        private double thresholdPermits;

        public SmoothWarmingUp(RateLimiter.Stopwatch stopwatch, long warmupPeriod, TimeUnit timeUnit, double coldFactor) {
            super(stopwatch);
            this.warmupPeriodMicros = timeUnit.toMicros(warmupPeriod);
            this.coldFactor = coldFactor;
        }

        // Permits above the threshold cost a linearly growing wait; the rest cost the stable interval.
        @Override
        public long calculateWaitMicros(double storedPermitsToSpend, double freshPermits) {
            double storedPermitsToWarmup = storedPermitsToSpend - this.thresholdPermits;
            long warmupPart = 0;
            if (storedPermitsToWarmup > 0.0d) {
                double permitsToTake = Math.min(storedPermitsToWarmup, freshPermits);
                // This is the trapezoid between the waits at both ends. With the example values,
                // 10 stored and 3 to spend give waits of 600,000 and 360,000, so 960,000 × 3 / 2 =
                // 1,440,000 µs.
                warmupPart = (long) ((tokensToWaitTime(storedPermitsToWarmup) + tokensToWaitTime(storedPermitsToWarmup - permitsToTake)) * permitsToTake / 2.0d);
                freshPermits -= permitsToTake;
            }
            return warmupPart + ((long) (this.stableIntervalMicros * freshPermits));
        }

        private double tokensToWaitTime(double storedPermitsToWarmup) {
            return this.stableIntervalMicros + (storedPermitsToWarmup * this.slope);
        }

        @Override
        public double coolDownIntervalMicros() {
            // With the example values, 2,000,000 / 10 returns one permit per 200,000 µs of idle
            // time.
            return this.warmupPeriodMicros / this.maxPermits;
        }

        @Override
        public void updateThrottle(double permitsPerSecond, double stableIntervalMicros) {
            double oldMaxPermits = this.maxPermits;
            double coldIntervalMicros = this.coldFactor * stableIntervalMicros;
            double warmupPermits = (this.warmupPeriodMicros * 0.5d) / stableIntervalMicros;
            this.thresholdPermits = warmupPermits;
            // Example: a 2,000,000 µs warm-up, a 200,000 µs interval and a cold factor of 3 give
            // threshold 5, maxPermits 4,000,000 / 800,000 + 5 = 10 and slope 400,000 / 5 = 80,000.
            this.maxPermits = ((this.warmupPeriodMicros * 2.0d) / (stableIntervalMicros + coldIntervalMicros)) + warmupPermits;
            this.slope = (coldIntervalMicros - stableIntervalMicros) / (this.maxPermits - this.thresholdPermits);
            if (oldMaxPermits == Double.POSITIVE_INFINITY) {
                this.storedPermits = 0.0d;
            } else {
                // A zero old cap starts the store full, so a new limiter begins cold; an infinite
                // old cap starts it empty.
                this.storedPermits = oldMaxPermits != 0.0d ? (this.storedPermits * this.maxPermits) / oldMaxPermits : this.maxPermits;
            }
        }
    }
}
