/*
 * Builds analytics event records and turns them into JSON. forAd gathers ad fields and extension
 * fields from an AdEvent and hands them to create, while every instance records its creation time
 * and debug info as it is constructed. toJson adds app info at serialization time. JSON and lookup
 * failures are swallowed, so callers get a partial object rather than an exception.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class StatsEvent {

    private String eventId;
    private String eventType;
    private JSONObject eventInfo;
    /**
     * Milliseconds stored as a string, captured at construction, not when toJson runs.
     */
    private String eventTime = "" + System.currentTimeMillis();
    private JSONObject eventExt;
    /**
     * Field initializers run inside the private constructor, before create assigns the other
     * fields.
     */
    private JSONObject debugInfo = buildDebugInfo();
    private JSONObject userInfo;

    private StatsEvent() { }

    public static StatsEvent forAd(AdEvent event) {
        JSONObject adInfo = buildAdInfo(event);
        JSONObject extInfo = buildExtInfo(event);

        StatsEvent statsEvent = StatsEvent.create(
                event.getEventId(), "ad", adInfo, extInfo, null);
        return statsEvent;
    }

    public static StatsEvent create(String eventIdCp, String type,
                                    JSONObject info, JSONObject ext,
                                    JSONObject user) {
        StatsEvent event = new StatsEvent();
        event.eventId = eventIdCp;
        event.eventType = type;
        event.eventInfo = info;
        event.eventExt = ext;
        event.userInfo = user;
        return event;
    }

    private JSONObject buildDebugInfo() {
        JSONObject debug = new JSONObject();
        try {
            debug.put("is_debug", (SdkSettings.isDebug()) ? 1 : 0);
            debug.put("self_aid", SdkIdentity.selfAid);
            debug.put("host_aid", DeviceInfo.getHostAid());
        } catch (Throwable ignored) { }
        return debug;
    }

    /**
     * Event entries go in first and global entries second, so on a duplicate key the global value
     * wins; a failure ends only the loop in its own try block, keeping entries already added.
     */
    private static JSONObject buildExtInfo(AdEvent event) {
        Map<String, Object> map1 = event.getExtMap();
        Map<String, Object> map2 = GlobalExtParams.getAll();

        JSONObject json = new JSONObject();
        try {
            if (map1 != null && map1.size() > 0) {
                for (Map.Entry<String, Object> entry : map1.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable ignored) { }

        try {
            if (map2 != null && map2.size() > 0) {
                for (Map.Entry<String, Object> entry : map2.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable ignored) { }
        return json;
    }

    private static JSONObject buildAdInfo(AdEvent event) {
        JSONObject info = new JSONObject();
        try {
            info.put("statisticssdk_ad_id", event.getAdId());
            info.put("ad_placement_id", event.getAdPlacementId());
            // Null values become empty strings so the key stays present, since putting null into a
            // JSONObject removes the key instead.
            info.put("ad_operate", event.getAdOperate() == null ? "" : event.getAdOperate());
            info.put("ad_type", event.getAdType());
            info.put("ad_resource_type", event.getAdResourceType());
            info.put("ad_adn", event.getAdAdn() == null ? "" : event.getAdAdn());
            // A known flag becomes 1 or 0; an unknown flag becomes an empty string.
            info.put("if_price", event.getIfPrice() == null ? "" : (event.getIfPrice() ? 1 : 0));
            info.put("ad_price", event.getAdPrice());
            info.put("ad_union_type", event.getAdUnionType() == null ? "" : event.getAdUnionType());
            info.put("ad_third_sdk_version", event.getAdThirdSdkVersion());
            info.put("statisticssdk_first_channel", event.getFirstChannel() == null ? "" : event.getFirstChannel());
            info.put("statisticssdk_second_channel", event.getSecondChannel());
        } catch (Exception e) {
        }
        // The assembled info is logged on every call, whether or not a put failed.
        SdkLogger.log("UROIStatsSdk", "onAdEvent", info);
        return info;
    }

    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("event_id_cp", eventId);
            data.put("event_type", eventType);
            data.put("event_info", eventInfo);
            data.put("event_ext", eventExt);
            data.put("user_info", userInfo);
            data.put("event_time", eventTime);
            data.put("debug_info", debugInfo);
            data.put("app_info", AppInfoHolder.getAppInfo());
        } catch (Throwable ignored) { }
        return data;
    }

}
