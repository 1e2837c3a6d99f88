// Stand-in for the maker's ad SDK IAdComponentLoaderGenerator: one ad network module's loader factory.
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public interface IAdComponentLoaderGenerator {
    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                          IAdListener listener, AdWorkerParams adWorkerParams, String positionId);
}
