/*
 * Loads one draw-style video feed ad from the TTAdNative SDK, wraps it for rendering, and later
 * shows or destroys it. loadAd must run first: its callback fills drawFeedAd and nativeAdData,
 * which doShow, getAdvertisersInformation and destroy then use. On an SDK error or an empty result
 * the worker calls loadNext to hand over to the next source and records the failure. wrapperRender
 * swaps in a VideoDrawStyle bound to the caller's banner container when one is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.VideoDrawStyle;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class DrawFeedAdWorker extends BaseAdWorker2 {
    /** 穿山甲信息流 */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, sourceConfig, positionConfigItem, adListener, params,sceneAdId);
    }

    @Override
    public void loadAd() {
        TTAdNative adNative = getAdNative();

        // The listener runs asynchronously, so loadAd returns before any ad is available.
        adNative.loadDrawFeedAd(getCodeId(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // Failure falls through to the next configured source, and the error code and
                // message are joined into the fail statistics.
                loadNext();
                loadFailStat(i+ StringDecoder.decode("")+s);
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // A null or empty list is treated as a failure, just like onError.
                if (list == null || list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }

                // Only the first ad is kept; any further entries in the list are ignored.
                drawFeedAd = list.get(0);

                saveMediaExtraInfo(drawFeedAd.getMediaExtraInfo());

                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is what renderNativeView later draws, so it is set before
                // onAdLoaded tells the listener the ad is ready.
                nativeAdData = new DrawNativeAdData(drawFeedAd,adListener,DrawFeedAdWorker.this);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public String getBiddingToken6() {
        // Asks the SDK ad manager for a bidding token for this worker's code id; the false and 9
        // arguments are passed through unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(getCodeId(),false,9);
    }
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射读取 SDK 内部对象中的广告主信息
        Field innerField = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        // Reflection reads a field declared two superclasses above the ad's runtime class, then
        // calls a no-arg method declared on that field value's class; setAccessible allows access
        // when these members are not public. A missing field or method, or a result that is not a
        // JSONObject, throws to the caller.
        innerField.setAccessible(true);
        Object innerObject = innerField.get(drawFeedAd);

        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) infoMethod.invoke(innerObject);

        return jsonObject;
    }
    @Override
    public void destroy() {
        // The null check lets destroy run even when no ad was loaded.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        // The activity is handed to the ad only when present; rendering proceeds either way.
        if(activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }


    @Override
    public INativeAdRender wrapperRender(INativeAdRender render) {
        // The base wrapper runs first, and a render that is already a VideoDrawStyle is returned
        // as is.
        render = super.wrapperRender(render);
        if (render instanceof VideoDrawStyle) {
            return render;
        }
        // Without params or a banner container there is nowhere to host the video style, so the
        // wrapped render is returned.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            return render;
        }
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, bannerContainer);
        // Button colours are applied only when set; a text colour of 0 counts as unset, so 0
        // itself is never applied.
        if (params.getDrawVideoBtnColors() != null) {
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        return videoDrawStyle;
    }

}
