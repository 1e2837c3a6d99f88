/*
 * Static report methods taking an event and an optional source; each body is empty, so calls have
 * no effect.
 */
package unnamed;

/**
 * 统计事件上报。统计 SDK 不在本工程内，上报不做任何记录。
 */
public class EventReporter {

    public static void reportEvent(String event) {
    }

    public static void reportEvent(String event, String source) {
    }

    public static void reportEventWithSource(String event, String source) {
    }
}
