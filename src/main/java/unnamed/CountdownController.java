/*
 * One-shot countdown: activate schedules a task on a fresh Timer that, after
 * callback.getElapsedMillis() milliseconds, marks the controller expired and calls callback.resume
 * unless it was cancelled meanwhile. deactivate stops the timer. isActive reports expiry, so it is
 * true only after the task has fired and before the next activate or deactivate.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownController implements Switchable {
    private Timer timer;
    private boolean cancelled = false;
    private boolean expired = false;
    private final TickSource callback;

    public CountdownController(@NonNull TickSource callback) {
        this.callback = callback;
    }

    @Override
    public boolean isActive() {
        return this.expired;
    }

    @Override
    public void activate() {
        try {
            if (this.timer != null) {
                this.cancelled = true;
                this.timer.cancel();
                this.timer.purge();
                this.timer = null;
            }
            this.timer = new Timer();
            this.expired = false;
            this.cancelled = false;
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CountdownController.this.expired = true;
                    if (!CountdownController.this.cancelled) {
                        CountdownController.this.callback.resume();
                    }
                }
            }, this.callback.getElapsedMillis());
        } catch (Exception e) {
            // Scheduling failures, such as a negative delay, are logged rather than thrown.
            LogUtils.loge(StringDecoder.decode(""), e);
        }
    }

    @Override
    public void deactivate() {
        this.expired = false;
        if (this.timer != null) {
            // Setting cancelled before cancelling lets a task that is already running skip resume.
            this.cancelled = true;
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
    }
}
