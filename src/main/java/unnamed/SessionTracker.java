/*
 * Splits a stream of app events into sessions and stamps each event with session data. handleEvent
 * is the entry point: it uses sessionStartTime, foreground and pausedAt to decide whether to call
 * startSession. It adds the event to the caller's list and pairs page start and end events to
 * measure play time, then finishes with fillEventInfo. startSession resets the event counter,
 * keeps a per-day session order in preferences and may add a launch event.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * 用户使用应用的一系列行为，定义为一个session
 */
public class SessionTracker {

    public final EventReporter context;
    public volatile boolean foreground; // 是否是前台
    public long pausedAt; // 进入后台的时间，单位为毫秒，0表示未在后台
    /**
     * -1 means no session yet, and the next handleEvent then starts one.
     */
    public long sessionStartTime = -1;
    public volatile String firstSessionId; // 历史上第一次的session start id

    public String sessionId; // 自定义的session，没有存本地
    public int sendCount;
    public int sessionOrder;
    public long lastSendTime; //上报时间，单位毫秒

    public String lastSessionDay;
    /**
     * Static and shared by all instances; startSession resets it to 10000, and since nextSessionNo
     * pre-increments, the first index in a session is 10001.
     */
    public static long sessionCounter; // session中事件序号
    public ScreenPageEvent lastEndEvent;
    public ScreenPageEvent lastStartEvent;

    public static long appSessionId;
    public static SessionStartEvent instance;

    public SessionTracker(EventReporter context) {
        this.context = context;
    }

    public static long nextSessionNo() {
        return ++sessionCounter;
    }

    /**
     * 构建播放数据
     */
    public synchronized Bundle buildDurationBundle(long playTime, long gap) {
        // Returns null unless play sessions are enabled, the tracker is in the foreground and not
        // paused, and more than gap ms have passed since lastSendTime. current_duration is in
        // seconds: a lastSendTime of 10000 and a playTime of 75000 give 65. The report then moves
        // lastSendTime to playTime.
        Bundle bundle = null;
        if (context.preferences.initConfig.isPlaySessionEnabled()) {
            if (isForegroundActive() && playTime - lastSendTime > gap) {
                bundle = new Bundle();
                bundle.putInt("session_no", sessionOrder);
                bundle.putInt("send_times", ++sendCount);
                bundle.putLong("current_duration", (playTime - lastSendTime) / 1000);
                bundle.putString("session_start_time", BaseEvent.DATE_FORMAT.format(new Date(sessionStartTime)));
                lastSendTime = playTime;
            }
        }
        return bundle;
    }

    public boolean isForegroundActive() {
        return foreground && pausedAt == 0;
    }


    /**
     * @param isStartOnActive 是否在前台开始
     * @return launch事件，没有开始时间时为null
     */
    public synchronized LaunchEvent startSession(BaseEvent event, ArrayList<BaseEvent> events, boolean isStartOnActive) {
        // A SessionStartEvent gives -1, so sessionStartTime stays -1, no launch event is built,
        // and the next handleEvent starts a session again.
        long now = event instanceof SessionStartEvent ? -1 : event.localTimeMs;

        sessionId = UUID.randomUUID() + "";
        // Set once, from the first foreground session, and only when no session was restored.
        if (isStartOnActive && !context.sessionRestored && TextUtils.isEmpty(firstSessionId)) {
            firstSessionId = sessionId;
        }
        // 新建一个session
        sessionCounter = 10000;
        sessionStartTime = now;
        foreground = isStartOnActive;
        pausedAt = 0L;

        if (foreground) {
            Calendar cl = Calendar.getInstance();
            // The day key joins year, zero-based month and day without separators.
            String cday = "" + cl.get(Calendar.YEAR) + cl.get(Calendar.MONTH) + cl.get(Calendar.DAY_OF_MONTH);

            AppPreferences s = context.preferences;
            // The stored day and order are loaded from preferences only when lastSessionDay is
            // still empty. A new day restarts the order at 1, the same day increments it, and both
            // values are saved back.
            if (TextUtils.isEmpty(lastSessionDay)) {
                lastSessionDay = s.sessionPrefs.getString("session_last_day", "");
                sessionOrder = s.sessionPrefs.getInt("session_order", 0);
            }
            if (!cday.equals(lastSessionDay)) {
                sessionOrder = 1;
                lastSessionDay = cday;
            } else {
                sessionOrder++;
            }
            s.sessionPrefs.edit().putString("session_last_day", cday).putInt("session_order", sessionOrder).apply();
            sendCount = 0;
        }

        LaunchEvent launchEvent = null;
        if (now != -1) {
            launchEvent = new LaunchEvent();
            launchEvent.sessionId = sessionId;
            launchEvent.background = !foreground;
            launchEvent.eventIndex = nextSessionNo();
            launchEvent.setLocalTimeMs(sessionStartTime);

            // 运行参数
            launchEvent.versionName = context.appInfo.getVersionName();
            launchEvent.versionCode = context.appInfo.getVersionCode();
            launchEvent.userId = appSessionId;
            launchEvent.userUniqueId = DeviceInfo.getUserUniqueId();
            launchEvent.abSdkVersion = DeviceInfo.getAbSdkVersion();

            //添加第一个launch事件到列表
            events.add(launchEvent);
        }
        if (DeviceInfo.level <= 0)
            DeviceInfo.level = 6;
        Logger2.debug("startSession, " + (foreground ? "fg" : "bg") + ", " + sessionId, null);
        return launchEvent;
    }

    /**
     * 执行事件前，先处理本次事件
     *
     * @return session是否重新开始
     */
    public boolean handleEvent(BaseEvent event, ArrayList<BaseEvent> events) {
        final boolean isVardValEvent = event instanceof ScreenPageEvent;
        final boolean isPlay = isPlayEvent(event); //是否要统计此次访问

        boolean late = false;
        // A session starts when none exists yet, when a page start arrives in the background, or,
        // since && binds tighter than ||, when pausedAt is set and the event comes more than
        // session_interval after it (default 30000 ms: pausedAt 100000, event at 131000 restarts)
        // or when the session start lies over 7,200,000 ms after the event time.
        if (sessionStartTime == -1) {
            //1. 第一次启动session
            startSession(event, events, isPlayEvent(event));
            late = true;
        } else {//2. 继续启动session
            //2.1 退出的状态，如果要统计播放时间
            if (!foreground && isPlay) {
                startSession(event, events, true);
                late = true;
            } else if (pausedAt != 0//
                    && event.localTimeMs > pausedAt + context.preferences.configPrefs.getLong("session_interval", 30000)
                    || sessionStartTime > event.localTimeMs + 2 * 3600 * 1000) {
                //2.2 在后台停留超过session间隔
                //2.3 session过期，超过2小时
                startSession(event, events, isPlay);
                late = true;
            }
        }

        if (isVardValEvent) {
            final ScreenPageEvent _event = (ScreenPageEvent) event;
            // A page event with unknown duration counts as a page start; clearing pausedAt and
            // setting lastSendTime makes play time count from here.
            if (_event.isDurationUnknown()) { //统计时长的。。
                lastSendTime = event.localTimeMs;
                pausedAt = 0; //不死bg=0,死了bg会被赋予最后一次事件的时间

                //添加事件
                events.add(event);

                //pair url
                if (TextUtils.isEmpty(_event.referPageKey)) {
                    ScreenPageEvent lastEvent = null;
                    // Links this page to the previous one when that page's end (time plus
                    // duration) falls under 500 ms before this event; an end event at 1000 with
                    // duration 300 ends at 1300, so an event at 1700 (a gap of 400) takes its
                    // pageKey.
                    if (lastEndEvent != null && _event.localTimeMs - lastEndEvent.localTimeMs - lastEndEvent.duration < 500) {
                        lastEvent = lastEndEvent;
                    } else if (lastStartEvent != null && _event.localTimeMs - lastStartEvent.localTimeMs - lastStartEvent.duration < 500) {
                        lastEvent = lastStartEvent;
                    }
                    if (lastEvent != null) {
                        _event.referPageKey = lastEvent.pageKey;
                    }
                }
            } else {
                //发送一个play_session
                final Bundle bundle = buildDurationBundle(event.localTimeMs, 0);
                if (bundle != null)
                    DeviceInfo.reportEvent("play_session", bundle);

                //不统计播放
                lastSendTime = 0;
                // Setting pausedAt stops buildDurationBundle from reporting and arms the
                // session_interval restart test.
                pausedAt = _event.localTimeMs;

                //添加事件
                events.add(event);

                //保存最近，发送的事件
                if (_event.pageKey.contains(":")) {
                    // Keys with a colon become lastStartEvent; other keys become lastEndEvent and
                    // clear lastStartEvent.
                    lastStartEvent = _event;
                } else {
                    lastEndEvent = _event;
                    lastStartEvent = null;
                }
            }
        } else if (!(event instanceof SessionStartEvent)) {
            events.add(event);
        }

        // 填充数据
        fillEventInfo(event);
        return late;
    }

    public static boolean isPlayEvent(final BaseEvent event) {
        if (event instanceof ScreenPageEvent) {
            final ScreenPageEvent _event = (ScreenPageEvent) event;
            return (_event).isDurationUnknown();
        }
        return false;
    }

    /**
     * Every handled event passes through here, SessionStartEvent included, so each one uses up an
     * index.
     */
    public void fillEventInfo(BaseEvent event) {
        if (event != null) {
            event.userId = appSessionId;
            event.userUniqueId = DeviceInfo.getUserUniqueId();
            event.sessionId = sessionId;
            event.eventIndex = nextSessionNo();
            event.abSdkVersion = DeviceInfo.getAbSdkVersion();
            event.networkType = context.getNetworkType();
        }
    }

    /**
     * Marker event: startSession builds no launch event for it, and handleEvent does not add it to
     * the list.
     */
    public static class SessionStartEvent extends AppEvent {
    }
}
