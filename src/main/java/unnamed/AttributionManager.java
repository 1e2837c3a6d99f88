/*
 * Singleton that gets a device's attribution (channel, natural or not, type, success) from a
 * server and shares it with the rest of the SDK. There are two request paths. The prejudge query
 * uses UserAgentUploadRequest when the account manager reports a login, and otherwise the
 * UserAgentUploader device-activation post. The full activation request in requestAttribution also
 * marks the day and refreshes ad configuration. Both paths wait for start trigger 3 or 4 and,
 * where required, for permission and the resumed flag. Queued prejudge callbacks are answered once
 * and then cleared. Results are cached in fields and in SharedPrefs, so later queries can answer
 * without the network.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 归因管理器。
 */
public class AttributionManager {

    /**
     * Published through double-checked locking in getInstance; volatile makes a fully built
     * instance visible to other threads.
     */
    private static volatile AttributionManager instance;

    /**
     * 预判请求状态标志。
     */
    private boolean prejudgeRequesting;

    /**
     * 激活归因请求状态标志。
     */
    private boolean attributionRequesting;

    /**
     * 激活归因数据缓存。
     */
    private DeviceActivateBean deviceActivateBean;

    /**
     * 预判请求重试次数。
     */
    private int prejudgeRetryCount = 0;

    /**
     * 预判回调列表。
     */
    private List<PrejudgeCallback> prejudgeCallbacks;

    /**
     * 设备激活预判请求重试次数。
     */
    private int retryCount = 0;

    /**
     * 激活归因回调。
     */
    private ActivateCallback activateCallback;

    /**
     * 标记今日是否已请求激活归因。
     */
    private boolean dailyRequestMarked;

    /**
     * 上次请求时间。
     */
    private long lastRequestTime;

    /**
     * 是否禁用归因功能。
     */
    private boolean attributionDisabled;

    /**
     * 缓存的渠道归属。
     */
    private String activityChannel;

    /**
     * 缓存的自然渠道状态。
     */
    private boolean natureChannel;

    /**
     * 缓存的归因类型。
     */
    public int attributionType;

    /**
     * 缓存的归因成功状态。
     */
    public boolean attributionSuccess;

    /**
     * 渠道归属是否已初始化。
     */
    private boolean initialized = false;

    /**
     * onPermissionChanged(true) 后置为 true。
     */
    private boolean resumed = false;

    /**
     * 是否已获得所需权限。
     */
    private boolean hasPermission = false;

    /**
     * 客户自定义的自然渠道状态。
     */
    public Boolean natureOverride;

    /**
     * 是否已收到触发类型 3 或 4。
     */
    private boolean started = false;

    /**
     * 预判请求是否等待中。
     */
    private boolean prejudgePending;

    /**
     * 激活归因请求重试次数。
     */
    private int attributionRetryCount = 0;

    /**
     * 预判请求是否进行中。
     */
    private boolean prejudgeInProgress;

    /**
     * 本地键值存储。
     */
    private SharedPrefs prefs;

    /**
     * The permission check runs only once here; afterwards trigger 1 or 2 can set hasPermission,
     * and nothing shown clears it. The callback list is copy-on-write so dispatchPrejudgeResult
     * can iterate while callbacks are added. initAttributionState reads prefs, so it must run
     * after prefs is created.
     */
    private AttributionManager() {
        if (ContextCompat.checkSelfPermission(SceneAdSdk.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        prefs = new SharedPrefs(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        prejudgeCallbacks = new CopyOnWriteArrayList<>();
        initAttributionState();
    }

    /**
     * Null callbacks are ignored. Added callbacks stay queued until dispatchPrejudgeResult calls
     * them all and clears the list; the ArrayList branch only matters if the list were null.
     */
    private void addPrejudgeCallback(PrejudgeCallback callback) {
        if (callback == null) return;
        if (prejudgeCallbacks == null) {
            prejudgeCallbacks = new ArrayList<>();
        }
        prejudgeCallbacks.add(callback);
    }

    /**
     * The unsynchronized read avoids locking once the instance exists. The second read inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    public static AttributionManager getInstance() {
        AttributionManager local = instance;
        if (local == null) {
            synchronized (AttributionManager.class) {
                local = instance;
                if (local == null) {
                    instance = local = new AttributionManager();
                }
            }
        }
        return local;
    }

    /**
     * Reinitializes ad sources only for a device that isNatureChannel treats as non-natural, where
     * natureOverride takes priority over the cached server value.
     */
    private void refreshParams() {
        if (isNatureChannel()) return;
        if (SceneAdSdk.getParams() != null) {
            AdSourceManager.getInstance(SceneAdSdk.getParams()).initSources();
        }
    }

    /**
     * Acts only for non-natural devices and only in the main process.
     */
    private void reportMainProcessStatus() {
        if (isNatureChannel()) return;
        if (!SceneAdSdk.isMainProcess(SceneAdSdk.getApplication())) return;
        AdAuditController.getInstance().unlockScreen();
    }

    /**
     * Formats both millisecond timestamps with the same pattern and compares the resulting
     * strings, so two times count as one day exactly when the pattern renders them equally, in the
     * formatter's default time zone.
     */
    private boolean isSameDay(long time1, long time2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String date1 = dateFormat.format(time1);
        String date2 = dateFormat.format(time2);
        return date1.equals(date2);
    }

    /**
     * Triggers 1 and 2 grant permission and try the activation request once. Triggers 3 and 4 set
     * started once and release work that queryPrejudgeNature deferred. A repeated trigger is
     * ignored after its flag is set, and other values do nothing.
     */
    private void handleStartTrigger(int trigger) {
        switch (trigger) {
            case 1:
            case 2:
                if (!hasPermission) {
                    hasPermission = true;
                    requestAttribution();
                }
                break;
            case 3:
            case 4:
                if (!started) {
                    started = true;
                    // A deferred prejudge on the logged-in path needs only started. The
                    // device-activation path also needs resumed; without it the request stays
                    // pending until onPermissionChanged(true).
                    if (prejudgePending) {
                        if (AccountStateManager.getInstance().isLoggedIn()) {
                            requestPrejudgeFromServer();
                        } else if (resumed) {
                            requestDeviceActivateFromServer();
                        }
                    }
                    requestAttribution();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the pending flag and delivers one bean to every queued callback, then empties the
     * queue, so each queued callback gets at most one result. A code 200 bean for which isNature()
     * is false also updates the account state first. DeviceActivateBean values are passed here
     * too, so that type is a PrejudgeNatureBean subtype.
     */
    private void dispatchPrejudgeResult(PrejudgeNatureBean bean) {
        prejudgePending = false;
        if (bean.code == 200 && !bean.isNature()) {
            AccountStateManager.getInstance().updateState(false, true);
        }
        if (prejudgeCallbacks != null) {
            for (PrejudgeCallback callback : prejudgeCallbacks) {
                callback.onResult(bean);
            }
            prejudgeCallbacks.clear();
        }
    }

    /**
     * Prejudge path for accounts that are not logged in. Success goes through
     * DeviceActivateListener and ends in applyActivateResultQuiet, which clears
     * prejudgeRequesting; the flag stops overlapping requests.
     */
    private void requestDeviceActivateFromServer() {
        if (prejudgeRequesting) return;
        prejudgeRequesting = true;
        UserAgentUploader uploader = new UserAgentUploader(SceneAdSdk.getApplication().getApplicationContext());
        uploader.postUserAgent(new DeviceActivateListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                sendErrorEvent(AttributionManager.this, StringDecoder.decode(""), error.getMessage());
                // retryCount allows one retry. On the first failure the count becomes 1, and the
                // flag is cleared so the guard above lets the reissued request through. On a later
                // failure queued callbacks get a code 500 bean. Nothing here resets the count, so
                // after one retry every later failure answers 500 at once.
                if (AttributionManager.getRetryCount(AttributionManager.this) == 0) {
                    incrementRetryCount(AttributionManager.this);
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    setPrejudgeRequesting(AttributionManager.this, false);
                    requestDeviceActivate(AttributionManager.this);
                } else {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    handlePrejudgeBean(AttributionManager.this, bean);
                    setPrejudgeRequesting(AttributionManager.this, false);
                }
            }
        });
    }

    /**
     * Logged-in prejudge path. Success goes through PrejudgeResponseListener to
     * applyPrejudgeResult, which clears prejudgeInProgress.
     */
    private void requestPrejudgeFromServer() {
        if (prejudgeInProgress) return;
        prejudgeInProgress = true;
        UserAgentUploadRequest request = new UserAgentUploadRequest(SceneAdSdk.getApplication().getApplicationContext());
        request.uploadUserAgent(new PrejudgeResponseListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                sendErrorEvent(AttributionManager.this, StringDecoder.decode(""), error.getMessage());
                // Same single-retry rule as the device-activation path, but counted separately in
                // prejudgeRetryCount.
                if (AttributionManager.getPrejudgeRetryCount(AttributionManager.this) == 0) {
                    incrementPrejudgeRetryCount(AttributionManager.this);
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    setPrejudgeInProgress(AttributionManager.this, false);
                    startPrejudgeRequest(AttributionManager.this);
                } else {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    handlePrejudgeBean(AttributionManager.this, bean);
                    setPrejudgeInProgress(AttributionManager.this, false);
                }
            }
        });
    }

    /**
     * isFirstLaunch returns this stored value, and it defaults to false until an activation result
     * has been applied.
     */
    private void saveFirstLaunchFlag() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * A null message is replaced before insertion. A JSONException is only printed, so the event
     * is still queued with whatever fields were added before the failure.
     */
    private void reportErrorEvent(String markPoint, String errorMessage) {
        JSONObject extensJson = new JSONObject();
        try {
            extensJson.put(StringDecoder.decode(""), markPoint);
            errorMessage = errorMessage == null ? StringDecoder.decode("") : errorMessage;
            extensJson.put(StringDecoder.decode(""), errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + extensJson.toString());
        AdEventReporter.getInstance(SceneAdSdk.getApplication()).enqueueEvent(StringDecoder.decode(""), extensJson);
    }

    /**
     * Builds the attribution payload from the server result and queues it with AdEventReporter; as
     * with error events, a JSON failure only prints the stack trace.
     */
    private void reportAttributionEvent(String taskId, String channel, boolean isNature, int attributionType, boolean isSuccess) {
        JSONObject extensJson = new JSONObject();
        try {
            extensJson.put(StringDecoder.decode(""), taskId);
            extensJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            extensJson.put(StringDecoder.decode(""), channel);
            extensJson.put(StringDecoder.decode(""), isNature);
            extensJson.put(StringDecoder.decode(""), attributionType);
            extensJson.put(StringDecoder.decode(""), isSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + extensJson.toString());
        AdEventReporter.getInstance(SceneAdSdk.getApplication()).enqueueEvent(StringDecoder.decode(""), extensJson);
    }

    /**
     * The in-memory fields are always overwritten, so a null override clears natureOverride. An
     * empty channel is never pushed to params or prefs, which keeps the previously stored channel.
     * With updateCache false nothing is persisted, and a null override leaves any stored override
     * in prefs.
     */
    private void saveAttributionState(String channel, boolean isNature, int type, boolean isSuccess, boolean updateCache, Boolean override) {
        activityChannel = channel;
        natureChannel = isNature;
        attributionType = type;
        attributionSuccess = isSuccess;
        natureOverride = override;

        if (!TextUtils.isEmpty(channel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(channel);
        }

        if (updateCache) {
            if (!TextUtils.isEmpty(channel)) {
                prefs.putString(StringDecoder.decode(""), channel);
            }
            prefs.putBoolean(StringDecoder.decode(""), isNature);
            prefs.putInt(StringDecoder.decode(""), type);
            prefs.putBoolean(StringDecoder.decode(""), isSuccess);
            if (override != null) {
                prefs.putBoolean(StringDecoder.decode(""), override);
            }
        }
    }

    /**
     * Runs the trigger handling through ThreadUtils.post rather than on the caller's thread.
     */
    public void scheduleAttribution(int trigger) {
        ThreadUtils.post(() -> handleStartTrigger(trigger));
    }

    /**
     * Full activation request. It returns early when params disable inner attribution, when a
     * request is already running, or when markRequestTime already ran on the same calendar day; a
     * new day clears the mark. The request is sent only when resumed, hasPermission and started
     * are all true. Otherwise nothing happens until onPermissionChanged or handleStartTrigger
     * calls again.
     */
    public void requestAttribution() {
        if ((SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution())) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (attributionRequesting) return;
        if (dailyRequestMarked) {
            long currentTime = System.currentTimeMillis();
            if (isSameDay(currentTime, lastRequestTime)) return;
            dailyRequestMarked = false;
        }
        if (resumed && hasPermission && started) {
            attributionRequesting = true;
            UserAgentUploader uploader = new UserAgentUploader(SceneAdSdk.getApplication().getApplicationContext());
            uploader.postUserAgent(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + response);
                    // The parsed bean replaces the cached deviceActivateBean, and code is forced
                    // to 200 to mark a successful response.
                    setDeviceActivateBean(AttributionManager.this, JSON.parseObject(response.toString(), DeviceActivateBean.class));
                    getDeviceActivateBean(AttributionManager.this).code = 200;
                    sendAttributionEvent(AttributionManager.this, StringDecoder.decode(""), getDeviceActivateBean(AttributionManager.this).activityChannel, getDeviceActivateBean(AttributionManager.this).isNatureChannel, getDeviceActivateBean(AttributionManager.this).attributionType, getDeviceActivateBean(AttributionManager.this).isAttributionSuccess);
                    // With a custom controller, the result waits for its verdict, and
                    // applyActivateResult then runs from a ThreadUtils post with that Boolean.
                    // Without a controller it runs at once with null, so the bean's own
                    // isNatureChannel decides.
                    if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
                        SceneAdSdk.getParams().getCustomAttributionController().onPrejudgeResult(getDeviceActivateBean(AttributionManager.this), new PrejudgeNatureListener.ResultCallback() {
                            @Override
                            public void onResult(boolean isLogicNature) {
                                getDeviceActivateBean(AttributionManager.this).isLogicNature = isLogicNature;
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishActivate(AttributionManager.this, getDeviceActivateBean(AttributionManager.this), isLogicNature);
                                    }
                                });
                            }
                        });
                    } else {
                        finishActivate(AttributionManager.this, getDeviceActivateBean(AttributionManager.this), null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    sendErrorEvent(AttributionManager.this, StringDecoder.decode(""), error.getMessage());
                    // The flag is cleared before the retry so the guard above lets it through.
                    // attributionRetryCount allows one retry in total; after that, a pending
                    // activateCallback gets a code 500 bean and is dropped.
                    setActivateRequesting(AttributionManager.this, false);
                    if (AttributionManager.getAttributionRetryCount(AttributionManager.this) == 0) {
                        incrementAttributionRetryCount(AttributionManager.this);
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                        requestAttribution();
                    } else {
                        if (AttributionManager.getActivateCallback(AttributionManager.this) != null) {
                            DeviceActivateBean bean = new DeviceActivateBean();
                            bean.code = 500;
                            getActivateCallback(AttributionManager.this).onResult(bean);
                            setActivateCallback(AttributionManager.this, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * These static accessors and forwarders let the anonymous listeners and the listener classes
     * in this package reach private state. The increment helpers return the previous value: the
     * first call returns 0 and leaves 1.
     */
    public static boolean setPrejudgeRequesting(AttributionManager instance, boolean requesting) {
        return instance.prejudgeRequesting = requesting;
    }

    public static DeviceActivateBean getDeviceActivateBean(AttributionManager instance) {
        return instance.deviceActivateBean;
    }

    public static DeviceActivateBean setDeviceActivateBean(AttributionManager instance, DeviceActivateBean bean) {
        return instance.deviceActivateBean = bean;
    }

    public static void sendAttributionEvent(AttributionManager instance, String taskId, String activityChannel, boolean isNatureChannel, int attributionType, boolean attributionSuccess) {
        instance.reportAttributionEvent(taskId, activityChannel, isNatureChannel, attributionType, attributionSuccess);
    }

    public static void startPrejudgeRequest(AttributionManager instance) {
        instance.requestPrejudgeFromServer();
    }

    /**
     * Entry for the device-activation prejudge path. Unlike finishActivate, it does not mark the
     * request day or refresh the outer ad config.
     */
    public static void handleActivateBean(AttributionManager instance, DeviceActivateBean bean, Boolean isLogicNature) {
        instance.applyActivateResultQuiet(bean, isLogicNature);
    }

    public static void handlePrejudgeBean(AttributionManager instance, PrejudgeNatureBean bean) {
        instance.dispatchPrejudgeResult(bean);
    }

    public static int getRetryCount(AttributionManager instance) {
        return instance.retryCount;
    }

    public static int incrementRetryCount(AttributionManager instance) {
        return instance.retryCount++;
    }

    public static void requestDeviceActivate(AttributionManager instance) {
        instance.requestDeviceActivateFromServer();
    }

    /**
     * Entry for the full activation result from requestAttribution.
     */
    public static void finishActivate(AttributionManager instance, DeviceActivateBean bean, Boolean isLogicNature) {
        instance.applyActivateResult(bean, isLogicNature);
    }

    public static void sendErrorEvent(AttributionManager instance, String markPoint, String errorMessage) {
        instance.reportErrorEvent(markPoint, errorMessage);
    }

    public static int getAttributionRetryCount(AttributionManager instance) {
        return instance.attributionRetryCount;
    }

    public static boolean setActivateRequesting(AttributionManager instance, boolean requesting) {
        return instance.attributionRequesting = requesting;
    }

    public static int incrementAttributionRetryCount(AttributionManager instance) {
        return instance.attributionRetryCount++;
    }

    public static ActivateCallback getActivateCallback(AttributionManager instance) {
        return instance.activateCallback;
    }

    public static void finishPrejudge(AttributionManager instance, PrejudgeNatureBean bean, Boolean isLogicNature) {
        instance.applyPrejudgeResult(bean, isLogicNature);
    }

    public static ActivateCallback setActivateCallback(AttributionManager instance, ActivateCallback callback) {
        return instance.activateCallback = callback;
    }

    public static int getPrejudgeRetryCount(AttributionManager instance) {
        return instance.prejudgeRetryCount;
    }

    public static boolean setPrejudgeInProgress(AttributionManager instance, boolean inProgress) {
        return instance.prejudgeInProgress = inProgress;
    }

    public static int incrementPrejudgeRetryCount(AttributionManager instance) {
        return instance.prejudgeRetryCount++;
    }

    /**
     * Needs a non-null bean. The day mark is set first so requestAttribution and fetchActivateBean
     * treat today as done. The result is persisted with updateCache true, and activateCallback is
     * called once and cleared before attributionRequesting is released.
     */
    private void applyActivateResult(DeviceActivateBean bean, Boolean isLogicNature) {
        AttributionManager.getInstance().markRequestTime();
        DeviceActivateManager.getInstance().onActivateResult(bean);
        saveAttributionState(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, true, isLogicNature);
        saveFirstLaunchFlag();
        IUserService userService = ServiceRegistry.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }
        if (activateCallback != null) {
            activateCallback.onResult(bean);
            activateCallback = null;
        }
        attributionRequesting = false;
        // A custom verdict decides when present: the outer ad config is refreshed when the verdict
        // is false. With no verdict, the refresh happens for a non-natural bean. For example,
        // isNatureChannel true with a false verdict still refreshes.
        if (isLogicNature != null) {
            if (!isLogicNature) {
                SceneAdSdk.refreshOutAdConfig();
            }
        } else if (bean != null && !bean.isNatureChannel) {
            SceneAdSdk.refreshOutAdConfig();
        }
        AdAuditController.getInstance().notifyAuditResult(bean.status);
        reportMainProcessStatus();
        refreshParams();
    }

    /**
     * Persists only when the server reports a non-natural channel, so a natural result lives in
     * memory for this instance alone. It then answers queued callbacks and releases
     * prejudgeInProgress.
     */
    private void applyPrejudgeResult(PrejudgeNatureBean bean, Boolean isLogicNature) {
        saveAttributionState(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !bean.isNatureChannel, isLogicNature);
        dispatchPrejudgeResult(bean);
        prejudgeInProgress = false;
    }

    /**
     * Handles a device-activation response on the prejudge path. It persists like
     * applyPrejudgeResult, and also notifies DeviceActivateManager, sets the launch flag and saves
     * the second-attribution time. It leaves activateCallback and the day mark untouched.
     */
    private void applyActivateResultQuiet(DeviceActivateBean bean, Boolean isLogicNature) {
        DeviceActivateManager.getInstance().onActivateResult(bean);
        saveFirstLaunchFlag();
        saveAttributionState(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !bean.isNatureChannel, isLogicNature);
        IUserService userService = ServiceRegistry.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }
        dispatchPrejudgeResult(bean);
        prejudgeRequesting = false;
    }

    /**
     * Once markRequestTime has run, the cached bean is returned with no day check here. Otherwise,
     * code -1 means no network and -2 means a permission denial disabled attribution; in both
     * cases the callback is not stored. A stored callback replaces any earlier unanswered one.
     */
    public void fetchActivateBean(int trigger, ActivateCallback callback) {
        if (dailyRequestMarked) {
            callback.onResult(deviceActivateBean);
        } else {
            if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -1;
                callback.onResult(bean);
                return;
            }
            if (attributionDisabled) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -2;
                callback.onResult(bean);
                return;
            }
            activateCallback = callback;
            scheduleAttribution(trigger);
        }
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public DeviceActivateBean getActivateBean() {
        return deviceActivateBean;
    }

    /**
     * Loads cached state from prefs only on the first call. nature defaults to true when nothing
     * is stored, so a device with no cache counts as natural. The channel is pushed to params on
     * every call.
     */
    public void initAttributionState() {
        if (!initialized) {
            String channel = prefs.getString(StringDecoder.decode(""));
            boolean nature = prefs.getBoolean(StringDecoder.decode(""), true);
            activityChannel = channel;
            natureChannel = nature;
            attributionType = prefs.getInt(StringDecoder.decode(""));
            attributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            if (prefs.hasKey(StringDecoder.decode(""))) {
                natureOverride = prefs.getBoolean(StringDecoder.decode(""));
            }
            initialized = true;
        }
        if (!TextUtils.isEmpty(activityChannel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(activityChannel);
        }
    }

    /**
     * Sets the mark that requestAttribution compares by calendar day and that fetchActivateBean
     * checks directly.
     */
    public void markRequestTime() {
        dailyRequestMarked = true;
        lastRequestTime = System.currentTimeMillis();
    }

    /**
     * true sets resumed, releases a deferred device-activation prejudge if started is set, and
     * retries the activation request. false sets attributionDisabled, which a later true does not
     * clear. It also answers all queued prejudge callbacks and any activateCallback with code -2.
     */
    public void onPermissionChanged(boolean granted) {
        if (granted) {
            resumed = true;
            if (prejudgePending && started) {
                requestDeviceActivateFromServer();
            }
            requestAttribution();
        } else {
            attributionDisabled = true;
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -2;
            dispatchPrejudgeResult(bean);
            DeviceActivateBean activateBean = new DeviceActivateBean();
            activateBean.code = -2;
            if (activateCallback != null) {
                activateCallback.onResult(activateBean);
                activateCallback = null;
            }
        }
    }

    public boolean isFirstLaunch() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * natureOverride, set from a custom verdict or from prefs, takes priority over the server's
     * natureChannel.
     */
    public boolean isNatureChannel() {
        if (natureOverride != null) {
            return natureOverride;
        }
        return natureChannel;
    }

    /**
     * Skipped silently when no Application is available.
     */
    public void reportAttributionStatus(int status) {
        Application application = SceneAdSdk.getApplication();
        if (application == null) return;
        new UserAgentUploadRequest(application).uploadStatus(status);
    }

    /**
     * While a channel is cached and skipCache is false, the answer comes from cache with code 200
     * and no network call; natureOverride is not part of it. Otherwise -1 means no network.
     * Logged-in accounts then use the prejudge upload, and others use the device-activation post,
     * which is refused with -2 after a denial. When started or resumed is missing, the callback is
     * queued and prejudgePending is set for a later trigger. With inner attribution disabled, the
     * callback is never called.
     */
    public void queryPrejudgeNature(PrejudgeCallback callback, boolean skipCache) {
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (!skipCache && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = 200;
            bean.activityChannel = activityChannel;
            bean.isNatureChannel = natureChannel;
            bean.attributionType = attributionType;
            bean.isAttributionSuccess = attributionSuccess;
            callback.onResult(bean);
            return;
        }

        if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -1;
            callback.onResult(bean);
            return;
        }

        if (AccountStateManager.getInstance().isLoggedIn()) {
            addPrejudgeCallback(callback);
            if (started) {
                requestPrejudgeFromServer();
            } else {
                prejudgePending = true;
            }
        } else {
            if (attributionDisabled) {
                PrejudgeNatureBean bean = new PrejudgeNatureBean();
                bean.code = -2;
                callback.onResult(bean);
                return;
            }
            addPrejudgeCallback(callback);
            if (resumed && started) {
                requestDeviceActivateFromServer();
            } else {
                prejudgePending = true;
            }
        }
    }

    /**
     * A non-empty customizeCodeList on the cached activation bean acts as an allow-list: a code
     * outside it is logged and dropped. For example, the list ["3"] drops code 5. Without a cached
     * bean or list, every code is uploaded.
     */
    public void reportCustomizeCode(int code, String message) {
        Application application = SceneAdSdk.getApplication();
        if (application == null) return;
        if (deviceActivateBean != null
                && deviceActivateBean.customizeCodeList != null
                && !deviceActivateBean.customizeCodeList.isEmpty()
                && !deviceActivateBean.customizeCodeList.contains(String.valueOf(code))) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + code + StringDecoder.decode(""));
            return;
        }
        new UserAgentUploadRequest(application).uploadStatusWithMessage(code, message);
    }


}
