/*
 * A process-wide registry keeps a list of change callbacks and invokes them on demand. All list
 * access is synchronized on the single instance, which Holder creates on the first getInstance
 * call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {
    public static final class Holder {
        private static final CallbackRegistry INSTANCE = new CallbackRegistry();

        public static CallbackRegistry getInstance() {
            return INSTANCE;
        }
    }

    public interface Callback2 {
        void onChanged();
    }

    public static CallbackRegistry getInstance() {
        return Holder.getInstance();
    }

    private List<Callback2> listeners = new ArrayList();

    private CallbackRegistry() {
    }

    /**
     * Null and already registered callbacks are ignored, so each callback fires once per
     * notification.
     */
    public synchronized void addListener(Callback2 callback) {
        if (!(callback == null || this.listeners.contains(callback))) {
            this.listeners.add(callback);
        }
    }

    public synchronized void clearListeners() {
        this.listeners.clear();
    }

    /**
     * Callbacks run in registration order while the lock is held, so add or clear calls from other
     * threads wait until every callback returns.
     */
    public synchronized void notifyListeners() {
        for (Callback2 callback : this.listeners) {
            if (callback != null) {
                callback.onChanged();
            }
        }
    }
}
