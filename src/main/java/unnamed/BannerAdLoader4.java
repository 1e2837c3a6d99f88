/*
 * Banner ad loader built on BaseMustangLoader. The constructor passes every argument straight to
 * the base class, so loading and setup are inherited. Showing draws the native view through the
 * base class's renderNativeView, and the loader reports its source type as BANNER.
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

public class BannerAdLoader4 extends BaseMustangLoader {

    public BannerAdLoader4(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams mAdWorkerParams,
                           String adSourceId) {
        super(context, adSource, positionConfigItem, adListener, mAdWorkerParams, adSourceId);
    }

    @Override
    public void doShow(Activity activity) {
        // The Activity argument is not used; rendering relies only on state the base class holds.
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }
}
