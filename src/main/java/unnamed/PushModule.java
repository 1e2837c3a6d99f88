/*
 * Ad display controller whose matches accepts a configuration only when it is both enabled and
 * compressed, and logs which check failed otherwise. attach registers an ActionReceiver on the
 * given context, at filter priority 1000, for one decoded action. When that action arrives, the
 * receiver calls pause() on this controller. getTaskKey returns a fixed decoded key.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class PushModule extends AdDisplayController {

    public static class ActionReceiver extends BroadcastReceiver {
        /**
         * Strong reference, so the controller stays reachable while the receiver is registered.
         */
        private final AdDisplayController listener;

        public ActionReceiver(@NonNull AdDisplayController listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook runs before any filtering, so it sees every delivered broadcast.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Null intents and intents without an action are ignored.
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if ((StringDecoder.decode("")).equals(action)) {
                    listener.pause();
                }
            }
        }

    }

    public PushModule(@NonNull ScanController logger) {
        super(logger);
    }

    @Override
    public boolean matches(ConfigState config) {
        if (!config.isEnabled()) {
            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            return false;
        }
        if (!config.isCompressed()) {
            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    @Override
    public void attach(Context appCtx) {
        IntentFilter filter = new IntentFilter();
        // A higher priority puts this receiver earlier in the delivery order of ordered
        // broadcasts.
        filter.setPriority(1000);
        filter.addAction(StringDecoder.decode(""));
        BroadcastReceiver receiver = new ActionReceiver(this);
        appCtx.registerReceiver(receiver, filter);
    }

    @Override
    public String getTaskKey() {
        return StringDecoder.decode("");
    }

}
