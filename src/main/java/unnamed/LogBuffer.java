/*
 * Process-wide bounded queues of events and strings, each guarded by its own list's monitor.
 * drainLogs moves every pending event to the caller's list at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class LogBuffer {
    public static final LinkedList<BaseEvent> logQueue = new LinkedList<>();
    public static final LinkedList<String> textQueue = new LinkedList<>();

    public static int drainLogs(ArrayList<BaseEvent> output) {
        synchronized (logQueue) {
            int size = logQueue.size();
            output.addAll(logQueue);
            logQueue.clear();
            return size;
        }
    }

    public static void addLog(BaseEvent event) {
        synchronized (logQueue) {
            // At 301 entries one is dropped before adding, so the event queue tops out at 301.
            if (logQueue.size() > 300) {
                logQueue.poll();
            }
            logQueue.add(event);
        }
    }

    public static void addTexts(String[] texts) {
        synchronized (textQueue) {
            // Only one oldest string is dropped, but the whole array is added, so this queue can
            // grow past 301.
            if (textQueue.size() > 300) {
                textQueue.poll();
            }
            textQueue.addAll(Arrays.asList(texts));
        }
    }
}
