/*
 * Publish and subscribe hub keyed by message number: handlers register for a number, and
 * sendMessage posts a separate copy of the message to each handler registered for message.what.
 * sendEvent, sendEventMessage and notifyHandlers all end in sendMessage. CopyOnWriteArrayList lets
 * a send loop over a list while handlers are added or removed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 组件基类：按消息号登记 Handler，发出的消息分发给登记了该消息号的每个 Handler
 */
public class BaseComponent {
    private final Map<Integer, List<Handler>> handlers = new ConcurrentHashMap<>();

    public void registerHandler(int what, Handler handler) {
        if (handler == null) {
            return;
        }
        // Creates the list the first time a message number is registered; the list stays in the
        // map after its last handler is removed.
        List<Handler> list = handlers.get(what);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            handlers.put(what, list);
        }
        // A handler registered twice for one number still gets each message only once.
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public void unregisterHandler(int what, Handler handler) {
        List<Handler> list = handlers.get(what);
        if (list != null) {
            list.remove(handler);
        }
    }

    protected void sendMessage(Message message) {
        List<Handler> list = handlers.get(message.what);
        if (list == null) {
            return;
        }
        for (Handler handler : list) {
            // Each handler needs its own Message from obtain, because one Message instance can be
            // queued only once; setTarget points the copy at this handler.
            Message copy = Message.obtain(message);
            copy.setTarget(handler);
            handler.sendMessage(copy);
        }
    }

    protected void sendEventMessage(Message message) {
        sendMessage(message);
    }

    protected void sendEvent(int what) {
        Message message = new Message();
        message.what = what;
        sendMessage(message);
    }

    public void destroy() {
        // Drops every registration; sendMessage then finds no list and returns.
        handlers.clear();
    }

    protected void notifyHandlers(Message message) {
        sendMessage(message);
    }

    /**
     * 取消该 Handler 对所有消息号的登记
     */
    public void removeHandler(Handler handler) {
        for (List<Handler> list : handlers.values()) {
            list.remove(handler);
        }
    }
}
