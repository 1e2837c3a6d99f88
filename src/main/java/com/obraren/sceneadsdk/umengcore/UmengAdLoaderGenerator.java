/*
 * Builds the loader for an ad position through UmengAdLoaderFactory, but only when the source's
 * type equals this component's source type, ignoring case. Otherwise it logs an error and returns
 * null. A null source or config is tolerated by using an empty type and ad type -1, which are used
 * only for logging and the type check.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.StringDecoder;
import unnamed.UmengAdLoaderFactory;

@Keep
public class UmengAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        // The tag is a prefix plus the position id, so messages from one call share a tag.
        final String AD_LOG_TAG = StringDecoder.decode("") + positionId;

        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType);

        // 若广告源不是友盟则直接返回 null
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + sourceType + StringDecoder.decode(""));
            return null;
        }

        // A null loader from the factory is logged as a warning with the ad type and passed back
        // to the caller as is.
        AdLoader loader = UmengAdLoaderFactory.createLoader(context, adSource, configItem, listener, adWorkerParams, positionId);

        if (loader != null) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + loader.getClass().getSimpleName());
        } else {
            LogUtils.logw(AD_LOG_TAG, StringDecoder.decode("") + adType + StringDecoder.decode(""));
        }

        return loader;
    }
}
