/*
 * Collects analytics events and user profile updates and hands them to EventReporter, merging
 * device-wide common properties and a stored profile into each track event. A single instance
 * comes from Holder, and its constructor builds the common properties only when
 * AccountStateManager is not in local-only mode. While local-only, dispatchEvent queues events in
 * pendingEvents, and initialize(false) later builds the properties, then replays and clears that
 * queue. Profile reads and writes lock on the ProfileStore instance, and SessionStore supplies the
 * last stored date behind a same-day flag.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.EventType;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker2 {
    private static final String TAG = StringDecoder.decode("");

    /**
     * Read only outside local-only mode; it goes into the common properties only when non-empty.
     */
    private String androidId = null;
    /**
     * Created lazily by isSameDay and reused for every later call.
     */
    private SimpleDateFormat dateFormat;

    //公共属性
    private Map<String, Object> commonProperties;

    /**
     * The holder idiom builds INSTANCE when Holder is first loaded, so the private constructor
     * runs once, on the first getInstance call.
     */
    public static class Holder {
        private static final EventTracker2 INSTANCE = new EventTracker2();

        private Holder() {
        }

        public static EventTracker2 get() {
            return INSTANCE;
        }
    }

    /**
     * Every profile access in this class synchronizes on this object.
     */
    private final ProfileStore profileStore;
    /**
     * Source of the last stored date string that isSameDay compares against.
     */
    private final SessionStore sessionStore;


    /**
     * Appends to pendingEvents, creating the list on first use; initialize replays the list in
     * insertion order.
     */
    private void cacheEvent(EventType type, String eventName, JSONObject properties) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }

        pendingEvents.add(new PendingEvent(type, eventName, properties));
    }

    public static EventTracker2 getInstance() {
        return Holder.get();
    }

    /**
     * Returns true when no last date is stored yet; otherwise it formats currentTime with the
     * decoded pattern and compares the two strings, so a match needs the stored date to use that
     * same pattern.
     */
    private boolean isSameDay(long currentTime) {
        String dateString = sessionStore.getLastDate();
        if (TextUtils.isEmpty(dateString)) {
            return true;
        }

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }


        // Passing a long works because DateFormat.format accepts a Number as epoch milliseconds.
        String day = dateFormat.format(currentTime);

        return dateString.equals(day);
    }

    /**
     * Builds an unmodifiable map of device and app details. A lookup that fails drops its own
     * entries or falls back to a default; it does not abort the whole build.
     */
    private Map<String, Object> buildCommonProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            // If the service lookup or a version call throws, the SDK version entries not yet
            // written are skipped and the exception is swallowed.
            IModuleSceneAdService adService = ServiceRegistry.getService(IModuleSceneAdService.class);
            map.put(StringDecoder.decode(""), adService.getSDKVersionName());
            map.put(StringDecoder.decode(""), adService.getSDKVersionCode());
        } catch (Exception e) {
        }

        String osVersionKey = StringDecoder.decode("");
        String osVersion = android.os.Build.VERSION.RELEASE;
        // A null release string is replaced by a fallback so the key is always present.
        if (osVersion == null) {
            osVersion = StringDecoder.decode("");
        }
        map.put(osVersionKey, osVersion);
        map.put(StringDecoder.decode(""), StatisticsDataAUtils.OooO00o());
        String model = android.os.Build.MODEL;
        // The model is trimmed before it is stored; an empty or null model gets a fallback value.
        if (!TextUtils.isEmpty(model)) {
            model = model.trim();
            map.put(StringDecoder.decode(""), model);
        } else {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // A failure here is only logged, and the app version entry is then absent.
        try {
            PackageInfo packageInfo = SceneAdSdk.getApplication()
                    .getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            map.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
            LogUtils.loge(TAG, StringDecoder.decode(""));
            LogUtils.loge(TAG, e);
        }

        // 屏幕宽
        int widthPixels = SceneAdSdk.getApplication().getResources().getDisplayMetrics().widthPixels;
        // 屏幕高
        int heightPixels = SceneAdSdk.getApplication().getResources().getDisplayMetrics().heightPixels;
        // getRealSize includes screen areas that display metrics may leave out, so from API 17 on
        // it replaces the metric width and height.
        try {
            WindowManager windowManager = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }

            // Rotation and both sizes feed two helper calls that fill two keys; on any exception,
            // the width and height as they stand at that point are stored under other keys
            // instead.
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.OooO0OO(rotation, widthPixels, heightPixels));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.OooO0O0(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            map.put(StringDecoder.decode(""), widthPixels);
            map.put(StringDecoder.decode(""), heightPixels);
        }

        if (!TextUtils.isEmpty(androidId)) {
            map.put(StringDecoder.decode(""), androidId);
        }

        return Collections.unmodifiableMap(map);
    }

    /**
     * Arguments of one queued call, kept until initialize replays them.
     */
    public class PendingEvent {
        public EventType type;
        public String eventName;
        public JSONObject properties;

        public PendingEvent(EventType type, String eventName, JSONObject properties) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    private List<PendingEvent> pendingEvents;

    /**
     * In local-only mode the event is only queued. A track event builds a JSON from the common
     * properties, then the stored profile under its lock, then the caller's properties, and adds
     * channel and same-day flags before sending. A profile event sends only the caller's
     * properties. Other types are dropped.
     */
    private void dispatchEvent(EventType type, String eventName, JSONObject properties) {
        if (AccountStateManager.getInstance().isLocalOnly()) {
            cacheEvent(type, eventName, properties);
            return;
        }
        try {
            if (type.isTrack()) {
                JSONObject jsonObject = new JSONObject(commonProperties);
                synchronized (profileStore) {
                    JSONObject profileParams = profileStore.getProfile();
                    StatisticsDataAUtils.OooO0o0(profileParams, jsonObject);
                }
                StatisticsDataAUtils.OooO0o0(properties, jsonObject);
                // The channel is compared with a fixed value to make one boolean flag, and the
                // channel itself is stored under a second key.
                String channel = AppChannelHelper.getChannel(SceneAdSdk.getApplication());
                jsonObject.put(StringDecoder.decode(""), channel.equals(StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), channel);
                long currentTime = System.currentTimeMillis();
                // True also when SessionStore holds no date yet.
                jsonObject.put(StringDecoder.decode(""), isSameDay(currentTime));

                // When the built object already has a certain key and the common properties hold
                // one too, the common value is written back over what the profile or the caller
                // supplied.
                if (jsonObject.has(StringDecoder.decode("")) && commonProperties.containsKey(StringDecoder.decode(""))) {
                    jsonObject.put(StringDecoder.decode(""), commonProperties.get(StringDecoder.decode("")));
                }
                EventReporter.getInstance().trackEvent(eventName, jsonObject);
            } else if (type.isProfile()) {
                JSONObject jsonObject = new JSONObject();
                StatisticsDataAUtils.OooO0o0(properties, jsonObject);

                if (type == EventType.PROFILE_SET) {
                    EventReporter.getInstance().profileSet(jsonObject);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    EventReporter.getInstance().profileSetOnce(jsonObject);
                }
            } else {
                return;
            }

        } catch (JSONException e) {
            // On a JSON error the trace is printed and the event is lost; it is not queued again.
            e.printStackTrace();
        }
    }

    /**
     * Null input is ignored. Otherwise a helper merges the properties into the stored profile,
     * which is then saved, all under the profile lock so concurrent updates cannot interleave.
     */
    public void profileAdd(JSONObject properties) {
        if (properties == null) {
            return;
        }

        synchronized (profileStore) {
            JSONObject profile = profileStore.getProfile();
            StatisticsDataAUtils.OooO0o(properties, profile);
            profileStore.saveProfile(profile);
        }
    }

    /**
     * Replaces the stored profile with an empty object.
     */
    public void profileReset() {
        JSONObject newProfile = new JSONObject();
        synchronized (profileStore) {
            profileStore.saveProfile(newProfile);
        }
    }

    /**
     * Passing false reads the Android ID, rebuilds the common properties and replays queued events
     * in arrival order before clearing the queue; passing true does nothing. AccountStateManager
     * must no longer report local-only by then, because each replayed event goes through that
     * check again.
     */
    public void initialize(boolean localOnly) {
        if (!localOnly) {
            androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            commonProperties = buildCommonProperties();

            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    dispatchEvent(event.type, event.eventName, event.properties);
                }
                pendingEvents.clear();
            }
        }
    }


    /**
     * Reads the profile while holding the profile lock.
     */
    public JSONObject getProfile() {
        synchronized (profileStore) {
            return profileStore.getProfile();
        }
    }

    /**
     * eventName is not used for profile types, so null is passed.
     */
    public void profileSet(JSONObject properties) {
        dispatchEvent(EventType.PROFILE_SET, null, properties);
    }

    /**
     * Same path as profileSet, but the reporter's profileSetOnce is called.
     */
    public void profileSetOnce(JSONObject properties) {
        dispatchEvent(EventType.PROFILE_SET_ONCE, null, properties);
    }

    /**
     * 不带属性的事件
     */
    public void track(String eventName) {
        // An empty JSONObject lets the merge in dispatchEvent run without caller properties.
        dispatchEvent(EventType.TRACK, eventName, new JSONObject());
    }

    /**
     * 带属性的事件
     */
    public void trackWithProperties(String eventName, JSONObject properties) {
        dispatchEvent(EventType.TRACK, eventName, properties);
    }

    /**
     * Removes one key and saves the profile; a missing key leaves the content unchanged, but the
     * profile is still saved.
     */
    public void profileUnset(String property) {
        synchronized (profileStore) {
            JSONObject profile = profileStore.getProfile();
            profile.remove(property);
            profileStore.saveProfile(profile);
        }
    }

    /**
     * The final stores are set after the optional property build, which uses neither of them.
     */
    private EventTracker2() {
        if (!AccountStateManager.getInstance().isLocalOnly()){
            androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            commonProperties = buildCommonProperties();
        }
        profileStore = new ProfileStore();
        sessionStore = new SessionStore();
    }
}
