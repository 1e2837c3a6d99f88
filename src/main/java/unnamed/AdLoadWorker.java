/*
 * Ad loader for one source type. It logs the source type on creation and after init, then passes a
 * key built from the source type and ad platform to PluginFileHelper.process. A failed load is
 * only logged, with the class name, scene ad id, position id and platform.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Locale;

public class AdLoadWorker extends ErrorAdLoader {



    public AdLoadWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sourceType) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sourceType);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + this.sourceType);
    }

    @Override
    public void loadAfterInit() {
        super.loadAfterInit();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + sourceType);
        // The key wraps sourceType and adPlatform in decoded constants; it is built after
        // super.loadAfterInit has run.
        String key = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adPlatform + StringDecoder.decode("");


        PluginFileHelper.process(context, key);

    }

    @Override
    public void onLoadAdFailed(String errorMsg) {
        String platform = sourceType;
        // An empty source type, or one equal to a decoded constant, falls back to adPlatform as
        // the platform shown in the failure message.
        if (TextUtils.isEmpty(sourceType) || StringDecoder.decode("").equals(sourceType)) {
            platform = this.adPlatform;
        }
        String msg = String.format(Locale.CHINA, StringDecoder.decode(""), AdLoadWorker.class.getSimpleName(), sceneAdId, positionId, platform);
        LogUtils.loge(AD_LOG_TAG, msg);

    }
}
