/*
 * Builds a JSON ad request from slot, banner size, device, network and carrier details and posts
 * it to the ad server. One process-wide instance, made on first use by the nested holder, is bound
 * to the SDK application. requestAd fills AdRequest's source, config, user and experiment sections
 * in turn, serializes them with fastjson and sends a Volley POST. The response body is parsed into
 * AdResponse for onSuccess, and a network error goes to onFail with its message.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求广告
 */
public class SceneAdRequest2 extends BaseApiClient {

    public static class SingletonHolder {
        /**
         * Built once, when the holder class is first used. SceneAdSdk.getApplication must already
         * return the application by then, because the constructor passes it to the base client.
         */
        private static final SceneAdRequest2 INSTANCE = new SceneAdRequest2();

        private SingletonHolder() {
        }

        public static SceneAdRequest2 getInstance() {
            return INSTANCE;
        }
    }

    private SceneAdRequest2() {
        super(SceneAdSdk.getApplication());
    }

    public static SceneAdRequest2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 请求广告
     *
     * @param callback 广告请求结果回调
     */
    public final void requestAd(String appId, AdWorkerParams params, AdSourceType adSourceType, String slotId, String roiExtend, final ResultCallback4<AdResponse> callback) {
        AdRequest adRequest = new AdRequest();

        // 广告请求的广告源信息
        AdRequest.AdSrcInfo reqAdSrcInfo = new AdRequest.AdSrcInfo();
        // slotId must be non-null. Prefix and suffix are set from the first two parts only when
        // splitting on the decoded separator gives at least two parts; otherwise both stay unset.
        if (slotId.split(StringDecoder.decrypt("")).length > 1) {
            reqAdSrcInfo.slotIdPrefix = slotId.split(StringDecoder.decrypt(""))[0];
            reqAdSrcInfo.slotIdSuffix = slotId.split(StringDecoder.decrypt(""))[1];
        }

        reqAdSrcInfo.version = StringDecoder.decrypt("");

        reqAdSrcInfo.legacyParam = StringDecoder.decrypt("");
        reqAdSrcInfo.legacyExtra = StringDecoder.decrypt("");

        // 针对 banner 尺寸做适配
        if (adSourceType == AdSourceType.BANNER) {

            AdRequest.AdSrcInfo.Size sizeBean = new AdRequest.AdSrcInfo.Size();

            // 默认宽度使用屏幕宽度
            sizeBean.width = ScreenUtils.getAppScreenWidth();
            // The default banner ratio is 3:1. For example, a 1080 px screen width gives a 1080 by
            // 360 request.
            sizeBean.height = sizeBean.width / 3;

            if (params != null) {
                ViewGroup container = params.getBannerContainer();
                if (container != null) {
                    int containerWidth = container.getWidth();
                    int containerHeight = container.getHeight();
                    // The container's size replaces the default only when both sides are measured.
                    // A container not yet laid out reports 0 and keeps the screen-based size.
                    if (containerWidth > 0 && containerHeight > 0) {
                        sizeBean.width = containerWidth;
                        sizeBean.height = containerHeight;
                    }
                }
            }

            reqAdSrcInfo.size = sizeBean;
        }

        List<AdRequest.AdSrcInfo> srcInfoList = new ArrayList<>();
        srcInfoList.add(reqAdSrcInfo);
        adRequest.adSrcInfoList = srcInfoList;

        AdRequest.RequestConf requestConf = new AdRequest.RequestConf();
        requestConf.appId = appId;
        AdRequest.RequestConf.MatchConf reqAdMathConf = new AdRequest.RequestConf.MatchConf();
        reqAdMathConf.matchType = 1;
        requestConf.matchConf = reqAdMathConf;
        adRequest.requestConf = requestConf;

        // 设备信息
        AdRequest.UserInfo reqUserInfo = new AdRequest.UserInfo();
        //  UA
        String userAgent = Machine.getUserAgentWeb();
        reqUserInfo.userAgent = userAgent;
        reqUserInfo.deepLinkProtocol = 1;
        // 设备制造商
        reqUserInfo.manufacturer = Build.MANUFACTURER;
        // 机型名称
        reqUserInfo.model = Build.MODEL;
        reqUserInfo.ip = StringDecoder.decrypt("");
        // 操作系统版本
        reqUserInfo.osVersion = Build.VERSION.RELEASE;
        // 屏幕高，单位：px
        reqUserInfo.screenHeight = ScreenUtils.getScreenHeight();
        // 屏幕宽，单位：px
        reqUserInfo.screenWidth = ScreenUtils.getAppScreenWidth();
        reqUserInfo.terminalModel = StringDecoder.decrypt("");
        // 运营商
        String simOperator = PhoneUtils.getSimOperatorByMnc();
        // simOperator must be non-null. When it matches none of the three decoded names, carrier
        // stays unset.
        if (simOperator.equals(StringDecoder.decrypt(""))) {
            reqUserInfo.carrier = StringDecoder.decrypt("");
        } else if (simOperator.equals(StringDecoder.decrypt(""))) {
            reqUserInfo.carrier = StringDecoder.decrypt("");
        } else if (simOperator.equals(StringDecoder.decrypt(""))) {
            reqUserInfo.carrier = StringDecoder.decrypt("");
        }

        //  联网类型
        //  1：以太网
        //  9：wifi
        //  2：2G
        //  3：3G
        //  4：4G
        //  0：unknow
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            reqUserInfo.networkType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            reqUserInfo.networkType = 9;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            reqUserInfo.networkType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            reqUserInfo.networkType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            reqUserInfo.networkType = 4;
        } else {
            // Any network type not listed above is sent as 0.
            reqUserInfo.networkType = 0;
        }

        // IMEI
        String imeiNum = Machine.getIMEI(SceneAdSdk.getApplication());
        reqUserInfo.imei = imeiNum;

        // imei 的 sha1 和 md5
        String imeiInfo = Machine.getIMEI(SceneAdSdk.getApplication());
        // Hashes are added only when an IMEI was obtained. The raw imei field above is set even
        // when it is empty.
        if (!TextUtils.isEmpty(imeiInfo)) {
            reqUserInfo.imeiSha1 = EncryptUtils.encryptSHA1ToString(imeiInfo);
            reqUserInfo.imeiMd5 = EncryptUtils.encryptMD5ToString(imeiInfo);
        }

        // 设备 ID 的 sha1 和 md5
        String oaIdInfo = SdkRequestParams.getDeviceId(SceneAdSdk.getApplication());
        // Device id hashes follow the same rule: both are sent only for a non-empty id.
        if (!TextUtils.isEmpty(oaIdInfo)) {
            reqUserInfo.deviceIdSha1 = EncryptUtils.encryptSHA1ToString(oaIdInfo);
            reqUserInfo.deviceIdMd5 = EncryptUtils.encryptMD5ToString(oaIdInfo);
        }

        adRequest.userInfo = reqUserInfo;

        AdRequest.ExpInfo reqAdExpInfo = new AdRequest.ExpInfo();
        reqAdExpInfo.roiExtend = roiExtend;

        adRequest.requestType = 1;
        adRequest.expInfo = reqAdExpInfo;

        try {
            String url = getUrl(StringDecoder.decrypt(""));

            // fastjson serializes the request to a string, and org.json re-parses it because the
            // builder takes a JSONObject. If that re-parse throws JSONException, the exception is
            // swallowed and neither callback method runs.
            JSONObject requestJson = new JSONObject(JSON.toJSONString(adRequest));
            ((ApiRequest) ApiRequest.builder(mContext).url(url).json(requestJson).method(Request.Method.POST).success(
                jsonObject -> callback.onSuccess(JSON.parseObject(jsonObject.toString(), AdResponse.class))
            ).fail(error -> callback.onFail(error.getMessage())).build()).request();
        } catch (JSONException e) {
        }
    }

    @Override
    public String getFunName() {
        return StringDecoder.decrypt("");
    }

    @Override
    public String getHost() {
        // The host comes from SdkRequestParams.getLogHost instead of the base client's default.
        return SdkRequestParams.getLogHost();
    }
}
