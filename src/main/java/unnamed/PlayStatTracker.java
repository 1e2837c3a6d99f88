/*
 * startPlay resets every counter for a new game. Each DOWN or MOVE touch adds the gap since the
 * previous touch, provided that gap is under a minute. Once the total reaches the threshold, every
 * qualifying touch replaces the pending report on the main-thread handler, so at most one report
 * is ever scheduled. When that report runs, it sends a snapshot through ReportBuilder and
 * ReportSender, adds the snapshot's seconds to reportedSeconds, and clears the running counters if
 * the game is still the same. reportNow flushes the pending report straight away.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

/**
 * 小游戏游玩统计
 * 后台超过1分钟不累计游戏时长，前台有用户触摸事件并且不小于5秒钟报告一次
 */
public class PlayStatTracker {

    private static final long IDLE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(1);

    /**
     * When this is 0, the first touch's delta equals the whole uptime. Unless uptime is under a
     * minute, that first touch only sets the baseline and adds no time.
     */
    private long lastTickTime = 0;//上次累计时间
    private long playTimeMs = 0;//累计的游玩时间
    private String gameId = "";
    private String gameName = "";

    private Handler handler = new Handler(Looper.getMainLooper());
    private int reportedSeconds = 0;//上次已经上报的游玩时长（单位：秒）
    private Runnable pendingReport;

    public static PlayStatTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        private static final PlayStatTracker INSTANCE = new PlayStatTracker();

        public static PlayStatTracker getInstance() {
            return INSTANCE;
        }
    }

    public synchronized void onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return;
        }
        tick();
    }

    public synchronized void startPlay(String gameId, String gameName) {
        Log.i("gamesdk_playstat", "start play " + gameName);
        this.gameId = gameId;
        this.gameName = gameName;
        this.playTimeMs = 0;
        this.lastTickTime = 0;
        this.reportedSeconds = 0;
    }

    private void tick() {
        if (TextUtils.isEmpty(gameName)) {
            Log.e("gamesdk_playstat", "missed info " + gameName);
            return;
        }
        final long now = SystemClock.uptimeMillis();
        // For example, touches 3000 ms apart add 3000 ms. A 90-second gap adds nothing, and the
        // following gap is counted from this touch.
        long delta = now - lastTickTime;
        if (delta < IDLE_TIMEOUT_MS) {
            playTimeMs += delta;
        }
        lastTickTime = now;

        if (playTimeMs < TimeUnit.SECONDS.toMillis(5)) return; // report threshold = 5s

        // Each qualifying touch cancels the previous report and schedules a new one 10 s later
        // with the current total. A report therefore fires only after 10 s without a qualifying
        // touch.
        handler.removeCallbacks(pendingReport);
        // The snapshot fixes id, name and whole seconds at this moment. For example, 12700 ms
        // becomes 12.
        final PlayRecord record = new PlayRecord(gameId, gameName, (int) (playTimeMs / 1000));
        pendingReport = new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(gameName, record.gameName)) {//如果停留期游戏没变，则把游玩时长清零
                    lastTickTime = 0;
                    playTimeMs = 0;
                    pendingReport = null;//置空
                }
                new ReportBuilder()
                        .setExtra("")
                        .setGameId(ParamEncoder.encode(record.gameId))
                        .setGameName(record.gameName)
                        .setPlayTime(record.seconds)
                        .report();//上报游戏时长

                ReportSender.reportPlayTime(record.gameName, record.seconds);

                reportedSeconds += record.seconds;
            }
        };
        handler.postDelayed(pendingReport, 10000);
    }

    public synchronized int getTotalSeconds() {
        // Adds the reported seconds to the whole seconds still accumulating. For example, 30
        // reported plus 7400 ms pending gives 37.
        return reportedSeconds + (int) (playTimeMs / 1000);
    }

    /**
     * Cancels the scheduled copy and runs the pending report on the caller's thread, so it is not
     * sent twice.
     */
    public synchronized void reportNow() {
        if (pendingReport != null) {
            Log.i("gamesdk_playstat", "report now");
            handler.removeCallbacks(pendingReport);
            pendingReport.run();
        }
    }

    public class PlayRecord {
        public int seconds;
        public String gameId;
        public String gameName;

        public PlayRecord(String gameId, String gameName, int seconds) {
            this.gameId = gameId;
            this.gameName = gameName;
            this.seconds = seconds;
        }
    }
}
