/*
 * Ad loader that never loads an ad. On load it logs and records a failure statistic, then hands
 * over to the next loader. On show it passes straight to the next loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Loader that only reports a load failure and passes on to the next loader.
 */
public class ErrorAdLoader extends AdLoader {

    public String adPlatform;
    public String sourceType;
    public AdSource source;

    public ErrorAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String
            adLoaderType) {
        super(context, adSource, configItem, adListener, adWorkerParams, adLoaderType);
        // A null ad source gives an empty source type and an ExcludedAdSource, so getSource never
        // returns null. configItem must not be null.
        sourceType = adSource != null ? adSource.getSourceType() : "";
        adPlatform = configItem.getAdPlatform();
        this.source = adSource == null? new ExcludedAdSource():adSource;
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(null, StringDecoder.decode("") + adType);
        // The failure statistic joins the ad type, source type and ad platform with decoded
        // separators.
        loadFailStat(StringDecoder.decode("") + adType
                + StringDecoder.decode("") + sourceType + StringDecoder.decode("") +
                adPlatform + StringDecoder.decode(""));
        // Moving on at once keeps the loader chain going past this placeholder.
        loadNext();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }

    @Override
    public void doShow(Activity activity) {
        showNext(activity);
    }

    @Override
    public AdSource getSource() {
        return source;
    }
}
