/*
 * Builds a one-slot bid request from app, device and network details and posts it as JSON to a
 * signed URL on the log host through AdRequestChain. The reporter is a single instance created
 * through a holder class and bound to the SDK application context. report fills nested
 * BidRequestBody objects and serialises them with fastjson into an org.json object. It then passes
 * either the parsed BidResponse2 or the Volley error message to the caller's AdCallback. If a
 * JSONException is thrown during conversion it is swallowed, and no callback is made.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoReporter extends BaseAdWorker {

    /**
     * Private, so the only instance comes from SingletonHolder; the base class receives the SDK
     * Application as its context.
     */
    private AppInfoReporter() {
        super(SceneAdSdk.getApplication());
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE when this class is first used, which is on the
     * first getInstance call, and class initialisation guarantees it is created once.
     */
    public static class SingletonHolder {
        private static final AppInfoReporter INSTANCE = new AppInfoReporter();

        private SingletonHolder() {}

        public static AppInfoReporter getInstance() {
            return INSTANCE;
        }
    }

    public static AppInfoReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * adUnitId goes into the app section and reqId into the single ad slot; the result arrives
     * later through bidResultListener.
     */
    public final void report(String adUnitId, String reqId, final AdCallback<BidResponse2> bidResultListener) {
        BidRequestBody bidRequest = new BidRequestBody();
        BidRequestBody.AdSlot adUnit = new BidRequestBody.AdSlot();
        adUnit.requestId = reqId;
        adUnit.adType = StringDecoder.decode("");
        adUnit.adStyle = StringDecoder.decode("");
        adUnit.adPosition = StringDecoder.decode("");
        List<BidRequestBody.AdSlot> adUnits = new ArrayList<>();
        adUnits.add(adUnit);
        bidRequest.adSlots = adUnits;

        BidRequestBody.AppInfo device = new BidRequestBody.AppInfo();
        device.adUnitId = adUnitId;
        device.versionName = AppUtils.getAppVersionName();
        device.packageName = AppUtils.getAppPackageName();
        device.platform = 1;
        device.appName = AppUtils.getAppName();

        bidRequest.app = device;
        BidRequestBody.DeviceInfo phone = new BidRequestBody.DeviceInfo();
        phone.userAgent = Machine.getUserAgentWeb();
        phone.deviceType = 1;
        phone.brand = Build.BRAND;
        phone.manufacturer = Build.MANUFACTURER;
        phone.model = Build.MODEL;
        phone.osType = StringDecoder.decode("");
        phone.osVersion = Build.VERSION.RELEASE;
        phone.height = ScreenUtils.getScreenHeight();
        // height pairs the full screen height with the app-area width, while screenHeight and
        // screenWidth below both use full-screen sizes.
        phone.width = ScreenUtils.getAppScreenWidth();
        phone.language = StringDecoder.decode("");

        // 按SIM卡运营商填写运营商名称
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        // Carrier is set only when the SIM operator name equals one of three expected values;
        // otherwise phone.carrier keeps its default.
        if (simOperatorByMnc.equals(StringDecoder.decode(""))) {
            phone.carrier = StringDecoder.decode("");
        } else if (simOperatorByMnc.equals(StringDecoder.decode(""))) {
            phone.carrier = StringDecoder.decode("");
        } else if (simOperatorByMnc.equals(StringDecoder.decode(""))) {
            phone.carrier = StringDecoder.decode("");
        }
        // Maps the network type to numeric codes: ethernet 101, Wi-Fi 100, 2G, 3G and 4G as 2, 3
        // and 4. Any other type, including none or unknown, becomes 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            phone.networkType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            phone.networkType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            phone.networkType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            phone.networkType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            phone.networkType = 4;
        } else {
            phone.networkType = 0;
        }
        // The assignment inside the call stores the raw IMEI in phone.imei and passes that same
        // value to DataEncoder, so the raw and encoded fields always match. OAID and Android ID
        // follow the same pattern.
        phone.encodedImei = DataEncoder.encode(phone.imei = Machine.getIMEI(SceneAdSdk.getApplication()));
        phone.encodedOaid = DataEncoder.encode(phone.oaid = SceneAdSdk.getMdidInfo().getOaid());
        phone.encodedAndroidId = DataEncoder.encode(phone.androidId = Machine.getAndroidId(SceneAdSdk.getApplication()));
        phone.screenHeight = ScreenUtils.getScreenHeight();
        phone.screenWidth = ScreenUtils.getScreenWidth();

        bidRequest.device = phone;

        // The target URL is produced by SdkRequestParams.generateSign from the log host and two
        // further arguments.
        String url = SdkRequestParams.generateSign(SdkRequestParams.getLogHost(), StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject jsonObject;
        try {
            // Goes through a fastjson string because AdRequestChain takes an org.json JSONObject;
            // the body's field names follow fastjson's serialisation of BidRequestBody.
            jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            AdRequestChain.builder(mContext).url(url).params(jsonObject).method(Request.Method.POST)
                    .onSuccess(jsonObject2 -> {
                        // The success JSON is turned back into a string and parsed by fastjson
                        // into BidResponse2.
                        bidResultListener.onSuccess(JSON.parseObject(jsonObject2.toString(),
                                BidResponse2.class));
                    })
                    .onError(volleyError -> {
                        bidResultListener.onFail(volleyError.getMessage());
                    })
                    .build()
                    .execute();
        } catch (JSONException ignored) {
        }
    }

    /**
     * Supplies no function name to BaseAdWorker.
     */
    @Override
    public String getFunName() {
        return null;
    }
}
