/*
 * Wraps a CountDownTimer that starts as soon as it is built and, for five seconds, calls the
 * consumer with 0 every 500 ms; stop cancels it.
 */
package unnamed;

import android.os.CountDownTimer;

import com.annimon.stream.function.IntConsumer;

import java.util.concurrent.TimeUnit;

public class TickTimer {
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private TickTimer(IntConsumer onTick) {
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is not forwarded; each tick passes 0.
                onTick.accept(0);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    public static TickTimer start(IntConsumer onTick) {
        return new TickTimer(onTick);
    }

    public void stop() {
        if (timer == null) {
            return;
        }

        timer.cancel();
    }
}
