/*
 * Builds JSON analytics events for the ad lifecycle (source requests, request results, caching,
 * readiness, SDK init, impressions, wins, clicks, closes, rewards, bidding and config details,
 * play sessions) and for page views, then stores each one locally. Each public report method
 * follows the same path. It drops a null bean where it checks for one, fills shared ad fields
 * through fillAdInfo (which starts with fillPositionInfo), adds its own fields, and calls
 * sendEvent or recordEvent on the single instance. Both of those wrap the event's fields with
 * buildEventPayload, which layers them over device and app parameters computed once when that
 * instance is first created. sendEvent also forwards two specific event names to a third-party
 * uploader. The static errorMessages table decides which source-request failures of one strategy
 * type get uploaded.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报
 */
public class StatisticsReporter {

    /**
     * Tag used for the debug logs written by reportSourceRequest and buildEventPayload. It is a
     * mutable public static, so reassigning it changes the tag on every later log.
     */
    public static String logTag = zg.OooO00o("");

    /**
     * Maps an error code to the message text that isIgnoredError accepts for it. It is filled once
     * in the static block below and only read after that.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorMessages.put(310001, zg.OooO00o(""));
        errorMessages.put(40021, zg.OooO00o(""));
        errorMessages.put(40006, zg.OooO00o(""));
        errorMessages.put(40004, zg.OooO00o(""));
        errorMessages.put(40003, zg.OooO00o(""));
        errorMessages.put(20001, zg.OooO00o(""));
        errorMessages.put(6000, zg.OooO00o(""));
        errorMessages.put(5004, zg.OooO00o(""));
        errorMessages.put(200, "");
    }

    /**
     * Device and app fields shared by every payload. They are built once in the constructor and
     * wrapped unmodifiable, so they reflect device state at the moment of the first report and are
     * only copied into payloads afterwards.
     */
    private final Map<String, Object> commonParams;

    /**
     * Private, so the only instance is the one Holder creates. Building commonParams here
     * dereferences SceneAdSdk's application, so that application must exist by the time the first
     * report triggers Holder's initialization.
     */
    private StatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * 广告展示
     */
    public static void reportImpression(StatisticsAdBean bean) {
        // A null bean sends nothing and raises nothing.
        if (bean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // fillAdInfo catches its own JSONException, so this method needs no try block. A failing
        // field leaves the object partly filled, but the event is still sent.
        fillAdInfo(bean, jsonObject);

        getInstance().sendEvent(zg.OooO00o(""), jsonObject);
    }

    /**
     * 广告点击
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            fillAdInfo(bean, jsonObject);
            // Request count, request type and start and finish times are added on top of the
            // shared ad fields. The close and reward reports add the same four.
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestNum());
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestType());
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());

            // The ad-pool position id is added only when the bean has one, so a null id leaves the
            // key absent.
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(zg.OooO00o(""), bean.getAdpoolAdposId());
            }

            jsonObject.put(zg.OooO00o(""), bean.getAdClickTake());

            // sendEvent sits inside the try, so any JSONException above skips the report entirely
            // and only prints the stack trace.
            getInstance().sendEvent(zg.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告关闭
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestNum());
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestType());
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
            // The close duration replaces the click duration used by reportAdClick; otherwise the
            // payload shape matches the click report.
            jsonObject.put(zg.OooO00o(""), bean.getAdCloseTake());
            getInstance().sendEvent(zg.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the ad-position fields, project id, group-package flag, load mode, an optional
     * request id, and the user's current IP and city. fillAdInfo calls it first, while the
     * strategy-detail and config-detail reports call it directly. A JSONException stops the
     * remaining fields here but is caught, so it never reaches the caller.
     */
    private static void fillPositionInfo(StatisticsAdBean bean, JSONObject jsonObject) {
        try {
            jsonObject.put(zg.OooO00o(""), bean.getPositionId());
            jsonObject.put(zg.OooO00o(""), bean.getAdPosId());
            jsonObject.put(zg.OooO00o(""), bean.getAdPosDbId());

            String vAdPosId = bean.getvAdPosId();
            // With no virtual position id, the position's own id and name fill these two keys;
            // otherwise the virtual id and name do. For example, an empty vAdPosId writes
            // getAdPosId() and getAdPosName().
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(zg.OooO00o(""), bean.getAdPosId());
                jsonObject.put(zg.OooO00o(""), bean.getAdPosName());
            } else {
                jsonObject.put(zg.OooO00o(""), vAdPosId);
                jsonObject.put(zg.OooO00o(""), bean.getvAdPosName());
            }
            jsonObject.put(zg.OooO00o(""), bean.getAdPosName());
            jsonObject.put(zg.OooO00o(""), bean.getAdPositionType());
            jsonObject.put(zg.OooO00o(""), bean.getAdPositionTypeName());
            jsonObject.put(zg.OooO00o(""), bean.getShowLimit());
            jsonObject.put(zg.OooO00o(""), bean.getEcpmLimit());

            jsonObject.put(zg.OooO00o(""), AdConfigManager.getInstance().getProjectId());
            jsonObject.put(zg.OooO00o(""), SceneAdSdk.getParams().isSupportGroupPackages());
            jsonObject.put(zg.OooO00o(""), bean.getLoadMode());

            // The request id is added only when it is non-empty.
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                jsonObject.put(zg.OooO00o(""), bean.getCsjRequestId());
            }

            //填充当前IP和城市
            IUserService userService = ServiceLocator.getService(IUserService.class);
            // IP and city come from the logged-in user's info. When no user service is registered
            // or it returns no login result, both keys are left out.
            if (userService != null) {
                WxUserLoginResult userLoginResult = userService.getWxUserInfo();
                if (userLoginResult != null) {
                    String ip = userLoginResult.getCurrentIp();
                    String city = userLoginResult.getCurrentCity();

                    jsonObject.put(zg.OooO00o(""), ip);
                    jsonObject.put(zg.OooO00o(""), city);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告展示结果
     */
    public static void reportImpressionResult(StatisticsAdBean bean, int code, String message) {
        if (bean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);
            // The caller's result code and message travel with the payload, and the code also
            // picks the event name below.
            jsonObject.put(zg.OooO00o(""), code);
            jsonObject.put(zg.OooO00o(""), message);
            jsonObject.put(zg.OooO00o(""), bean.getImpressionType());
            jsonObject.put(zg.OooO00o(""), bean.getImpressionOrder());
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(zg.OooO00o(""), bean.getAdpoolAdposId());
            }

            jsonObject.put(zg.OooO00o(""), bean.getAdImpressionTake());

            // A cached ecpm of -1 means there is no value, so the key is omitted. Any other value,
            // including 0, is sent.
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(zg.OooO00o(""), bean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(zg.OooO00o(""), bean.getTodayImpTimes());
            jsonObject.put(zg.OooO00o(""), bean.getTotalImpTimes());
            // Code 200 selects the success event name and any other code the failure name. Both
            // carry the same payload.
            if (code == 200) {
                //成功曝光
                getInstance().sendEvent(zg.OooO00o(""), jsonObject);
            } else {
                //失败曝光
                getInstance().sendEvent(zg.OooO00o(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告缓存
     */
    public static void reportAdCache(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        fillAdInfo(bean, jsonObject);

        // The cache report carries only the fields from fillAdInfo. reportAdReady and reportAdInit
        // have the same shape under their own event names.
        getInstance().sendEvent(zg.OooO00o(""), jsonObject);
    }

    /**
     * 广告请求结果
     */
    public static void reportRequestResult(StatisticsAdBean bean, int code) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getAdRequestTake());
            // The result code is sent as given, without the errorMessages filtering that
            // reportSourceRequest applies, and without a message field.
            jsonObject.put(zg.OooO00o(""), code);

            getInstance().sendEvent(zg.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告就绪
     */
    public static void reportAdReady(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        fillAdInfo(bean, jsonObject);

        getInstance().sendEvent(zg.OooO00o(""), jsonObject);
    }

    /**
     * 广告sdk初始化
     */
    public static void reportAdInit(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        fillAdInfo(bean, jsonObject);

        getInstance().sendEvent(zg.OooO00o(""), jsonObject);
    }

    /**
     * 激励视频关闭
     */
    public static void reportRewardClose(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestNum());
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestType());
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
            // The reward-video close duration takes the place of the generic close duration used
            // by reportAdClose.
            jsonObject.put(zg.OooO00o(""), bean.getAdRewardCloseTake());
            getInstance().sendEvent(zg.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频获得奖励
     */
    public static void reportRewardTake(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestNum());
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestType());
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
            // The reward duration is the only field that separates this payload from
            // reportRewardClose's.
            jsonObject.put(zg.OooO00o(""), bean.getAdRewardTake());
            getInstance().sendEvent(zg.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告原始广告请求结果
     */
    public static void reportSourceRequest(StatisticsAdBean bean, int code, String message) {
        if (bean == null) {
            return;
        }

        // A bean not marked for source-request upload is never sent. When SceneAdSdk reports debug
        // mode, the payload it would have carried is logged instead, nested under a second key
        // beside a label, and the method then returns.
        if (!bean.isSourceRequestUpload()) {
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    fillAdInfo(bean, jsonObject);
                    jsonObject.put(zg.OooO00o(""), code);
                    jsonObject.put(zg.OooO00o(""), message);
                    jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
                    jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
                    jsonObject.put(zg.OooO00o(""), bean.getAdRequestTake());

                    JSONObject logJsonObject = new JSONObject();
                    logJsonObject.put(zg.OooO00o(""), zg.OooO00o(""));
                    logJsonObject.put(zg.OooO00o(""), jsonObject);

                    // The payload is pretty-printed before logging, so debug output can be read
                    // key by key.
                    LogUtils.logd(logTag, JsonUtils.formatJson(logJsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        //该策略类型只上报列表中的请求结果，其余只在调试时打印
        if (bean.getStgType().equals(zg.OooO00o("")) && !isIgnoredError(code, message)) {
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    fillAdInfo(bean, jsonObject);
                    jsonObject.put(zg.OooO00o(""), code);
                    jsonObject.put(zg.OooO00o(""), message);
                    jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
                    jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
                    jsonObject.put(zg.OooO00o(""), bean.getAdRequestTake());

                    JSONObject logJsonObject = new JSONObject();
                    logJsonObject.put(zg.OooO00o(""), zg.OooO00o(""));
                    logJsonObject.put(zg.OooO00o(""), jsonObject);

                    LogUtils.logd(logTag, JsonUtils.formatJson(logJsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Upload path: the same fields as the debug payload, but passed to sendEvent and stored.
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);
            jsonObject.put(zg.OooO00o(""), code);
            jsonObject.put(zg.OooO00o(""), message);
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getAdRequestTake());
            getInstance().sendEvent(zg.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告竞争获胜
     */
    public static void reportWin(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);

            // Impression type and order are recorded for the winning ad, as in
            // reportImpressionResult, but no result code is added.
            jsonObject.put(zg.OooO00o(""), bean.getImpressionType());
            jsonObject.put(zg.OooO00o(""), bean.getImpressionOrder());
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(zg.OooO00o(""), bean.getAdpoolAdposId());
            }

            jsonObject.put(zg.OooO00o(""), bean.getAdImpressionTake());

            // Uses the winning pool's cached ecpm, which is likewise omitted when it is -1.
            if (bean.getWinAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(zg.OooO00o(""), bean.getWinAdPoolCachePlacementEcpm());
            }

            getInstance().sendEvent(zg.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 竞价详情
     */
    public static void reportStrategyDetail(StatisticsAdBean bean, long takeTime) {
        // Builds the bidding detail from fillPositionInfo plus its own list instead of fillAdInfo,
        // so mediation, creative and SDK-version fields are absent. The duration comes from the
        // takeTime argument rather than from the bean.
        JSONObject jsonObject = new JSONObject();
        try {
            fillPositionInfo(bean, jsonObject);
            jsonObject.put(zg.OooO00o(""), bean.getSourceId());
            jsonObject.put(zg.OooO00o(""), bean.getPlacementId());
            jsonObject.put(zg.OooO00o(""), bean.getStgId());
            jsonObject.put(zg.OooO00o(""), bean.getStgName());
            jsonObject.put(zg.OooO00o(""), bean.getCrowdId());
            jsonObject.put(zg.OooO00o(""), bean.getAdModule());
            jsonObject.put(zg.OooO00o(""), bean.getAdModuleName());
            jsonObject.put(zg.OooO00o(""), bean.getStgType());
            jsonObject.put(zg.OooO00o(""), bean.getAdEcpm());
            jsonObject.put(zg.OooO00o(""), bean.getAdEcpmReveal());
            jsonObject.put(zg.OooO00o(""), bean.getFillCount());
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestNum());
            jsonObject.put(zg.OooO00o(""), bean.getUnitRequestType());
            jsonObject.put(zg.OooO00o(""), bean.getPriority());
            jsonObject.put(zg.OooO00o(""), bean.getWeight());

            jsonObject.put(zg.OooO00o(""), bean.getStratifyBestWaiting());
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
            jsonObject.put(zg.OooO00o(""), takeTime);
            jsonObject.put(zg.OooO00o(""), bean.getSessionId());
            jsonObject.put(zg.OooO00o(""), bean.getCachePlacementId());
            jsonObject.put(zg.OooO00o(""), bean.getCacheSourceId());
            // The cached and current placement ecpm values each drop out when they equal -1,
            // independently of each other.
            if (bean.getCachePlacementEcpm() != -1) {
                jsonObject.put(zg.OooO00o(""), bean.getCachePlacementEcpm());
            }
            jsonObject.put(zg.OooO00o(""), bean.getCachePlacementPriority());
            jsonObject.put(zg.OooO00o(""), bean.getCurrentPlacementId());
            jsonObject.put(zg.OooO00o(""), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(zg.OooO00o(""), bean.getCurrentPlacementEcpm());
            }
            jsonObject.put(zg.OooO00o(""), bean.getCurrentPlacementPriority());

            // The cache duration is sent only when it is positive, so 0 or a negative value leaves
            // the key out.
            if (bean.getCacheTake() > 0) {
                jsonObject.put(zg.OooO00o(""), bean.getCacheTake());
            }

            getInstance().sendEvent(zg.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断错误码及信息是否在列表中
     */
    private static boolean isIgnoredError(int code, String message) {
        // Returns true only when the code has an entry and the message matches it. An empty stored
        // message matches any message for that code. Stored text containing the separator is split
        // with String.split (as a regular expression), and the message must equal one piece
        // exactly; if it equals none, the result is false with no whole-text comparison. Otherwise
        // the message must equal the whole stored text. A null message matches only an empty
        // stored entry.
        if (errorMessages.containsKey(code)) {
            String codedMessage = errorMessages.get(code);
            if (TextUtils.isEmpty(codedMessage)) {
                return true;
            }
            if (codedMessage != null) {
                //含分隔符时逐个匹配
                if (codedMessage.contains(zg.OooO00o(""))) {
                    String[] array = codedMessage.split(zg.OooO00o(""));
                    for (String item : array) {
                        if (item.equals(message)) {
                            return true;
                        }
                    }
                    return false;
                }
                //非包含匹配
                if (codedMessage.equals(message)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Serializes the response with fastjson, letting JsonFieldFilter for the response's runtime
     * class choose the fields. It then reparses the text into an org.json object because sendEvent
     * takes that type. A parse failure drops the event.
     */
    public static void reportObject(BaseResponse baseResponse) {
        String json = JSON.toJSONString(baseResponse, new JsonFieldFilter(baseResponse.getClass()));
        try {
            JSONObject jsonObject = new JSONObject(json);
            getInstance().sendEvent(zg.OooO00o(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置结果上报
     *
     * @param bean 参数Bean
     */
    public static void reportConfigResult(StatisticsAdBean bean) {

        // Carries no position or ad fields, only timing, the config result code, the project id
        // and the group-package flag.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getAdRequestTake());

            jsonObject.put(zg.OooO00o(""), bean.getConfigResultCode());
            jsonObject.put(zg.OooO00o(""), AdConfigManager.getInstance().getProjectId());
            jsonObject.put(zg.OooO00o(""), SceneAdSdk.getParams().isSupportGroupPackages());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // sendEvent sits outside the try, so the event is sent even after a failed put, with
        // whatever fields were written before the failure.
        getInstance().sendEvent(zg.OooO00o(""), jsonObject);
    }


    /**
     * 配置详情上报
     *
     * @param bean 参数Bean
     */
    public static void reportConfigDetail(StatisticsAdBean bean) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Position fields come first. fillPositionInfo catches its own errors, so a failure
            // there still lets the strategy and result fields below be written.
            fillPositionInfo(bean, jsonObject);

            jsonObject.put(zg.OooO00o(""), bean.getStgType());
            jsonObject.put(zg.OooO00o(""), bean.getStgId());
            jsonObject.put(zg.OooO00o(""), bean.getStgName());
            jsonObject.put(zg.OooO00o(""), bean.getCrowdId());
            jsonObject.put(zg.OooO00o(""), bean.getAdModule());
            jsonObject.put(zg.OooO00o(""), bean.getAdModuleName());

            jsonObject.put(zg.OooO00o(""), bean.getConfigResultCode());
            jsonObject.put(zg.OooO00o(""), bean.getConfigResultMessage());

            jsonObject.put(zg.OooO00o(""), bean.getStartRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getFinishRequestTime());
            jsonObject.put(zg.OooO00o(""), bean.getAdRequestTake());
            jsonObject.put(zg.OooO00o(""), bean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in reportConfigResult, the event is sent whether or not a put above failed.
        getInstance().sendEvent(zg.OooO00o(""), jsonObject);
    }

    /**
     * Delegates to Holder, so the instance and its commonParams are created on the first report.
     * The JVM's class initialization runs that creation once, even when the first calls arrive
     * concurrently.
     */
    private static StatisticsReporter getInstance() {
        return StatisticsReporter.Holder.getInstance();
    }

    /**
     * Holder is public, so code outside this class can reach the same single instance through it.
     */
    public static class Holder {
        private static final StatisticsReporter INSTANCE = new StatisticsReporter();

        private Holder() {
        }

        public static StatisticsReporter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Several values (OS version, language, model, screen size, android id) are written twice
     * under separate keys. The result is fixed for the life of the instance.
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(zg.OooO00o(""), zg.OooO00o(""));
        params.put(zg.OooO00o(""), zg.OooO00o(""));
        // 操作系统版本
        String system = Build.VERSION.RELEASE;
        // A null release string is replaced by a fixed fallback, so both keys are always present.
        params.put(zg.OooO00o(""), (system == null) ? zg.OooO00o("") : system);
        params.put(zg.OooO00o(""), (system == null) ? zg.OooO00o("") : system);
        params.put(zg.OooO00o(""), StatisticsDataAUtils.getSystemLanguage());
        params.put(zg.OooO00o(""), StatisticsDataAUtils.getSystemLanguage());
        // 手机品牌
        params.put(zg.OooO00o(""), Build.BRAND);
        // 手机型号
        String deviceModel = Build.MODEL;
        // A null or empty model gets a fixed fallback in both keys; otherwise the model is trimmed
        // of surrounding whitespace.
        if (TextUtils.isEmpty(deviceModel)) {
            params.put(zg.OooO00o(""), zg.OooO00o(""));
            params.put(zg.OooO00o(""), zg.OooO00o(""));
        } else {
            params.put(zg.OooO00o(""), deviceModel.trim());
            params.put(zg.OooO00o(""), deviceModel.trim());
        }
        // If the package lookup throws, the exception is swallowed and the app-version keys are
        // absent from every payload.
        try {
            // App版本号
            PackageInfo pInfo = SceneAdSdk.getApplication().getPackageManager().
                    getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            params.put(zg.OooO00o(""), pInfo.versionName);
            params.put(zg.OooO00o(""), pInfo.versionCode);
            params.put(zg.OooO00o(""), pInfo.versionName);
        } catch (Exception e) {
        }
        // These resource metrics are the starting values. On API 17 and later, getRealSize below
        // replaces them with the full display size rather than the app's usable area.
        DisplayMetrics rawDisplayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int width = rawDisplayMetrics.widthPixels;
        int height = rawDisplayMetrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) SceneAdSdk.getApplication().getSystemService(zg.OooO00o(""));
            Display display = wm.getDefaultDisplay();
            // The rotation read here is passed to StatisticsDataAUtils together with the raw
            // sizes. Because commonParams is built once, the reported size follows the orientation
            // at the first report.
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                width = realSize.x;
                height = realSize.y;
            }
            params.put(zg.OooO00o(""), StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            params.put(zg.OooO00o(""), StatisticsDataAUtils.getScreenHeight(rotation, width, height));
            params.put(zg.OooO00o(""), StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            params.put(zg.OooO00o(""), StatisticsDataAUtils.getScreenHeight(rotation, width, height));
        } catch (Exception e) {
            // If anything on the window-manager path throws, the width and height held at that
            // point are written without the rotation adjustment.
            params.put(zg.OooO00o(""), width);
            params.put(zg.OooO00o(""), height);
            params.put(zg.OooO00o(""), width);
            params.put(zg.OooO00o(""), height);
        }
        String androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        // The android id keys are added only when an id was obtained, so a device without one
        // sends neither key.
        if (!TextUtils.isEmpty(androidId)) {
            params.put(zg.OooO00o(""), androidId);
            params.put(zg.OooO00o(""), androidId);
        }
        params.put(zg.OooO00o(""), SceneAdSdk.getPrdid());
        params.put(zg.OooO00o(""), 666);

        params.put(zg.OooO00o(""), zg.OooO00o(""));
        params.put(zg.OooO00o(""), zg.OooO00o(""));
        params.put(zg.OooO00o(""), zg.OooO00o(""));

        // Wrapped unmodifiable so that the shared map cannot change after construction; payloads
        // copy from it instead.
        return Collections.unmodifiableMap(params);
    }

    /**
     * Fills everything fillPositionInfo writes, then the source, mediation, strategy, module,
     * creative, ecpm, style, priority, session and SDK-version fields. Both parts catch their own
     * exceptions, so a failure in the position part still lets the ad fields be written.
     */
    private static void fillAdInfo(StatisticsAdBean bean, JSONObject jsonObject) {
        fillPositionInfo(bean, jsonObject);

        try {
            jsonObject.put(zg.OooO00o(""), bean.getSourceId());
            jsonObject.put(zg.OooO00o(""), bean.getPlacementId());
            jsonObject.put(zg.OooO00o(""), bean.getMediation());
            jsonObject.put(zg.OooO00o(""), bean.getMediationId());
            jsonObject.put(zg.OooO00o(""), bean.getStgId());
            jsonObject.put(zg.OooO00o(""), bean.getStgName());
            jsonObject.put(zg.OooO00o(""), bean.getCrowdId());
            jsonObject.put(zg.OooO00o(""), bean.getAdModule());
            jsonObject.put(zg.OooO00o(""), bean.getAdModuleName());
            jsonObject.put(zg.OooO00o(""), bean.getStgType());
            // A best-waiting value of -1 is omitted here, whereas reportStrategyDetail sends the
            // value whatever it is.
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(zg.OooO00o(""), stratifyBestWaiting);
            }
            // The advertiser and creative fields are added only when non-empty, so a bean with
            // none of them carries none of these keys.
            if (!TextUtils.isEmpty(bean.getAderIds())) {
                jsonObject.put(zg.OooO00o(""), bean.getAderIds());
            }
            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdAppName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdDesc());
            }
            if (!TextUtils.isEmpty(bean.getAdIcon())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdIcon());
            }
            if (!TextUtils.isEmpty(bean.getAdImage())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdImage());
            }
            // The promotion ecpm is a nullable object and is added only when present.
            if (bean.getPromotionPrdEcpm() != null) {
                jsonObject.put(zg.OooO00o(""), bean.getPromotionPrdEcpm());
            }
            jsonObject.put(zg.OooO00o(""), bean.getAdEcpm());
            jsonObject.put(zg.OooO00o(""), bean.getAdEcpmReveal());
            jsonObject.put(zg.OooO00o(""), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(zg.OooO00o(""), adStyleName);
            }
            jsonObject.put(zg.OooO00o(""), bean.getAdStyle());
            jsonObject.put(zg.OooO00o(""), bean.getAdMode());
            jsonObject.put(zg.OooO00o(""), bean.getPriority());
            jsonObject.put(zg.OooO00o(""), bean.getWeight());
            jsonObject.put(zg.OooO00o(""), bean.getSessionId());
            // The version code is written only when the version name is non-empty, so the two keys
            // appear together or not at all.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                jsonObject.put(zg.OooO00o(""), bean.getAdSdkVersionCode());
                jsonObject.put(zg.OooO00o(""), bean.getAdSdkVersionName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打包最终上报参数
     */
    private JSONObject buildEventPayload(String eventName, JSONObject params) throws JSONException {
        // Each payload starts as a fresh copy of commonParams, then gets the channel, the SDK
        // config city and a timestamp before the event's own params are merged in. The keys put
        // after the merge overwrite any param of the same name. A JSONException propagates to
        // sendEvent or recordEvent, which drop the event.
        JSONObject jsonObject = new JSONObject(commonParams);
        String channel = AppChannelHelper.getChannel(SceneAdSdk.getApplication());
        jsonObject.put(zg.OooO00o(""), channel);
        jsonObject.put(zg.OooO00o(""), ServiceLocator.getService(ISdkConfigService.class).getCity());
        // Timestamp.toString gives the local time in the form yyyy-mm-dd hh:mm:ss.fffffffff.
        jsonObject.put(zg.OooO00o(""), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.mergeProperties(params, jsonObject);
        // A boolean computed by comparing the channel with a fixed value. The channel itself is
        // then written under a second key.
        jsonObject.put(zg.OooO00o(""), channel.equals(zg.OooO00o("")));
        jsonObject.put(zg.OooO00o(""), channel);
        jsonObject.put(zg.OooO00o(""), true);

        if (SceneAdSdk.isDebug()) {
            JSONObject logJsonObject = new JSONObject();
            // In debug mode, event names with this prefix log only their own params, and all
            // others log the full payload. The returned payload is the same in both cases.
            if (eventName.startsWith(zg.OooO00o(""))) {
                logJsonObject.put(eventName, params);
            } else {
                logJsonObject.put(eventName, jsonObject);
            }
            LogUtils.logd(logTag, JsonUtils.formatJson(logJsonObject.toString()));
        }
        return jsonObject;
    }

    /**
     * 广告播放session 上报
     */
    public static void reportAdSession(StatisticsAdBean bean) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Only the position id, session id, project id and group-package flag are sent, and
            // the event goes out even if a put fails.
            jsonObject.put(zg.OooO00o(""), bean.getAdPosId());
            jsonObject.put(zg.OooO00o(""), bean.getSessionId());
            jsonObject.put(zg.OooO00o(""), AdConfigManager.getInstance().getProjectId());
            jsonObject.put(zg.OooO00o(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendEvent(zg.OooO00o(""), jsonObject);
    }

    public static String getUserIdentifier() {
        return SessionIds.getId();
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String event, JSONObject data) {
        // Goes through recordEvent, so caller events are stored locally but are not forwarded to
        // the third-party uploader, whatever their name.
        getInstance().recordEvent(event, data);
    }

    public static void reportPageEvent(TimedRecord statisticsPageRecord) {
        JSONObject logJsonObject = new JSONObject();
        try {
            // Page name, title, URL and elapsed time are taken from the record as they stand; the
            // record itself is not changed here.
            logJsonObject.put(zg.OooO00o(""), statisticsPageRecord.getName());
            logJsonObject.put(zg.OooO00o(""), statisticsPageRecord.getTitle());
            logJsonObject.put(zg.OooO00o(""), statisticsPageRecord.getUrl());
            logJsonObject.put(zg.OooO00o(""), statisticsPageRecord.getElapsedTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(zg.OooO00o(""), logJsonObject);
    }

    public static void reportPageEnd(TimedRecord statisticsPageRecord) {
        JSONObject logJsonObject = new JSONObject();
        try {
            logJsonObject.put(zg.OooO00o(""), statisticsPageRecord.getName());
            logJsonObject.put(zg.OooO00o(""), statisticsPageRecord.getTitle());
            logJsonObject.put(zg.OooO00o(""), statisticsPageRecord.getCount());
            logJsonObject.put(zg.OooO00o(""), statisticsPageRecord.getUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After the fields are read, the record's start time is reset to the current uptime, so
        // its timing restarts from this report.
        statisticsPageRecord.setStartTime(SystemClock.uptimeMillis());
        getInstance().recordEvent(zg.OooO00o(""), logJsonObject);
    }

    /**
     * 发送事件
     */
    public void sendEvent(String event, JSONObject data) {
        // Every event is built into a full payload and saved to LocalEventStore. Only the two
        // event names compared below are also handed, with the same payload, to
        // ThirdPartyStatisticsHolder. A JSONException while building is swallowed, so the event is
        // neither saved nor uploaded.
        try {
            JSONObject jsonObject = buildEventPayload(event, data);
            LocalEventStore.getInstance(SceneAdSdk.getApplication()).save(event, jsonObject);

            if (event.equals(zg.OooO00o(""))
                    || event.equals(zg.OooO00o(""))) {
                ThirdPartyStatisticsHolder.getInstance().execUpload(SceneAdSdk.getApplication(), event, jsonObject);
            }

        } catch (JSONException e) {
        }
    }

    /**
     * 记录事件
     */
    public void recordEvent(String event, JSONObject data) {
        try {
            // Same as sendEvent, but without the third-party forwarding. The event is only built
            // and saved locally, and a build failure drops it silently.
            JSONObject jsonObject = buildEventPayload(event, data);
            LocalEventStore.getInstance(SceneAdSdk.getApplication()).save(event, jsonObject);
        } catch (JSONException e) {
        }
    }

}
