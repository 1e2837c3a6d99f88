/*
 * Registers a receiver for the system's once-a-minute time tick and forwards each tick to a
 * BatteryScreenController's updateTime. The held receiver links register to unregister and also
 * marks whether one is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class TimeTickReceiverManager implements LifecycleListener2 {
    private BatteryScreenController listener;
    private BroadcastReceiver timeTickReceiver;

    public TimeTickReceiverManager(BatteryScreenController listener) {
        this.listener = listener;
    }

    @Override
    public void register(Context context) {
        // A second register without an unregister in between does nothing, so the receiver is
        // never registered twice.
        if (timeTickReceiver != null) return;
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Hands the broadcast to the analytics helper before any filtering.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent == null) return;
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) return;

                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    if (listener != null) {
                        listener.updateTime();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        context.registerReceiver(timeTickReceiver, intentFilter);
    }

    @Override
    public void unregister(Context context) {
        if (context != null && timeTickReceiver != null) {
            context.unregisterReceiver(timeTickReceiver);
            timeTickReceiver = null;
        }
        // Cleared even when nothing was registered. A later register still works, but ticks then
        // reach no listener.
        listener = null;
    }
}
