/*
 * Reporter is a singleton that turns ad requests, app actions, timings and named events into JSON
 * payloads and sends them all through enqueueEvent. enqueueEvent checks the scene-ad service on
 * every call: when it reports android ID as disabled, the event is stored in pendingEvents instead
 * of going to EventDispatcher2, and flushPending(false) replays the stored events later. Several
 * methods only forward their arguments to AdReportManager. Some also upload the same payload
 * through ThirdPartyStatisticsHolder. reportUroiAdEvent builds a UroiEvent for StatsSdk instead.
 * The static pendingExtra is shared by all callers and is used up by the next
 * reportEventAndUpload.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Reporter {
    /**
     * Built once in the constructor. It receives every event that enqueueEvent does not hold back,
     * and also the URLs from reportDailyUrl.
     */
    private EventDispatcher2 eventDispatcher;
    /**
     * Stays null until queueEvent first holds an event back; flushPending empties it after
     * replaying the events.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * Static and volatile, so a value set through setPendingExtra on one thread is seen by the
     * next reportEventAndUpload on any thread. That call attaches it to one event and then clears
     * it.
     */
    private static volatile String pendingExtra;
    private Context appContext;

    private static Reporter instance;
    private Reporter(Context appContext) {
        // Keeps the application context, so the long-lived singleton does not hold a shorter-lived
        // context, such as an Activity, in memory.
        this.appContext = appContext.getApplicationContext();
        this.eventDispatcher = new EventDispatcher2(this.appContext);
    }

    /**
     * 将广告请求的一些信息添加到json中
     */
    public static String injectIntoJson(String json, String appId, String positionId) {
        // Adds appId and positionId to a nested object inside the given JSON and returns the
        // result as a string. Any exception, such as malformed JSON, is printed and the input
        // string is returned unchanged.
        try {
            JSONObject object = new JSONObject(json);
            JSONObject nestedObject = object.optJSONObject(StringDecoder.decode(""));
            // Reuses an existing nested object, so keys it already has are kept. One is created
            // and attached only when it is absent.
            if (nestedObject == null) {
                nestedObject = new JSONObject();
                object.put(StringDecoder.decode(""), nestedObject);
            }

            nestedObject.put(StringDecoder.decode(""), appId);
            nestedObject.put(StringDecoder.decode(""), positionId);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Holds the name and payload of an event that enqueueEvent kept back until flushPending
     * replays it.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject eventData;

        public PendingEvent(String eventName, JSONObject eventData) {
            this.eventName = eventName;
            this.eventData = eventData;
        }
    }

    private void queueEvent(String eventName, JSONObject eventData) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        // Events are appended in arrival order, and flushPending replays them in that same order.
        pendingEvents.add(new PendingEvent(eventName, eventData));
    }

    private UROIAdEnum.ADN mapAdPlatform(String platform) {
        // Compares platform against three fixed names. Anything else, including null, maps to the
        // generic "other" network, because equals on a non-null string returns false for a null
        // argument.
        UROIAdEnum.ADN adn;
        if (StringDecoder.decode("").equals(platform)) {
            adn = UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode("").equals(platform)) {
            adn = UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode("").equals(platform)) {
            adn = UROIAdEnum.ADN.baidu;
        } else {
            adn = UROIAdEnum.ADN.other;
        }
        return adn;
    }

    public static Reporter getInstance(Context context) {
        // Double-checked creation. Only the context from the first call is used; contexts passed
        // on later calls are ignored.
        if (instance == null) {
            synchronized (Reporter.class) {
                if (instance == null) {
                    instance = new Reporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * 判断时间is当前天
     * @param timeMillis
     */
    private boolean isSameDay(long timeMillis) {
        // Compares only the day-of-year of the timestamp and of the current time, in the default
        // time zone. For example, a timestamp from this morning gives true, and one from yesterday
        // evening gives false.
        Calendar nextCalendar = Calendar.getInstance();
        nextCalendar.setTimeInMillis(timeMillis);
        Calendar calendar = Calendar.getInstance();
        int nextDayOfYear = nextCalendar.get(Calendar.DAY_OF_YEAR);
        int existDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        return nextDayOfYear == existDayOfYear;
    }

    public static void setPendingExtra(String extra) {
        pendingExtra = extra;
    }

    public void reportAdEvent(int adType, SceneAdRequest request, String errorCode, String errorMsg
            , long duration, Map<String, Object> platformExtra) {
        try {
            // The request is used without a null check, so it must not be null. A JSONException
            // drops the whole event, because enqueueEvent is inside the try.
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), adType);
            eventData.put(StringDecoder.decode(""), request.OooO0o());
            eventData.put(StringDecoder.decode(""), errorCode);
            eventData.put(StringDecoder.decode(""), errorMsg);
            eventData.put(StringDecoder.decode(""), request.OooO0O0());
            eventData.put(StringDecoder.decode(""), request.OooO0OO());
            eventData.put(StringDecoder.decode(""), ServiceLocator.getService(ISdkConfigService.class).getCity());
            // 当duration大于0时上报
            if (duration > 0L) {
                eventData.put(StringDecoder.decode(""), duration);
            }
            if (platformExtra != null) {
                // Extra entries are written last, so a key equal to one set above replaces that
                // value.
                for (Map.Entry<String, Object> entry : platformExtra.entrySet()) {
                    eventData.put(entry.getKey(), entry.getValue());
                }
            }
            enqueueEvent(StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void flushPending(boolean cache) {
        // Does nothing when cache is true or when nothing was ever queued. Otherwise each stored
        // event goes through enqueueEvent again in order, and the list is then cleared.
        if (cache || pendingEvents == null) {
            return;
        }

        for (PendingEvent pendingEvent : pendingEvents) {
            enqueueEvent(pendingEvent.eventName, pendingEvent.eventData);
        }
        pendingEvents.clear();
    }

    public void reportAdStatus(SceneAdRequest request, String positionType, String adSource, int state, @Nullable Map<String, Object> bizExtra) {
        // Forwards all arguments unchanged to the AdReportManager singleton.
        AdReportManager.getInstance(appContext).reportStatus(request, positionType, adSource, state, bizExtra);
    }

    /**
     * 用于上报一系列事件
     * @param event 事件名称集合
     */
    public void reportEventBatch(List<String> event) {
        // Each name becomes a key with the value true, and the names are also joined into one
        // string with a separator after each one.
        JSONObject eventData = new JSONObject();
        try {
            StringBuilder sb = new StringBuilder();
            for (String s : event) {
                eventData.put(s, true);
                sb.append(s).append(StringDecoder.decode(""));
            }
            // Removes the separator left after the last name. The size check skips this for an
            // empty list, where deleteCharAt(-1) on an empty builder would throw.
            if (event.size() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            eventData.put(StringDecoder.decode(""), sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sits outside the try, so a payload that was only partly filled is still sent if a put
        // failed.
        enqueueEvent(StringDecoder.decode(""), eventData);
    }

    public void reportAdWithExtras(SceneAdRequest request, String adSource, String positionType, int state, @Nullable Map<String, Object> bizExtra, Map<String, Object> platformInfo) {
        AdReportManager.getInstance(appContext).reportWithExtras(request, adSource, positionType, state, bizExtra, platformInfo);
    }

    public void reportPlatformEvent(int eventType, String event, String action, String positionId, String extra) {
        AdReportManager.getInstance(appContext).reportPlatformEvent(eventType, event, action, positionId, extra);
    }

    /**
     * 用于上报一些附加信息
     * @param adType 事件
     */
    public void reportEventWithDetail(int adType, String adSource, String positionType, String errorData) {
        // errorData is added only when it is non-empty. Type, source and position type are always
        // written.
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(""), adType);
            eventData.put(StringDecoder.decode(""), adSource);
            eventData.put(StringDecoder.decode(""), positionType);
            if (!TextUtils.isEmpty(errorData)) {
                eventData.put(StringDecoder.decode(""), errorData);
            }
            enqueueEvent(StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdShown(SceneAdRequest request, String adSource, String positionType, int totalAttempt, @Nullable Map<String, Object> bizExtra) {
        AdReportManager.getInstance(appContext).reportShown(request, adSource, positionType, totalAttempt, bizExtra);
    }

    public void reportAdShownWithExtras(SceneAdRequest request, String adSource, String positionType, int totalAttempt, @Nullable Map<String, Object> bizExtra, Map<String, Object> platformInfo) {
        AdReportManager.getInstance(appContext).reportShownWithExtras(request, adSource, positionType, totalAttempt, bizExtra, platformInfo);
    }

    public void reportAdByPlacement(String reason, String placement, String positionType, int code, @Nullable Map<String, Object> bizExtra) {
        AdReportManager.getInstance(appContext).reportByPlacement(reason, placement, positionType, code, bizExtra);
    }

    public void reportAppEvent(String packageName, String action, String source) {
        // Without an action nothing is sent. Source and package name are optional and are added
        // only when non-empty.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), action);
            if (!TextUtils.isEmpty(source)) {
                eventData.put(StringDecoder.decode(""), source);
            }
            if (!TextUtils.isEmpty(packageName)) {
                eventData.put(StringDecoder.decode(""), packageName);
            }
            enqueueEvent(StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void reportEmptyEvent() {
        // Passes a null payload straight to the dispatcher or to the pending queue.
        enqueueEvent(StringDecoder.decode(""), null);
    }

    public void trackDefaultEvent() {
        // Calls the scene-ad service directly instead of enqueueEvent, so the android-ID check
        // does not hold this event back.
        IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        sceneAdService.trackEvent(StringDecoder.decode(""), null);
    }

    public void reportEventWithPayload(String event, JSONObject payload) {
        try {
            // Writes into the caller's JSONObject, so the caller sees the added key. A new object
            // is used only when payload is null.
            if (payload == null) {
                payload = new JSONObject();
            }
            payload.put(StringDecoder.decode(""), event);
            enqueueEvent(StringDecoder.decode(""), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportEventAndUpload(String event) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), event);
            // The extra goes on only one event: it is cleared straight after being copied.
            if (!TextUtils.isEmpty(pendingExtra)) {
                eventData.put(StringDecoder.decode(""), pendingExtra);
                pendingExtra = null;
            }
            enqueueEvent(StringDecoder.decode(""), eventData);
            // The same object that was just queued or dispatched is also uploaded to third-party
            // statistics. This upload skips the android-ID check.
            ThirdPartyStatisticsHolder.getInstance().execUpload(appContext, StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportTimedEvent(String event, long duration) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), event);
            eventData.put(StringDecoder.decode(""), duration);
            enqueueEvent(StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportEventWithTextAndUpload(String event, String text) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), event);
            if (!TextUtils.isEmpty(text)) {
                eventData.put(StringDecoder.decode(""), text);
            }
            enqueueEvent(StringDecoder.decode(""), eventData);
            // Like reportEventAndUpload, but the optional text comes from the argument and
            // pendingExtra is not used.
            ThirdPartyStatisticsHolder.getInstance().execUpload(appContext, StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the one gate that all locally built events pass through.
     */
    public void enqueueEvent(String eventName, JSONObject eventData) {
        // 禁用androidId
        IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // While android ID is disabled, the event is stored instead of dispatched, to be replayed
        // later by flushPending(false).
        if (sceneAdService.isDisableAndroidId()) {
            queueEvent(eventName, eventData);
            return;
        }

        eventDispatcher.dispatch(eventName, eventData);
    }

    public void reportSimpleEvent(String action) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), action);
            enqueueEvent(StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportEventWithJson(String event, JSONObject msg) {
        try {
            // Same pattern as reportEventWithPayload: the caller's object gets the event key, and
            // a new object is used only for null.
            if (msg == null) {
                msg = new JSONObject();
            }
            msg.put(StringDecoder.decode(""), event);
            enqueueEvent(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportNamedEvent(String key) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(""), key);
            enqueueEvent(StringDecoder.decode(""), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportEventWithMap(String key, Map<?, ?> payload) {
        try {
            // key is used directly as the event name. A null map sends a null payload, and any
            // exception during conversion is printed and the event is dropped.
            enqueueEvent(key, payload == null ? null : new JSONObject(payload));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportKeyValueEvent(String key, String value) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(""), key);
            eventData.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when a put above failed, so the event may go out with a missing key.
        enqueueEvent(StringDecoder.decode(""), eventData);
    }

    public void clearLocalCache() {
        // Only clears the EventCacheManager store; pendingEvents is not changed.
        EventCacheManager.getInstance(appContext).clear();
    }

    public void reportEventAndRecord(String eventType, String action) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(""), eventType);
            eventData.put(StringDecoder.decode(""), action);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        enqueueEvent(StringDecoder.decode(""), eventData);

        // Records start and end for the action one right after the other, after the event has been
        // queued or dispatched.
        ActionTracker.getInstance().recordStart(action);
        ActionTracker.getInstance().recordEnd(action);
    }

    /**
     * 用于上报埋点url的上报数
     * @param baseUrl 埋点url
     * @param timestamp 时间戳，单位：毫秒
     */
    public void reportDailyUrl(String baseUrl, long timestamp) {
        // Rejects an empty URL or a timestamp of zero or less with a warning. For example,
        // timestamp 0 is logged and nothing is sent.
        if (TextUtils.isEmpty(baseUrl) || timestamp <= 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }

        // Timestamps from any day other than the current one are dropped, so each URL counts only
        // for today.
        if (!isSameDay(timestamp)) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }

        // buildUpon keeps the query parameters the URL already has; the two below are added after
        // them, the second being the current time in milliseconds.
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.appendQueryParameter(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));
        Uri uri = builder.build();
        String reportUrl = uri.toString();
        LogUtils.logi(null, StringDecoder.decode("") + reportUrl);
        // Goes straight to the dispatcher's URL path, so the android-ID check in enqueueEvent does
        // not apply.
        eventDispatcher.dispatchUrl(reportUrl);
    }

    public void flushAll() {
        // Only calls onStart on the AppBlacklistManager singleton.
        AppBlacklistManager.getInstance(appContext).onStart();
    }

    /**
     * 上报UROI事件
     * @param operate {@link UROIAdEnum.Operate}
     */
    public void reportUroiAdEvent(String adType, @NonNull String adId, @NonNull UROIAdEnum.Operate operate,
                                  @NonNull String platform, @Nullable Double price, @Nullable String extra) {
        IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // The event is dropped with a warning unless the scene-ad service reports that the stats
        // SDK it checks has been initialized.
        if (!sceneAdService.hasCsjUroiSdkInit()) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }

        UroiEvent.UroiEventBuilder builder = new UroiEvent.UroiEventBuilder()
                .setAdId(adId)
                .setOperate(operate)
                .setAdNetwork(mapAdPlatform(platform))
                .setShow(operate == UROIAdEnum.Operate.ad_show)
                .setAdType(adType)
                .setSdkVersion(String.valueOf(sceneAdService.getSDKVersionCode()));
        if (!TextUtils.isEmpty(extra)) {
            // extra is encoded with DataEncoder and attached only when non-empty.
            builder.setExtra(DataEncoder.encode(extra));
        }
        // A union type is set only for click and show. A non-null, non-zero price marks it as a
        // waterfall target and sends the price as a string, for example 1.5 becomes "1.5". A null
        // or 0.0 price marks it as an unknown price. Other operations get no union type at all.
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (price != null && price != 0) {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(price));
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }
        UroiEvent event = builder.build();
        StatsSdk.onAdEvent(event);
    }
}
