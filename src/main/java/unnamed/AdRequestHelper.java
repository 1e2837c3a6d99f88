/*
 * Keeps one process-wide helper bound to the application context, which hands out data sources and
 * sends two signed requests whose results reach an AdCallback through ResultDispatcher. Both
 * request methods build a signed URL from the log host, fill a JSON body under decoded keys, and
 * send it through ApiRequester with method code 1. If building the body throws JSONException, the
 * error is only printed and the callback never hears back.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求助手
 */
public class AdRequestHelper {

    /**
     * Volatile makes the double-checked locking in getInstance work, so other threads never see a
     * half-built helper.
     */
    private static volatile AdRequestHelper instance;

    private final Context appContext;

    private AdRequestHelper(Context context) {
        // Keeping the application context rather than the passed one stops the singleton from
        // holding an Activity alive.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 获取单例实例
     *
     * @param context 上下文
     * @return AdRequestHelper实例
     */
    public static AdRequestHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AdRequestHelper.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two helpers; the context passed on later calls is ignored.
                if (instance == null) {
                    instance = new AdRequestHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 创建数据源实例
     *
     * @return 数据源实例
     */
    public AdDataSource createDataSource() {
        // Each call builds a new data source, and every one shares the same application context.
        return new AdDataSourceImpl(appContext);
    }

    /**
     * 提交五个参数及 User-Agent，成功时回调固定结果
     *
     * @param callback    回调
     */
    public void uploadStatistics(String preExpose, String preClick, String preDownload,
                                 String preInstall, String preRemove, AdCallback<String> callback) {
        String url = SdkRequestParams.generateSign(SdkRequestParams.getLogHost(), StringDecoder.decode(""),
                StringDecoder.decode(""));

        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), preExpose);
            body.put(StringDecoder.decode(""), preClick);
            body.put(StringDecoder.decode(""), preDownload);
            body.put(StringDecoder.decode(""), preInstall);
            body.put(StringDecoder.decode(""), preRemove);

            // User agents are added only when non-empty, URL-encoded with the one-argument form,
            // which uses the platform default charset.
            String webUa = Machine.getUserAgentWeb();
            String httpUa = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(webUa)) {
                body.put(StringDecoder.decode(""), URLEncoder.encode(webUa));
            }
            if (!TextUtils.isEmpty(httpUa)) {
                body.put(StringDecoder.decode(""), URLEncoder.encode(httpUa));
            }

            // On success the callback gets a fixed decoded string and the response body is
            // ignored; on failure it gets the error message.
            ApiRequester.builder(appContext)
                    .setUrl(url)
                    .setJson(body)
                    .setMethod(1)
                    .setSuccessListener(response ->
                            ResultDispatcher.dispatchSuccess(callback, StringDecoder.decode("")))
                    .setFailListener(error ->
                            ResultDispatcher.dispatchFailure(callback, error.getMessage()))
                    .build()
                    .request();
        } catch (JSONException e) {
            // Reaching here means no request was sent, so the callback is never called.
            e.printStackTrace();
        }
    }

    /**
     * 获取广告计划
     *
     * @param callback 回调
     */
    public void fetchAdPlan(String operator, String source, AdCallback<AdPlanDto> callback) {
        String url = SdkRequestParams.generateSign(SdkRequestParams.getLogHost(), StringDecoder.decode(""),
                StringDecoder.decode(""));

        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), operator);
            body.put(StringDecoder.decode(""), source);

            ApiRequester.builder(appContext)
                    .setUrl(url)
                    .setJson(body)
                    .setMethod(1)
                    .setSuccessListener(response -> {
                        // Success needs a non-null parsed plan whose effectiveDownload() is true;
                        // anything else, even a well-formed reply, goes to the failure path with a
                        // fixed message.
                        AdPlanDto dto = JSON.parseObject(response.toString(), AdPlanDto.class);
                        if (dto != null && dto.effectiveDownload()) {
                            ResultDispatcher.dispatchSuccess(callback, dto);
                        } else {
                            ResultDispatcher.dispatchFailure(callback, StringDecoder.decode(""));
                        }
                    })
                    .setFailListener(error -> ResultDispatcher.dispatchFailure(callback, error.getMessage()))
                    .build()
                    .request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
