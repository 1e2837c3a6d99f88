/*
 * Builds a bid request for one video impression, the host app and the device, then posts it as
 * JSON to a signed URL. The callback receives either the parsed BidResponse or the error message.
 * A single instance sends every request, using the context passed to BaseApiClient.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestManager extends BaseApiClient {

    private AdRequestManager() {
        super(SceneAdSdk.getApplication());
    }

    public static class Holder{
        /**
         * Holder is loaded on the first getInstance call, so the instance is created then, with
         * whatever SceneAdSdk.getApplication() returns at that moment.
         */
        private static final AdRequestManager INSTANCE = new AdRequestManager();

        private Holder(){}

        public static AdRequestManager getInstance(){
            return INSTANCE;
        }
    }

    public static AdRequestManager getInstance(){
        return Holder.getInstance();
    }

    @Override
    public String getFunName() {
        return null;
    }
    
    /**
     * 请求广告信息
     */
    public final void requestAd(String appId, String tagId, String sk,final ResultCallback4<BidResponse> callback) {
        // Fills the request from the top down: one impression, the app, the device with its
        // network and ids, and ext carrying sk as buyerId. The callback is reached only through
        // the network listeners.
        BidRequest bidRequest = new BidRequest();
        BidRequest.Impression impression = new BidRequest.Impression();

        impression.bidFloorCurrency = StringDecoder.decode("");
        //视频相关信息
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // Video size is the app's usable screen area in pixels, read at call time.
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;

        impression.tagId = tagId;

        List<BidRequest.Impression> impressionList = new ArrayList<>();
        impressionList.add(impression);
        bidRequest.impressions = impressionList;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();

        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = Machine.getUserAgentWeb();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();

        NetworkUtils.NetworkType network = NetworkUtils.getNetworkType();
        // Maps the current network to a numeric connection type: ethernet 1, Wi-Fi 2, 2G 4, 3G 5,
        // 4G 6. Any other network type falls through to 0.
        if(network == NetworkUtils.NetworkType.NETWORK_ETHERNET){
            device.connectionType = 1;
        }else if(network == NetworkUtils.NetworkType.NETWORK_WIFI){
            device.connectionType = 2;
        }else if(network == NetworkUtils.NetworkType.NETWORK_2G){
            device.connectionType = 4;
        }else if(network == NetworkUtils.NetworkType.NETWORK_3G){
            device.connectionType = 5;
        }else if(network == NetworkUtils.NetworkType.NETWORK_4G){
            device.connectionType = 6;
        }else{
            device.connectionType = 0;
        }
        
        device.ifa = Machine.getIMEI(SceneAdSdk.getApplication());
        
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode("");
        device.geo = geo;
        
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        
        device.os = StringDecoder.decode("");
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode("");
        device.language = StringDecoder.decode("");

        BidRequest.Device.DeviceExt ext = new BidRequest.Device.DeviceExt();
        // ext adds the OAID from the SDK's MDID info and the device id from SdkRequestParams,
        // alongside the ifa value set above.
        ext.oaid = SceneAdSdk.getMdidInfo().getOaid();
        ext.androidId = SdkRequestParams.getDeviceId(SceneAdSdk.getApplication());

        device.ext = ext;

        bidRequest.device = device;

        BidRequest.BidRequestExt bidRequestExt = new BidRequest.BidRequestExt();
        bidRequestExt.buyerId = sk;

        bidRequest.ext = bidRequestExt;

        String url = SdkRequestParams.generateSign(SdkRequestParams.getLogHost(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            // fastjson serializes the bean graph to a string, which org.json parses again into the
            // JSONObject body. If that parse throws, the empty catch ends the call and neither
            // callback method runs.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            // On success the response body is parsed back into a BidResponse. On a network error
            // only the VolleyError message, which may be null, reaches onFail.
            ApiRequest.builder(mContext)
                    .setUrl(url)
                    .setBody(jsonObject)
                    .setMethod(1)
                    .setSuccessListener(data -> callback.onSuccess(JSON.parseObject( data.toString() , BidResponse.class)))
                    .setErrorListener(volleyError -> callback.onFail(volleyError.getMessage()))
                    .build().execute();
        } catch (JSONException e) {

        }
    }
}
