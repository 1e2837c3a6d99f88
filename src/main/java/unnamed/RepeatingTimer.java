/*
 * Runs a task on a Handler after an initial delay and then every period. It stores in shared
 * preferences whether the delayed first tick has ever happened. Once that flag is set, later
 * starts, even in a new process, skip the initial delay and wait one period instead. schedule must
 * be called before start, since the handler reads task, delay and period.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class RepeatingTimer {
    private static final int MSG_START = 1;
    private static final int MSG_RESET = 0;
    private static final int MSG_RESUME = 2;
    private static final int MSG_TICK = 3;

    private Runnable task;
    private long delay;
    private long period;

    /**
     * Created on the constructing thread, so that thread needs a Looper, and the task runs on it.
     */
    private Handler handler = new TimerHandler();
    private SharedPrefs preferences = new SharedPrefs(SceneAdSdk.getApplication(), StringDecoder.decode(""));

    private boolean finished = preferences.getBoolean(StringDecoder.decode(""), false);
    private boolean stopped = true;

    public void schedule(Runnable task, long delay, long period) {
        this.task = task;
        this.delay = delay;
        this.period = period;
        start();
    }

    public void start() {
        // Repeated start calls while already running post nothing, so no second tick chain begins.
        if (stopped) {
            if (!finished) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        stopped = false;
    }

    public void stop() {
        handler.removeMessages(MSG_TICK);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        stopped = true;
    }

    /**
     * Runs the task now on the caller's thread with ticking cancelled; start must be called again
     * to resume the period.
     */
    public void runAndFinish() {
        stop();
        task.run();
        if (!finished) {
            markFinished();
        }
    }

    private void markFinished() {
        finished = true;
        preferences.putBoolean(StringDecoder.decode(""), finished);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public class TimerHandler extends Handler {
        private TimerHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET: {
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                }
                case MSG_START: {
                    Message tickMsg = Message.obtain();
                    tickMsg.what = MSG_TICK;
                    // Tags this tick so the handler can tell the first tick from the periodic
                    // ones, whose arg1 is 0. If delay is 0, every tick matches. If delay is above
                    // Integer.MAX_VALUE, the cast truncates it and no tick matches.
                    tickMsg.arg1 = (int) delay;
                    sendMessageDelayed(tickMsg, delay);
                    break;
                }
                case MSG_RESUME: {
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                }
                case MSG_TICK: {
                    task.run();

                    // the first tick after the initial delay carries the delay in arg1
                    if (msg.arg1 == delay) {
                        markFinished();
                    }

                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
