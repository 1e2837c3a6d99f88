/*
 * Base for KsScene ad SDK reward loaders. It builds the scene for the configured position with
 * reward callback data, and copies the app name, developer, package and description from the
 * loaded AdInfo into the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class KsRewardAdLoader extends AdLoader {


    public KsRewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener adListener, AdWorkerParams adParameter, String realAdUnionId) {
        super(context, adSource, positionConfigItem, adListener, adParameter, realAdUnionId);
    }

    public KsScene createKsScene() {
        // positionId must be a decimal long string; otherwise Long.parseLong throws
        // NumberFormatException and no scene is built.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        // The user id and extra data made by this loader are attached to the scene for the SDK's
        // reward callback.
        builder.rewardCallbackExtraData(map);
        return builder.build();
    }

    @Override
    public void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // A result that is not an AdInfo throws ClassCastException, which the Throwable catch
            // logs before returning, so the bean is left unchanged.
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null,StringDecoder.decode(""));
            return;
        }

        // Without adBaseInfo nothing is copied; when appName is empty only productName is used,
        // and this method sets no developer or package name.
        if (adInfo.adBaseInfo != null) {
            // 广告名字带品牌名和贴牌名称
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
                // 广告名字只带品牌名
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
