/*
 * Collects static tracking entry points in many shapes: a bare event, varargs key-value lists, a
 * JSONObject of properties, screens, pairs, clicks, entries, page shows and states. Every method
 * body is empty, so arguments are neither read nor checked. Null, empty or odd-length varargs are
 * all accepted without error, and nothing is kept between calls.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件上报。统计 SDK 不在本工程内，上报不做任何记录。
 */
public class EventTracker3 {

    public static void track(String event) {
    }

    public static void trackEvent(String event, String... keyValues) {
    }

    public static void trackProperty(String event, String key, String value) {
    }

    public static void reportEvent(String event, JSONObject properties) {
    }

    public static void reportEventParams(String event, String... keyValues) {
    }

    public static void reportScreen(String screen) {
    }

    public static void reportPair(String first, String second) {
    }

    public static void trackAdClosed(String position) {
    }

    public static void trackClick(String page, String element, String value) {
    }

    public static void trackClickEvent(String event, String element, String value, String from) {
    }

    public static void trackEntry(String event, String state) {
    }

    public static void trackPageShow(String page, String from) {
    }

    public static void trackResultClick(String event, String element, String value, String from) {
    }

    public static void trackState(String event, String state) {
    }

    public static void trackStateEvent(String event, String state) {
    }
}
