/*
 * Configures the SensorsData analytics SDK and routes app events and properties into it through
 * static methods. initSensors picks a server URL, initializes the shared SDK instance, registers
 * profile and super properties, installs a callback and a listener that schedule flushes, and
 * turns on auto-tracking. enableTracking switches collection on, calls identify with a channel key
 * and loads remote config, whose fastjson properties are sanitized and registered as super
 * properties. sanitizeProperties and isValidPropertyName record rejected or truncated entries in a
 * shared static issues list, which loadRemoteConfig later sends as events. The remaining public
 * methods build small org.json objects and pass them to track or registerSuperProperties.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAnalyticsHelper {

    private static final String TAG = SensorsAnalyticsHelper.class.getSimpleName();

    /**
     * Storage key for the flag that makes initSensors call profileSetOnce only on the first run.
     */
    private static final String profileSetOnceKey = StringDecoder.decode("");

    private static final String defaultValue = StringDecoder.decode("");

    /**
     * Mutable pair of a property key and a message describing why that property was rejected or
     * changed; instances collect in issues.
     */
    public static class IssueRecord {
        private String key;
        private String message;

        public IssueRecord(String key, String message) {
            this.key = key;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String getKey() {
            return key;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }


    /**
     * Shared static list, appended by isValidPropertyName and sanitizeProperties and read by
     * getIssues and loadRemoteConfig; nothing in this class removes entries, so they build up
     * across calls.
     */
    private static List<IssueRecord> issues = new ArrayList<>();
    /**
     * Rule for property names; matches() tests the whole name, ignoring case.
     */
    private static final Pattern namePattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    /**
     * Registers one super property holding the given value; if put throws a JSONException, it is
     * printed and nothing is registered.
     */
    public static void registerStringProperty(String prdChannel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), prdChannel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry to sanitizeProperties, turning a fastjson object into the org.json object that
     * registerSuperProperties takes.
     */
    public static JSONObject toSensorsProperties(com.alibaba.fastjson.JSONObject properties) {
        return sanitizeProperties(properties);
    }

    /**
     * Returns the live issues list itself, not a copy, typed as a raw List; loadRemoteConfig casts
     * it back to List<IssueRecord>.
     */
    public static List getIssues() {
        return issues;
    }

    /**
     * A null or empty name is recorded under a fixed issue key, and a name that fails namePattern
     * is recorded under its own name; each rejection adds one issue and returns false.
     */
    private static boolean isValidPropertyName(String name) {
        if (name == null || name.length() < 1) {
            issues.add(new IssueRecord(StringDecoder.decode(""), StringDecoder.decode("")));
            return false;
        }
        if (!namePattern.matcher(name).matches()) {
            issues.add(new IssueRecord(name, StringDecoder.decode("") + name + StringDecoder.decode("")));
            return false;
        }
        return true;
    }

    /**
     * Switches collection on, calls identify with the key from ChannelKeyProvider, then starts the
     * remote config load, whose success handler registers more super properties.
     */
    public static void enableTracking(Context context) {
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(ChannelKeyProvider.getChannelKey(context));
        loadRemoteConfig(context);
    }

    /**
     * Enables auto-tracking for app start, app end and screen views, plus fragment screen views;
     * any exception is printed and initialization continues.
     */
    private static void enableAutoTrack2() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only entries with valid names and accepted value types into a new org.json object.
     * For example, a 9000-character String under an ordinary key exceeds 8191, so the source entry
     * is replaced by its first 8191 characters plus a suffix and an issue is recorded; an entry
     * whose value is a Map is dropped with an issue.
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject properties) {
        // Prepare the object to send
        JSONObject sanitized = new JSONObject();

        // A null input yields an empty object rather than null, so callers can register the result
        // directly.
        if (properties == null) {
            return sanitized;
        }

        for (String key : properties.keySet()) {
            // isValidPropertyName has already recorded the issue, so the key is just skipped.
            if (!isValidPropertyName(key)) {
                continue;
            }

            try {

                Object value = properties.get(key);

                // Only strings, numbers, arrays, booleans and dates are accepted
                if (value instanceof CharSequence || value instanceof Number
                        || value instanceof JSONArray || value instanceof Boolean
                        || value instanceof Date) {
                    // One specific key gets a limit of 16382 characters; every other key is
                    // limited to 8191.
                    if (StringDecoder.decode("").equals(key)) {
                        // Only String values are length-checked; other CharSequence types are
                        // never truncated.
                        if (value instanceof String && ((String) value).length() > 16382) {
                            properties.put(key, ((String) value).substring(0, 16382) + StringDecoder.decode(""));
                            issues.add(new IssueRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                        }
                    } else {
                        if (value instanceof String && ((String) value).length() > 8191) {
                            properties.put(key, ((String) value).substring(0, 8191) + StringDecoder.decode(""));
                            DebugLog.d(StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode(""));
                            issues.add(new IssueRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                        }
                    }
                    sanitized.put(key, value);
                } else {
                    // Unsupported types are dropped. A null value also reaches this branch, but
                    // its toString() throws, so the catch below records it with the shorter
                    // message instead.
                    issues.add(new IssueRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                }

            } catch (Exception e) {
                // Omit this key in the revised properties
                issues.add(new IssueRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("")));
            }
        }
        return sanitized;
    }

    /**
     * Builds the SDK options and initializes the shared instance, then adds properties, callbacks
     * and auto-tracking. isDataCollectEnabled chooses between calling enableTracking and disabling
     * collection in the options; isLogEnabled is set in the options and again on the instance near
     * the end.
     */
    public static void initSensors(final Application application, boolean isDataCollectEnabled, boolean isLogEnabled) {

        // The server URL comes from the statistics service: the debug URL in the test environment,
        // the release URL otherwise.
        SAConfigOptions sensorsOptions = new SAConfigOptions(
                DebugConfig.isTestEnvironment() ?
                        ProviderRouter.getInstance().getStatisticsService().getDebugServerUrl() :
                        ProviderRouter.getInstance().getStatisticsService().getReleaseServerUrl());
        sensorsOptions.enableHeatMap(true);
        sensorsOptions.enableLog(isLogEnabled);

        if (isDataCollectEnabled) {
            enableTracking(application);
        } else {
            sensorsOptions.disableDataCollect();
        }

        SensorsDataAPI.sharedInstance(application, sensorsOptions);

        // The channel here comes from ChannelReader, while enableTracking calls identify with the
        // key from ChannelKeyProvider.
        String channelKey = ChannelReader.getChannel(application);
        // Any exception in this block is swallowed silently, so the puts and registrations after
        // it never happen.
        try {

            JSONObject profileJson = new JSONObject();
            profileJson.put(StringDecoder.decode(""), ProviderRouter.getInstance().getStatisticsService().getAppKey());
            profileJson.put(StringDecoder.decode(""), channelKey);
            profileJson.put(StringDecoder.decode(""), AppUtils.getAppName());

            // The flag defaults to true, so the first run sends profileSetOnce and then stores
            // false, and later runs skip it; if an earlier put throws, the flag stays unchanged.
            if (MmkvStore.getBoolean(profileSetOnceKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profileJson);
                MmkvStore.putBoolean(profileSetOnceKey, false);
            }

            // This set holds the channel twice under separate keys, and the version code twice:
            // once as a String and once as a number.
            JSONObject superProperty = new JSONObject();
            superProperty.put(StringDecoder.decode(""), ProviderRouter.getInstance().getStatisticsService().getAppKey());
            superProperty.put(StringDecoder.decode(""), channelKey);
            superProperty.put(StringDecoder.decode(""), !TextUtils.isEmpty(ApiParams.getExtraId()));
            superProperty.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());
            superProperty.put(StringDecoder.decode(""), DeviceUtils.getDeviceId());
            superProperty.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperty.put(StringDecoder.decode(""), channelKey);
            superProperty.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperty.put(StringDecoder.decode(""), 303);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (Exception e) {

        }

        // The callback returns true for every event; its only other work is a flush that two event
        // names trigger at most once per day of year.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    // Day of year runs from 1 to 366 and the stored value defaults to 0, so the
                    // first matching event after install always flushes; for example, a stored 45
                    // with today being 46 flushes and stores 46.
                    long currentDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    long lastDate = MmkvStore.getInt(StringDecoder.decode(""), 0);
                    // Once per day, flush the pending events
                    if (currentDate != lastDate) {
                        // EventUploader flushes at once and the SDK's own flush runs 300 ms later
                        // on a background thread; the day is stored right away, without waiting
                        // for either flush.
                        EventUploader.getInstance(application).flush();
                        ThreadUtils2.postBackgroundDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300);
                        MmkvStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                return true;
            }
        });

        // Flushes the SDK one second after a single event name is tracked; the login, logout,
        // reset and identify hooks do nothing.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventInfo) {
                try {
                    // getString throws JSONException when the key is absent; that case is printed
                    // and no flush is scheduled.
                    String eventName = eventInfo.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        ThreadUtils2.postBackgroundDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void resetAnonymousId() {

            }

            @Override
            public void identify() {

            }
        });


        // Applies the log setting again on the initialized instance, then turns on auto-tracking,
        // the installation event, React Native auto-tracking and the heat map, in that order.
        SensorsDataAPI.sharedInstance().enableLog(isLogEnabled);
        enableAutoTrack2();
        trackInstallationEvent();
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    /**
     * Does nothing for a null context; otherwise asks EventUploader for remote config, using the
     * application context.
     */
    private static void loadRemoteConfig(Context context) {
        if (context == null) return;
        EventUploader.getInstance(context.getApplicationContext()).loadConfig(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                // The remote fields are sanitized before registration, which may add entries to
                // issues.
                SensorsDataAPI.sharedInstance().registerSuperProperties(SensorsAnalyticsHelper.toSensorsProperties(data));

                // Two seconds later, on a background thread, each recorded issue is sent as its
                // own event; one JSONObject is reused, with both keys overwritten before each
                // track call, and a JSONException ends the loop.
                ThreadUtils2.postBackgroundDelayed(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        for (SensorsAnalyticsHelper.IssueRecord issue : (List<IssueRecord>) getIssues()) {
                            jsonObject.put(StringDecoder.decode(""), issue.getKey());
                            jsonObject.put(StringDecoder.decode(""), issue.getMessage());
                            trackEvent2(StringDecoder.decode(""), jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // On failure, only the code and message are written to the debug log; no
                // properties are registered.
                DebugLog.d(StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMessage);
            }
        });
    }

    /**
     * Works like registerStringProperty, but registers a boolean value under its own key.
     */
    public static void registerBooleanProperty(boolean on) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), on);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Null views are ignored; otherwise the view is passed to the SDK's showUpX5WebView with true.
     */
    public static void enableX5WebView(WebView x5WebView) {
        if (x5WebView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(x5WebView, true);
        }
    }


    /**
     * Sends an event with the content, the entry type and a third property set to an empty String;
     * if a put fails, the error is printed and the event is still sent with whatever properties
     * were put.
     */
    public static void trackCustomEvent(String content, String entryType) {

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), content);
            properties.put(StringDecoder.decode(""), entryType);
            properties.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsHelper.trackEvent2(StringDecoder.decode(""), properties);
    }

    /**
     * Tracks the action, the activity id only when it is not empty, and the OS API level as a
     * String; a JSONException skips the track call.
     */
    public static void trackVersionedEvent(String action, String activityId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), action);
            if (!StringUtils.isEmpty(activityId)) {
                properties.put(StringDecoder.decode(""), activityId);
            }
            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared track path: an empty or null name sends nothing, and a null property object is
     * replaced with an empty one.
     */
    public static void trackEvent2(String eventName, JSONObject jsonObject) {
        if (TextUtils.isEmpty(eventName)) return;
        if (jsonObject == null) jsonObject = new JSONObject();
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
    }

    /**
     * Records the installation event with the SDK under a decoded event name.
     */
    private static void trackInstallationEvent() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    /**
     * Follows the same steps as trackVersionedEvent; its keys and event name come from separate
     * decode calls.
     */
    public static void trackVersionedEventAlt(String action, String activityId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), action);
            if (!StringUtils.isEmpty(activityId)) {
                properties.put(StringDecoder.decode(""), activityId);
            }
            properties.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
