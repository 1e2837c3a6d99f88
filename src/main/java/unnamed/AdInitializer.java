/*
 * Obtains the device OAID, hands it to SceneAdSdk and runs a caller's init task once it is known,
 * caching state in a PrefsStore. init picks one of three paths. With a cached OAID it runs the
 * task at once and refreshes the cache in the background through requestOaid. With only the stored
 * retry flag it schedules attribution and refetches. Otherwise it starts one timed fetch, whose
 * outcome goes to reportResult and then to onOaidObtained or to attribution scheduling.
 * reportResult sends its tracking event once, because the reported flag is persisted, and may set
 * the retry flag.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obtains the OAID, caches it and reports the result of the first load.
 */
public class AdInitializer {
    /**
     * Elapsed-realtime start of the pending timed fetch, or -1 when none runs; it is static so
     * init and reportResult share it, and it stops a second timed fetch from starting.
     */
    public static long lastRequestTime = -1;
    private String oaid;
    private PrefsStore cache;
    /**
     * Persisted, so the load event is tracked once across launches and not once per instance.
     */
    private boolean reported;

    private static volatile AdInitializer instance = null;
    
    /**
     * Guards requestOaid so the background refresh starts at most once per instance.
     */
    private boolean oaidRequested = false;
    /**
     * Set after a 500 result while the network is reachable, and persisted, so later init calls
     * take the retry path instead of a timed fetch.
     */
    private boolean needsRetry;
    
    /**
     * Restores the cached OAID and both flags; init tests the OAID with TextUtils.isEmpty, so null
     * and empty both count as not cached.
     */
    public AdInitializer(Context context) {
        cache = new PrefsStore(context, StringDecoder.decode(""));
        oaid = cache.getString(StringDecoder.decode(""));
        reported = cache.getBoolean(StringDecoder.decode(""), false);
        needsRetry = cache.getBoolean(StringDecoder.decode(""), false);
    }

    private void reportResult(Context context, int code, String oaid){
        // Duration of the timed fetch; for example, a start at 10000 ms and a finish at 10350 ms
        // gives 350.
        long preloadTime = SystemClock.elapsedRealtime() - lastRequestTime;
        LogUtils.logw(null, StringDecoder.decode("") + preloadTime + StringDecoder.decode("") + code + StringDecoder.decode("") + oaid);
        // Reset before the reported check, so a later timed fetch can start even when no event is
        // sent.
        lastRequestTime = -1;

        if (reported) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), preloadTime);
            jsonObject.put(StringDecoder.decode(""), code == 200);
            // Failures carry a reason picked from the code, and codes outside the listed cases
            // keep the default reason; successes carry the OAID instead.
            if (code != 200) {//失败情况分析
                String reason = StringDecoder.decode("");
                switch (code) {
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    default:
                        break;
                }
                jsonObject.put(StringDecoder.decode(""), reason);
            } else {
                jsonObject.put(StringDecoder.decode(""), oaid);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracked even if a put threw, with whatever fields were added before the exception.
        EventTracker2.getInstance().trackWithProperties(StringDecoder.decode(""), jsonObject);

        cache.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // A 500 while offline does not set the retry flag; only a 500 with a working network does.
        if (code == 500 &&
                Machine.isNetworkOK(context)) {
            needsRetry = true;
            cache.putBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * The volatile field makes the double-checked lock publish a fully built instance; only the
     * first caller's context is used.
     */
    public static AdInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (AdInitializer.class) {
                if (instance == null) {
                    instance = new AdInitializer(context);
                }
            }
        }

        return instance;
    }

    /**
     * Passes the OAID to the SDK before the init task runs, then caches it and schedules
     * attribution with 3, where the failure paths pass 4.
     */
    private void onOaidObtained(String oaid, Runnable initTask) {
        SceneAdSdk.oaid(oaid);

        if (initTask != null) {
            initTask.run();
        }

        cache.putString(StringDecoder.decode(""), oaid);

        AttributionManager.getInstance().scheduleAttribution(3);
    }

    /**
     * A success updates the in-memory OAID and the cache; a failure leaves both unchanged.
     */
    private void requestOaid(Context context) {
        if (oaidRequested) return;

        oaidRequested = true;
        new OaidFetcher(new OaidFetcher.Callback() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    SceneAdSdk.oaid(oaid);

                    AdInitializer.this.oaid = oaid;
                    cache.putString(StringDecoder.decode(""), AdInitializer.this.oaid);
                }

                @Override
                public void onFailure(int code) {

                }
            }).fetch(context);
    }

    /**
     * initTask runs only when an OAID is available, either at once from the cache or after a
     * successful timed fetch; the retry path and a failed fetch never run it.
     */
    public void init(Context context, Runnable initTask) {
        if (!TextUtils.isEmpty(oaid)) {// oaid缓存后的逻辑
            LogUtils.logw(null, StringDecoder.decode("") + oaid);
            onOaidObtained(oaid, initTask);
            requestOaid(context);
            return;
        } else if (needsRetry) {// oaid缓存未成功后的逻辑
            LogUtils.logw(null, StringDecoder.decode(""));
            AttributionManager.getInstance().scheduleAttribution(4);
            requestOaid(context);
            return;
        }

        // A timed fetch is already pending, so this call returns without running initTask.
        if (lastRequestTime != -1) {
            return;
        }

        lastRequestTime = SystemClock.elapsedRealtime();
        new OaidFetcher(new OaidFetcher.Callback() {
            @Override
            public void onSuccess(@NonNull String oaid) {
                // Reported before onOaidObtained, so the measured time excludes the init task.
                reportResult(context, 200, oaid);
                onOaidObtained(oaid, initTask);
            }

            @Override
            public void onFailure(int code) {
                reportResult(context, code, "");
                AttributionManager.getInstance().scheduleAttribution(4);
            }
        }).fetch(context);
    }

}
