/*
 * Contract for logging named events that carry JSON data, plus a flush call.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonLogger {
    void logEvent(String eventName, JSONObject eventData);
    void flush();
}
