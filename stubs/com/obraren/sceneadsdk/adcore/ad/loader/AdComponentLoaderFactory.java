// Stand-in for the maker's ad SDK AdComponentLoaderFactory: asks the ad network modules present in the app for a
// loader or an ad source (the modules are found by class name, as the SDK's modules are optional).
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public final class AdComponentLoaderFactory {
    private static final String[] GENERATORS = {
            "com.obraren.sceneadsdk.mustangcore.MustangAdLoaderGenerator",
            "com.obraren.sceneadsdk.umengcore.UmengAdLoaderGenerator",
    };
    private static final String[] SOURCES = {
            "com.obraren.sceneadsdk.mustangcore.MustangSource",
            "com.obraren.sceneadsdk.umengcore.UmengSource",
            "com.obraren.sceneadsdk.gdtcore.GDTSource",
            "com.obraren.sceneadsdk.sigmobcore.SigmobSource",
    };

    private AdComponentLoaderFactory() {
    }

    /** The first module's loader for this source, or null where no module takes it. */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                        IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        for (String name : GENERATORS) {
            IAdComponentLoaderGenerator generator = newInstance(name, IAdComponentLoaderGenerator.class);
            if (generator != null) {
                AdLoader loader = generator.createLoader(context, adSource, configItem, listener, adWorkerParams, positionId);
                if (loader != null) {
                    return loader;
                }
            }
        }
        return null;
    }

    /** A new ad source of this type, or null where the app holds no such module. */
    public static AdSource tryCreateAdSource(String sourceType) {
        for (String name : SOURCES) {
            AdSource source = newInstance(name, AdSource.class);
            if (source != null && source.getSourceType().equalsIgnoreCase(sourceType)) {
                return source;
            }
        }
        return null;
    }

    private static <T> T newInstance(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
