/*
 * Shared instance that builds a JSON object with a single value entry; buildParams and
 * buildLongParams give the same result.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 行为上报（triggerBehavior）的参数
 */
public class BehaviorParamsBuilder {

    public static final BehaviorParamsBuilder INSTANCE = new BehaviorParamsBuilder();

    public JSONObject buildParams(String value) {
        return build(value);
    }

    public JSONObject buildLongParams(String value) {
        return build(value);
    }

    private JSONObject build(String value) {
        JSONObject params = new JSONObject();
        try {
            // The catch is needed only because put declares a checked exception; a null value
            // removes the key and leaves an empty object.
            params.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
