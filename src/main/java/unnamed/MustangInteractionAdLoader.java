/*
 * Interstitial loader that takes all its loading from BaseMustangLoader. It only marks its source
 * type as INTERACTION and shows the ad by rendering it as a native interstitial on the given
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.mustangcore.adloaders.BaseMustangLoader;

/**
 * 插页广告加载器
 */
public class MustangInteractionAdLoader extends BaseMustangLoader {

    public MustangInteractionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String code) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, code);
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
