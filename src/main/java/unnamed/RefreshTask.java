/*
 * Periodic step for a TimerView host: it takes the adapter's delay for the current item and
 * reschedules itself while the view is visible, active and unpaused. A negative delay stops the
 * host instead.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class RefreshTask extends TimerTaskBase {

    public RefreshTask(final TimerView host) {
        super(host);
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public void execute() {

        long delay = host.adapter.getDelay(host.item);
        if (delay >= 0) {

            host.nextTime = SystemClock.uptimeMillis() + delay;

            if (host.isVisible() && host.active && !host.paused) {
                // Drops any pending run first so only one copy of this task stays queued.
                host.scheduler.remove(this);
                host.scheduled = host.scheduler.schedule(this, delay, TimeUnit.MILLISECONDS);
            }

            // 到达最后一项时按下次时间发送消息
            if (!host.entries.isEmpty() && host.getCurrentIndex() == host.adapter.getCount() - 1) {
                host.handler.sendEmptyMessageAtTime(host.nextWhat(), host.nextTime);
            }

        } else {
            host.nextTime = Long.MIN_VALUE;
            host.active = false;
        }

        // Queues message -1 for immediate delivery only when none is pending, so repeated runs add
        // no duplicates.
        if (host.isVisible() && !host.handler.hasMessages(-1)) {
            host.handler.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
