/*
 * Relays every JsBridgeCallback event to all registered listeners through one lazily created
 * shared instance. The listeners live in a CopyOnWriteArraySet, so they can be added or removed
 * while an event is being delivered without breaking the loop. The set also keeps each listener
 * only once.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher implements JsBridgeCallback {
    public static volatile EventDispatcher instance;
    public final CopyOnWriteArraySet<JsBridgeCallback> listeners = new CopyOnWriteArraySet<>();

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onMethodCall(String method, String data, String callbackId) {
        // Iterates over a snapshot of the set, so a listener added during delivery receives only
        // later events. An exception thrown by one listener stops delivery to the ones after it.
        for (JsBridgeCallback listener : listeners) {
            listener.onMethodCall(method, data, callbackId);
        }
    }

    @Override
    public void onCallback(String error, String data) {
        for (JsBridgeCallback listener : listeners) {
            listener.onCallback(error, data);
        }
    }

    @Override
    public void onPageResult(boolean from, JSONObject data) {
        for (JsBridgeCallback listener : listeners) {
            listener.onPageResult(from, data);
        }
    }

    @Override
    public void onOpenPage(boolean isTpl, String pageID, String path, String data, String param, String tid, String cookie) {
        for (JsBridgeCallback listener : listeners) {
            listener.onOpenPage(isTpl, pageID, path, data, param, tid, cookie);
        }
    }

    @Override
    public void onAdResult(boolean from, JSONObject data) {
        for (JsBridgeCallback listener : listeners) {
            listener.onAdResult(from, data);
        }
    }

    /**
     * Null is ignored, and adding the same listener twice has no effect because the set holds
     * unique entries.
     */
    public void addListener(JsBridgeCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(JsBridgeCallback listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

}
