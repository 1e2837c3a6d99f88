/*
 * Shows a native ad. doShow casts the stored nativeAdData to BaiduNativeAdData, binds it to the
 * showing Activity and only then renders the native interaction. All constructor arguments pass
 * straight to BaseNativeAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class NativeAdPresenter extends BaseNativeAd {
    public NativeAdPresenter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String sourceType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceType);
    }

    @Override
    public void doShow(Activity activity) {
        // The cast throws ClassCastException if nativeAdData holds any other type.
        BaiduNativeAdData baiduNativeAdData = (BaiduNativeAdData) nativeAdData;
        baiduNativeAdData.bindActivity(activity);
        renderNativeInteraction(activity);
    }
}
