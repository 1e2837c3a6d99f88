/*
 * Fans Activity lifecycle events out to registered ActivityListener objects from one process-wide
 * instance. The first getInstance call picks the event source. On API 14 and up it registers
 * Application.ActivityLifecycleCallbacks. Below that it swaps the ActivityThread's Instrumentation
 * for a subclass that forwards each call and then reports it. Both sources end in the static
 * dispatchX methods, which call a private notifyX. notifyX wraps the listener call in a
 * ListenerAction and hands it to dispatch, which copies the listener set under its lock and calls
 * each listener outside the lock.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;

public class ActivityLifecycleMonitor {

    /**
     * Created lazily by getInstance; once it is set, the Context passed to later calls is ignored.
     */
    private static ActivityLifecycleMonitor instance;
    /**
     * Guarded by its own monitor in addListener, removeListener and dispatch. Adding an equal
     * listener twice keeps one entry, so that listener is notified once per event.
     */
    private HashSet<ActivityListener> listeners = new HashSet<>();

    /**
     * Callbacks a listener receives, one per lifecycle step, run on whichever thread delivers the
     * event. An exception thrown by one is reported, and the remaining listeners for that event
     * are skipped.
     */
    public interface ActivityListener {
        void onCreate(Activity activity, Bundle state);

        void onStart(Activity activity);

        void onResume(Activity activity);

        void onPause(Activity activity);

        void onSaveInstanceState(Activity activity, Bundle outState);

        void onStop(Activity activity);

        void onDestroy(Activity activity);
    }

    /**
     * Static entry point shared by both event sources. self is the monitor whose listeners receive
     * the event; the anonymous callbacks pass ActivityLifecycleMonitor.this.
     */
    public static void dispatchCreate(ActivityLifecycleMonitor self, Activity activity, Bundle state) {
        self.notifyCreate(activity, state);
    }

    public static void dispatchStart(ActivityLifecycleMonitor self, Activity activity) {
        self.notifyStart(activity);
    }

    public static void dispatchResume(ActivityLifecycleMonitor self, Activity activity) {
        self.notifyResume(activity);
    }

    public static void dispatchPause(ActivityLifecycleMonitor self, Activity activity) {
        self.notifyPause(activity);
    }

    public static void dispatchDestroy(ActivityLifecycleMonitor self, Activity activity) {
        self.notifyDestroy(activity);
    }

    public static void dispatchStop(ActivityLifecycleMonitor self, Activity activity) {
        self.notifyStop(activity);
    }

    public static void dispatchSaveInstanceState(ActivityLifecycleMonitor self, Activity activity, Bundle outState) {
        self.notifySaveInstanceState(activity, outState);
    }

    /**
     * One listener call captured as an object, so dispatch can run the same snapshot-and-report
     * loop for all seven events.
     */
    public interface ListenerAction {
        void apply(ActivityListener l);
    }

    /**
     * Exactly one event source is registered, chosen by SDK level. If either registration fails,
     * the failure is reported and the monitor never emits events.
     */
    private ActivityLifecycleMonitor(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerLifecycleCallbacks(context);
        } else {
            registerInstrumentation(context);
        }
    }

    /**
     * Synchronized so that concurrent first calls construct the monitor, and therefore register
     * hooks, only once.
     */
    public static synchronized ActivityLifecycleMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityLifecycleMonitor(context);
        }
        return instance;
    }

    private void registerInstrumentation(Context context) {
        try {
            UsageDatabase.init(context);
            Object activityThread = UsageDatabase.getActivityThread();
            // The current Instrumentation is read before the replacement is written, so the
            // replacement can forward to it. If this value is null, only the base-class step and
            // the dispatch run.
            final Object instrumentation = ReflectUtils.getFieldValue(activityThread, "mInstrumentation");

            // 替换 ActivityThread 的 Instrumentation，先转发给原对象再分发回调
            ReflectUtils.setFieldValue(activityThread, "mInstrumentation", new Instrumentation() {
                @Override
                public void callActivityOnCreate(Activity activity, Bundle state) {
                    // Every override takes the same three steps. First it calls the captured
                    // object's method of the same name by reflection, ignoring anything that
                    // throws. Then it runs the base Instrumentation method, and last it notifies
                    // the listeners, so listeners see the event only after both calls have
                    // returned.
                    if (null != instrumentation) {
                        try {
                            ReflectUtils.invokeMethod(instrumentation, "callActivityOnCreate", activity, state);
                        } catch (Throwable ignored) {}
                    }
                    super.callActivityOnCreate(activity, state);
                    dispatchCreate(ActivityLifecycleMonitor.this, activity, state);
                }

                @Override
                public void callActivityOnDestroy(Activity activity) {
                    if (null != instrumentation) {
                        try {
                            ReflectUtils.invokeMethod(instrumentation, "callActivityOnDestroy", activity);
                        } catch (Throwable ignored) {}
                    }
                    super.callActivityOnDestroy(activity);
                    dispatchDestroy(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void callActivityOnPause(Activity activity) {
                    if (null != instrumentation) {
                        try {
                            ReflectUtils.invokeMethod(instrumentation, "callActivityOnPause", activity);
                        } catch (Throwable ignored) {}
                    }
                    super.callActivityOnPause(activity);
                    dispatchPause(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void callActivityOnResume(Activity activity) {
                    if (null != instrumentation) {
                        try {
                            ReflectUtils.invokeMethod(instrumentation, "callActivityOnResume", activity);
                        } catch (Throwable ignored) {}
                    }
                    super.callActivityOnResume(activity);
                    dispatchResume(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
                    if (null != instrumentation) {
                        try {
                            ReflectUtils.invokeMethod(instrumentation, "callActivityOnSaveInstanceState", activity, outState);
                        } catch (Throwable ignored) {}
                    }
                    super.callActivityOnSaveInstanceState(activity, outState);
                    dispatchSaveInstanceState(ActivityLifecycleMonitor.this, activity, outState);
                }

                @Override
                public void callActivityOnStart(Activity activity) {
                    if (null != instrumentation) {
                        try {
                            ReflectUtils.invokeMethod(instrumentation, "callActivityOnStart", activity);
                        } catch (Throwable ignored) {}
                    }
                    super.callActivityOnStart(activity);
                    dispatchStart(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void callActivityOnStop(Activity activity) {
                    if (null != instrumentation) {
                        try {
                            ReflectUtils.invokeMethod(instrumentation, "callActivityOnStop", activity);
                        } catch (Throwable ignored) {}
                    }
                    super.callActivityOnStop(activity);
                    dispatchStop(ActivityLifecycleMonitor.this, activity);
                }
            });
        }catch (Throwable exception) {
            // Any failure from init up to the field write is reported as fatal. If the failure
            // comes before the write, the replacement is never installed and listeners get no
            // events on these SDK levels.
            ErrorReporter.getInstance().reportFatal(exception);
        }
    }

    private void registerLifecycleCallbacks(Context context) {
        try {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    // Unlike the Instrumentation path, nothing is forwarded here; each callback
                    // only dispatches to the listeners.
                    dispatchCreate(ActivityLifecycleMonitor.this, activity, bundle);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    dispatchDestroy(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    dispatchPause(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    dispatchResume(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    dispatchSaveInstanceState(ActivityLifecycleMonitor.this, activity, bundle);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    dispatchStart(ActivityLifecycleMonitor.this, activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    dispatchStop(ActivityLifecycleMonitor.this, activity);
                }
            });
        } catch (Throwable exception) {
            ErrorReporter.getInstance().reportFatal(exception);
        }
    }

    /**
     * Held strongly until removeListener is called with an equal object.
     */
    public void addListener(ActivityListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    /**
     * Removal matches by equals and hashCode. A listener removed during a dispatch still receives
     * the event in progress, because dispatch iterates a copy taken before the loop.
     */
    public void removeListener(ActivityListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }


    /**
     * The arguments are final so the ListenerAction can hand them to every listener. The other six
     * notify methods differ only in which listener method they call.
     */
    private void notifyCreate(final Activity activity, final Bundle state) {
        dispatch(new ListenerAction() {
            @Override
            public void apply(ActivityListener l) {
                l.onCreate(activity, state);
            }
        });
    }

    private void notifyStart(final Activity activity) {
        dispatch(new ListenerAction() {
            @Override
            public void apply(ActivityListener l) {
                l.onStart(activity);
            }
        });
    }

    private void notifyResume(final Activity activity) {
        dispatch(new ListenerAction() {
            @Override
            public void apply(ActivityListener l) {
                l.onResume(activity);
            }
        });
    }

    private void notifyPause(final Activity activity) {
        dispatch(new ListenerAction() {
            @Override
            public void apply(ActivityListener l) {
                l.onPause(activity);
            }
        });
    }

    private void notifyDestroy(final Activity activity) {
        dispatch(new ListenerAction() {
            @Override
            public void apply(ActivityListener l) {
                l.onDestroy(activity);
            }
        });
    }

    private void notifyStop(final Activity activity) {
        dispatch(new ListenerAction() {
            @Override
            public void apply(ActivityListener l) {
                l.onStop(activity);
            }
        });
    }

    private void notifySaveInstanceState(final Activity activity, final Bundle outState) {
        dispatch(new ListenerAction() {
            @Override
            public void apply(ActivityListener l) {
                l.onSaveInstanceState(activity, outState);
            }
        });
    }

    private void dispatch(ListenerAction action) {
        try {
            ActivityListener[] notificationSnapshot;
            synchronized (listeners) {
                // Copying to an array under the lock lets the callbacks run without holding it.
                // For example, a listener that calls removeListener on itself in onDestroy changes
                // the set, not the array being iterated, so no ConcurrentModificationException
                // occurs.
                notificationSnapshot = listeners.toArray(new ActivityListener[listeners.size()]);
            }

            for (ActivityListener l : notificationSnapshot) {
                // A HashSet accepts one null element, as from addListener(null); it is skipped
                // here instead of throwing.
                if (null == l) continue;
                action.apply(l);
            }
        } catch (Throwable ex) {
            // A throw from any listener ends the loop, so listeners later in the unordered
            // snapshot miss that event. The error is reported as fatal and is not propagated into
            // the framework callback.
            ErrorReporter.getInstance().reportFatal(ex);
        }
    }

}
