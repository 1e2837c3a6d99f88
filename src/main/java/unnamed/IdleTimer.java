/*
 * Measures time spent on two specific tabs and reports it through AnalyticsReporter, with one
 * event name per tab. Callers feed it lifecycle and touch signals. onTabChanged stamps the tab's
 * start time, and onActivityPaused and onSceneChanged queue a report of elapsed time. Touch events
 * arm or disarm a 300000 ms idle timeout that reports a fixed duration. Every report runs on the
 * main-thread handler, which reads currentTab and currentScene when the message is handled, not
 * when it is sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

/**
 * 空闲计时调度器
 */

public class IdleTimer {
    private static volatile IdleTimer instance = null;
    /**
     * Message codes for the handler: scene change, pause and idle timeout.
     */
    private final int msgSceneChanged = 0;
    private final int msgPaused = 1;
    private final int msgIdleTimeout = 2;
    private final String firstTabEvent = StringDecoder.decode("");
    private final String secondTabEvent = StringDecoder.decode("");
    /**
     * Keys compared against currentTab and currentScene; any other key gives an empty event name
     * and zero duration, so nothing is reported for it.
     */
    private final String firstTab = StringDecoder.decode("");
    private final String secondTab = StringDecoder.decode("");
    private String currentTab = "";
    private String currentScene = "";
    /**
     * Set at construction and reset by onTabChanged and onActivityResumed.
     */
    private long firstTabStartTime = System.currentTimeMillis();
    private long secondTabStartTime = System.currentTimeMillis();
    private final Handler handler;

    private IdleTimer() {
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                String event = "";
                long duration = 0;
                // A scene is looked up among the tab keys, so a scene change reports only when the
                // scene equals one of the two tab keys.
                if (msgSceneChanged == what) {
                    event = valueForKey(currentScene);
                    duration = elapsedSince(currentScene);
                } else if (msgPaused == what) {
                    event = valueForKey(currentTab);
                    duration = elapsedSince(currentTab);
                } else if (msgIdleTimeout == what) {
                    event = valueForKey(currentTab);
                    // The idle timeout reports the full 300000 rather than a measured time.
                    duration = 300000L;
                }
                // Skips empty event names and zero durations. For example, with firstTab started
                // at 1000 and a pause handled at 61000, firstTabEvent is reported with "60000".
                if (!TextUtils.isEmpty(event) && duration != 0) {
                    AnalyticsReporter.report(event, String.valueOf(duration));
                }
            }
        };
    }

    /**
     * Returns 0 for any key other than the two tabs, which suppresses the report.
     */
    private long elapsedSince(String key) {
        if (firstTab.equals(key)) {
            return System.currentTimeMillis() - firstTabStartTime;
        }
        if (secondTab.equals(key)) {
            return System.currentTimeMillis() - secondTabStartTime;
        }
        return 0;
    }

    /**
     * Double-checked locking on the volatile field builds the single instance once, even under
     * concurrent first calls.
     */
    public static IdleTimer get() {
        if (instance == null) {
            synchronized (IdleTimer.class) {
                if (instance == null) {
                    instance = new IdleTimer();
                }
            }
        }
        return instance;
    }

    private String valueForKey(String key) {
        return firstTab.equals(key) ? firstTabEvent : (secondTab.equals(key) ? secondTabEvent : "");
    }

    /**
     * 300秒无操作上报一次
     */
    private void scheduleTimeout() {
        // cancelTimeout removes every queued timeout message at once.
        handler.sendEmptyMessageDelayed(msgIdleTimeout,
                300000L);
    }

    private void cancelTimeout() {
        handler.removeMessages(msgIdleTimeout);
    }

    /**
     * Queues an immediate report of currentTab's elapsed time.
     */
    private void timeoutSuffix() {
        handler.sendEmptyMessage(msgPaused);
    }

    /**
     * Queues an immediate report of currentScene's elapsed time.
     */
    private void timeoutPrefix() {
        handler.sendEmptyMessage(msgSceneChanged);
    }

    private void startTimer(String key) {
        if (firstTab.equals(key)) {
            firstTabStartTime = System.currentTimeMillis();
        } else if (secondTab.equals(key)) {
            secondTabStartTime = System.currentTimeMillis();
        }
    }

    public void onSceneChanged(String scene) {
        currentScene = scene;
        // The pending idle timeout is cancelled before the scene report is queued.
        cancelTimeout();
        timeoutPrefix();
    }

    public void onTabChanged(String tab) {
        currentTab = tab;
        // Only the two known tabs have a start time to reset; any other tab is stored but never
        // timed.
        startTimer(tab);
    }

    public void onTouchEvent(MotionEvent ev) {
        // A press cancels the idle timer and a release rearms it, so the timeout fires only after
        // 300000 ms with no new press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            cancelTimeout();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            scheduleTimeout();
        }
    }

    /**
     * Resets both tab clocks, then arms the idle timeout only when the current tab is one of the
     * two timed tabs.
     */
    public void onActivityResumed() {
        cancelTimeout();
        secondTabStartTime = System.currentTimeMillis();
        firstTabStartTime = System.currentTimeMillis();
        boolean eligible =
                firstTab.equals(currentTab) || secondTab.equals(currentTab);
        if (eligible) {
            scheduleTimeout();
        }
    }

    public void onActivityPaused() {
        // Cancelling first keeps the idle timeout from firing while paused; then the current tab's
        // time is reported.
        cancelTimeout();
        timeoutSuffix();
    }
}
