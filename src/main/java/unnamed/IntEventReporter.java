/*
 * Builds a small JSON object of int properties and sends it as a tracked event through the
 * TRACK_EVENTS_MAP singleton. Each report method puts its values under keys produced by
 * StringDecoder.decode. It prints and swallows any JSONException, then still sends the event, so a
 * failed put yields an event with fewer properties rather than no event. The nested interfaces
 * only hold int constants that callers can pass as codes and types.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * int 类型事件统计上报
 */
public class IntEventReporter {

    public interface ResultCode {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    public interface ActionType {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
    }

    public interface EventType2 {
        int EVENT_1 = 1;
        int EVENT_2 = 2;
        int EVENT_3 = 3;
        int EVENT_4 = 4;
        int EVENT_6 = 6;
        int EVENT_5 = 5;
    }

    /**
     * Sends a single int property with no range check, so any int is passed through, including
     * values outside ResultCode.
     */
    public static void reportIntStat(int code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TRACK_EVENTS_MAP.getInstance().trackWithProperties(StringDecoder.decode(""), jsonObject);
    }

    public static void reportIntPairStat(int type, int code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), code);
            jsonObject.put(StringDecoder.decode(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TRACK_EVENTS_MAP.getInstance().trackWithProperties(StringDecoder.decode(""), jsonObject);
    }

    public static void reportIntPairEvent(int type, int code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), code);
            jsonObject.put(StringDecoder.decode(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TRACK_EVENTS_MAP.getInstance().trackWithProperties(StringDecoder.decode(""), jsonObject);
    }
}
