/*
 * Collects event fields into one JSONObject through chained with* calls and hands it to the
 * Reporter queue under a fixed event key when report() is called. Each setter writes one fixed key
 * and returns this; a failed put is logged, not thrown, so the chain continues. Setting a field
 * twice keeps the last value.
 */
package unnamed;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventParamsBuilder {
    private final JSONObject params;

    /**
     * Private so instances come only from create(), each with its own empty params object.
     */
    private EventParamsBuilder() {
        this.params = new JSONObject();
    }

    public static EventParamsBuilder create() {
        return new EventParamsBuilder();
    }

    public static final String PARAM_KEY_1 = StringDecoder.decode("");
    public static final String PARAM_KEY_2 = StringDecoder.decode("");
    public static final String PARAM_KEY_3 = StringDecoder.decode("");
    public static final String PARAM_KEY_4 = StringDecoder.decode("");
    public static final String PARAM_KEY_5 = StringDecoder.decode("");
    public static final String PARAM_KEY_6 = StringDecoder.decode("");
    public static final String PARAM_KEY_7 = StringDecoder.decode("");
    public static final String PARAM_KEY_8 = StringDecoder.decode("");
    public static final String PARAM_KEY_9 = StringDecoder.decode("");

    public static final String PARAM_KEY_10 = StringDecoder.decode("");

    public static final String PARAM_KEY_11 = StringDecoder.decode("");

    public static final String PARAM_KEY_12 = StringDecoder.decode("");

    private static final String EVENT_KEY = StringDecoder.decode("");
    private static final String KEY_NAME = StringDecoder.decode("");
    private static final String KEY_SOURCE_TYPE = StringDecoder.decode("");
    private static final String KEY_ACTION = StringDecoder.decode("");
    private static final String KEY_TIMESTAMP = StringDecoder.decode("");


    /**
     * The log tag is InsideGuideService's tag followed by a decoded suffix.
     */
    private static final String LOG_TAG = InsideGuideService.TAG + StringDecoder.decode("");

    public EventParamsBuilder withTimestamp(long timestamp) {
        try {
            params.put(KEY_TIMESTAMP, timestamp);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public EventParamsBuilder withAction(String action) {
        try {
            // With Android's JSONObject a null action removes the key rather than storing null;
            // the same holds for source type and name.
            params.put(KEY_ACTION, action);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public EventParamsBuilder withSourceType(String sourceType) {
        try {
            params.put(KEY_SOURCE_TYPE, sourceType);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public EventParamsBuilder withName(String name) {
        try {
            params.put(KEY_NAME, name);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    /**
     * Passes the builder's own params without copying, so later with* calls on this builder change
     * that same object, and a second report() calls enqueueEvent with it again.
     */
    public void report() {
        Reporter.getInstance(GuideUtils.getContext()).enqueueEvent(EVENT_KEY, params);
    }
}
