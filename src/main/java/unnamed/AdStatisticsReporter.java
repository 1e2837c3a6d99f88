/*
 * Reports ad and analytics events by two routes. The request and custom-event methods build
 * parameter maps, wrap the tag in a SceneAdRequest where needed, and hand everything to the
 * AdEventReporter singleton obtained from the AppContextHolder context. reportEventValue instead
 * gathers device info, remembers the event in static fields, logs it when debugging is on, and
 * sends it to MobclickAgent. addDeviceInfo attaches the device-info JSON to a caller's map under a
 * fixed key.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lorvaria.base.CommonApp;
import com.umeng.analytics.MobclickAgent;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdStatisticsReporter {

    /**
     * Tag used for every debug log line written by reportEventValue.
     */
    private static final String logTag = StringDecoder.decode("");
    /**
     * Read once when the class loads, so changing the debug flag later has no effect on logging
     * here.
     */
    private static final boolean debugEnabled = DebugFlags.isDebugEnabled();

    /**
     * Overwritten by each reportEventValue call that gets past building device info, so these hold
     * only the most recent event.
     */
    private static String lastEventName;
    private static String lastEventLabel;
    private static String lastEventExtra;

    /**
     * The status passed to reportAdStatus is fixed at 1, and the map carries only appName and
     * adType.
     */
    public static void requestAdWithParams(String tag, String appName, String sdkName, String adType) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), appName);
        params.put(StringDecoder.decode(""), adType);

        AdEventReporter.getInstance(AppContextHolder.getContext())
                .reportAdStatus(new SceneAdRequest(tag), sdkName, appName, 1, params);
    }

    /**
     * Passes no extra parameters; the caller's status goes straight through.
     */
    public static void requestAd(int status, String tag, String adName, String adPositionId) {
        AdEventReporter.getInstance(AppContextHolder.getContext())
                .reportAdShown(new SceneAdRequest(tag), adPositionId, adName, status, null);
    }

    public static void reportCustomEvent(int status, String rewordName, String adName, String tag, int isAdVideo) {
        Map<String, Object> params = new HashMap<>();

        params.put(StringDecoder.decode(""), status);
        params.put(StringDecoder.decode(""), isAdVideo);

        params.put(StringDecoder.decode(""), rewordName);
        params.put(StringDecoder.decode(""), tag);

        AdEventReporter.getInstance(AppContextHolder.getContext()).reportEventWithMap(StringDecoder.decode(""), params);
    }

    /**
     * Any exception, including one from building device info, is caught and logged, so callers
     * never see a failure.
     */
    public static void reportEventValue(String eventId, String primaryKey, String secondKey) {
        try {
            Application context = CommonApp.getInstance().getApplication();

            JSONObject dystem_info_j = ReportHelper.buildDeviceInfo(context);

            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), eventId);
            params.put(StringDecoder.decode(""), primaryKey);
            // secondKey is added to params only when non-empty.
            if (secondKey != null && !TextUtils.isEmpty(secondKey)) {
                params.put(StringDecoder.decode(""), secondKey);
            }

            HashMap<String, JSONObject> s = new HashMap<>();
            s.put(StringDecoder.decode(""), dystem_info_j);

            String log = StringDecoder.decode("") + eventId +
                    StringDecoder.decode("") + primaryKey;

            lastEventName = eventId;
            lastEventLabel = primaryKey;
            lastEventExtra = secondKey;

            if (debugEnabled) {
                Log.i(logTag, StringDecoder.decode("") + eventId +
                        StringDecoder.decode("") + primaryKey + StringDecoder.decode("") + secondKey);

                Log.i(logTag, StringDecoder.decode("") + log);
            }

            HashMap<String, String> values = new HashMap<>();
            values.put(StringDecoder.decode(""), primaryKey);
            // Unlike params above, this map always gets a secondKey entry, even when it is null or
            // empty.
            values.put(StringDecoder.decode(""), secondKey);
            // The last argument records a value of 1 for each event.
            MobclickAgent.onEventValue(context, eventId, values, 1);

        } catch (Exception e) {
            Log.i(StringDecoder.decode(""), e.toString());
        }
    }


    public static void addDeviceInfo(String eventId, Map data) {
        try {
            Application context = CommonApp.getInstance().getApplication();
            // Without an Application nothing is added and the method returns quietly.
            if (context == null) {
                return;
            }

            JSONObject dystem_info_j = ReportHelper.buildDeviceInfo(context);

            if (data == null) {
                data = new HashMap<>();
            }

            data.put(StringDecoder.decode(""), dystem_info_j);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addDeviceInfoDefault(String eventId) {
        addDeviceInfo(eventId, null);
    }
}
