/*
 * Ad worker that requests one native ad from its ad source, keeps it and wraps it for display.
 * loadAd sends a slot built from the worker's positionId. A non-empty result stores the first ad,
 * records its media extra info, builds DrawNativeAdData and notifies the listener. An error or an
 * empty list moves on with loadNext and records a failure stat. doShow, destroy and
 * getAdvertisersInformation act on the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader extends BaseAdWorker 
{

    private TTNativeAd nativeAd;

    public NativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adInteractionListener, AdWorkerParams params, String adRequestId) {
        super(context, adSource, item, adInteractionListener, params, adRequestId);
    }

    private AdSlot buildAdSlot() {

        // The ad count of 1 matches loadAd taking only the first element of the result.
        return new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1)
                .build();

    }
    
    @Override
    public void loadAd() {

        getAdSource().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // The next source is started before the failure stat is recorded.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {

                if (ads != null && !ads.isEmpty()) {
                    nativeAd = ads.get(0);
                    setMediaExtraInfo(nativeAd.getMediaExtraInfo());
                    nativeAdData = new DrawNativeAdData(nativeAd, adListener, NativeAdLoader.this);
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    public String getBiddingToken4() {
        return TTAdSdk.getAdManager().getBiddingToken(getBiddingAdSlot(), false, 2);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reaches the value through reflection. A declared field on the ad's superclass is made
        // accessible and read, then a declared no-argument method on that value is invoked and its
        // result is cast to JSONObject. An unloaded ad, a missing member or a different return
        // type surfaces as a thrown exception.
        Field extraField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        extraField.setAccessible(true);
        Object mediationManagerExtra = extraField.get(nativeAd);
        Method getMediaExtraInfo = mediationManagerExtra.getClass().getDeclaredMethod(StringDecoder.decode(""));

        return (JSONObject) getMediaExtraInfo.invoke(mediationManagerExtra);
    }

    @Override
    public void destroy() {
        // Guarded because no ad is stored when loading failed or never ran.
        if(nativeAd != null){
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
