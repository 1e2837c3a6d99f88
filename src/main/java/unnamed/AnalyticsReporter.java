/*
 * Static entry points for business events. Every method body is empty, so a call with any
 * arguments, null included, returns at once and records, sends or throws nothing. Several names
 * are overloaded with String parameters only, so the argument count alone picks the overload.
 */
package unnamed;

/**
 * 业务埋点上报入口。埋点 SDK 不在本工程内，上报不做任何记录。
 */
public class AnalyticsReporter {

    public static void report(String event) {
    }

    public static void report(String event, String value, String tag) {
    }

    public static void reportAppEvent(String event) {
    }

    public static void reportClick(String event) {
    }

    public static void reportValue(String event, String value) {
    }

    public static void reportFirstLaunch(boolean isFirst) {
    }

    public static void track(String event, String value) {
    }

    public static void trackEvent(String event, String value) {
    }

    public static void reportEvent(String event) {
    }

    /**
     * The two-String reportClick takes a page and an element; a single String resolves to the
     * event form instead.
     */
    public static void reportClick(String page, String element) {
    }

    public static void reportClose(String page, String element) {
    }

    public static void reportState(String event, String state) {
    }

    /**
     * Two-String reportEvent; a single String resolves to reportEvent(event).
     */
    public static void reportEvent(String event, String value) {
    }

    public static void reportWidgetEvent(String event, String action, String tag) {
    }

    /**
     * trackEvent has one-, two- and three-String forms, and each resolves by argument count to an
     * equally empty body.
     */
    public static void trackEvent(String event, String value, String tag) {
    }

    public static void trackClick(String page, String element) {
    }

    public static void trackSimpleEvent(String event) {
    }

    public static void action(String event, String element, String value) {
    }

    public static void event(String event) {
    }

    public static void trackAppPage(String event, String element, String appName) {
    }

    public static void trackBoostResult(String event, String element, String appName) {
    }

    public static void trackButtonClick(String page, String element, String value) {
    }

    public static void trackCleanResult(String event, String element, String appName) {
    }

    /**
     * duration is a long, so int arguments widen to it automatically.
     */
    public static void trackDurationEvent(String event, String from, String page, long duration) {
    }

    public static void trackExit(String event, String element, String value) {
    }

    public static void trackFlag(String flag) {
    }

    public static void trackHome(String event, String element, String entry, String value) {
    }

    public static void trackHomeEntry(String event, String element, String entry, String value) {
    }

    /**
     * Same parameter list as trackStayTime; since both are empty, choosing one over the other
     * changes nothing at runtime.
     */
    public static void trackPageDuration(String event, String appName, String page, long duration) {
    }

    public static void trackPageView(String page) {
    }

    public static void trackResult(String event, String element, String value) {
    }

    public static void trackSingleEvent(String event) {
    }

    public static void trackSourceEvent(String event, String element, String from) {
    }

    public static void trackStay(String event, String element, String value) {
    }

    public static void trackStayTime(String event, String appName, String page, long duration) {
    }

    public static void trackEvent(String event) {
    }

    /**
     * Three-String trackClick; two Strings resolve to the page-and-element form.
     */
    public static void trackClick(String page, String element, String value) {
    }

    public static void reportOpen(String page) {
    }

    public static void reportView(String page) {
    }

    public static void trackDuration(String event, String result, long duration, String network) {
    }
}
