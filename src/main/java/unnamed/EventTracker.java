/*
 * Static hooks for events, pages and start/end marks; each body is empty, so any call order is
 * accepted.
 */
package unnamed;

/**
 * 事件/页面埋点与耗时打点。埋点 SDK 不在本工程内，上报不做任何记录。
 */
public class EventTracker {

    public static void trackEvent(String event) {
    }

    public static void trackPage(String page) {
    }

    public static void markStart(String event) {
    }

    public static void markEnd(String event) {
    }
}
