/*
 * Sends Activity lifecycle events from the Application to registered ActivityCallback listeners,
 * and keeps a started-Activity count in MmkvStore to track whether the app is in the foreground.
 * register installs one Application.ActivityLifecycleCallbacks. Its create and destroy methods
 * forward to the dispatch methods. Its other methods log, record each event through LifecycleStats
 * and drive ForegroundState. Listeners live in one static list shared by every method, and
 * callbacks only arrive for events after register runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 注册了ActivityLifecycleCallbacks，分发应用各个Activity生命周期事件。
 */
public class ActivityLifecycleTracker2 {
    /**
     * Keys for the two values register resets. Only register reads these fields, and they are
     * decoded once when the class initializes.
     */
    private static final String startedCountKey = StringDecoder.decode("");
    private static final String pendingFlagKey = StringDecoder.decode("");

    /**
     * A CopyOnWriteArrayList makes each dispatch loop walk a snapshot, so a listener added or
     * removed inside a callback counts only from the next event. addListener accepts null, and the
     * loops' null checks skip it.
     */
    private static CopyOnWriteArrayList<ActivityCallback> listeners = new CopyOnWriteArrayList();

    private static void notifyCreated(Activity activity) {
        for(ActivityCallback cb : listeners)
            if(cb != null) cb.onCreated(activity);
    }

    /**
     * Each public dispatch method only forwards to its private notify loop. That loop calls the
     * matching ActivityCallback method on every non-null listener, in list order.
     */
    public static void dispatchCreated(Activity activity) {
        notifyCreated(activity);
    }

    public static void dispatchFirstStarted(Activity activity) {
        notifyFirstStarted(activity);
    }

    public static void dispatchLastStopped(Activity activity) {
        notifyLastStopped(activity);
    }

    public static void dispatchDestroyed(Activity activity) {
        notifyDestroyed(activity);
    }

    private static void notifyFirstStarted(Activity activity) {
        for(ActivityCallback cb : listeners)
            if(cb != null) cb.onFirstStarted(activity);
    }

    /**
     * The check goes by equals, so adding the same listener twice still gives one call per event.
     */
    public static void addListener(ActivityCallback cb) {
        if(!listeners.contains(cb)) listeners.add(cb);
    }

    /**
     * The reset below runs only when the package name equals the current process name, so other
     * processes keep whatever MmkvStore already holds.
     */
    public static void register(Application app) {
        // 主进程中重置启动计数与回到前台标志
        if(app.getPackageName().equals(AppUtils3.getProcessName())) {
            MmkvStore.putInt(startedCountKey, 0);
            MmkvStore.putBoolean(pendingFlagKey, false);
        }

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstances) {
                ActivityLifecycleTracker2.dispatchCreated(activity);
                LifecycleStats.record(StringDecoder.decode(""), 1);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityLifecycleTracker2.dispatchDestroyed(activity);
                LifecycleStats.record(StringDecoder.decode(""), 6);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                LifecycleStats.record(StringDecoder.decode(""), 4);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                LifecycleStats.record(StringDecoder.decode(""), 3);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                DebugSettings.setStrictMode(true);

                DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                LifecycleStats.record(StringDecoder.decode(""), 2);

                // Adds one to the stored count and rereads it. Going from 0 to 1 means the first
                // started Activity, so the app is marked foreground; a second concurrent start
                // gives 2 and changes nothing.
                MmkvStore.putInt(StringDecoder.decode(""),
                        MmkvStore.getInt(StringDecoder.decode(""), 0) +
                                1);
                if (MmkvStore.getInt(StringDecoder.decode(""), 0) == 1){
                    ForegroundState.setForeground(true);
                }

                // The stored flag is cleared before onFirstStarted is dispatched, so later starts
                // dispatch nothing while it stays false.
                if (MmkvStore.getBoolean(StringDecoder.decode(""), false)){
                    DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    MmkvStore.putBoolean(StringDecoder.decode(""), false);
                    ActivityLifecycleTracker2.dispatchFirstStarted(activity);
                    LifecycleStats.record(StringDecoder.decode(""), 11);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                LifecycleStats.record(StringDecoder.decode(""), 5);

                // Subtracts one and stores the flag as whether the count hit 0. For example, with
                // two started Activities, stopping one gives 1 and stopping the other gives 0,
                // which dispatches onLastStopped and clears foreground.
                int count = MmkvStore.getInt(StringDecoder.decode(""), 0) - 1;
                MmkvStore.putInt(StringDecoder.decode(""), count);

                MmkvStore.putBoolean(StringDecoder.decode(""), count == 0);
                if (count == 0){
                    DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    ActivityLifecycleTracker2.dispatchLastStopped(activity);
                    ForegroundState.setForeground(false);
                    LifecycleStats.record(StringDecoder.decode(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private static void notifyLastStopped(Activity activity) {
        for(ActivityCallback cb : listeners) {
            if(cb != null)
                cb.onLastStopped(activity);
        }
    }

    private static void notifyDestroyed(Activity activity) {
        for(ActivityCallback cb : listeners) {
            if(cb != null)
                cb.onActivityDestroyed(activity);
        }
    }

    /**
     * Matches by reference, unlike addListener's equals check. A callback that is not in the list
     * is ignored.
     */
    public static void removeListener(ActivityCallback cb) {
        ActivityCallback remove = null;
        for(ActivityCallback q : listeners) {
            if(cb == q) {
                remove = q;
                break;
            }
        }

        if(remove != null) {
            listeners.remove(remove);
        }
    }

    public interface ActivityCallback {
        void onCreated(Activity activity);
        /**
         * 所有 Activity 停止后，再次有 Activity 启动时回调
         */
        void onFirstStarted(Activity activity);
        /**
         * 最后一个已启动的 Activity 停止时回调
         */
        void onLastStopped(Activity activity);

        void onActivityDestroyed(Activity activity);
    }
}
