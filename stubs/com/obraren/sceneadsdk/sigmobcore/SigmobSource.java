// Stand-in for the maker's ad SDK SigmobSource: the Sigmob ad network; its SDK is not bundled, so it keeps the app id and key only.
package com.obraren.sceneadsdk.sigmobcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

public class SigmobSource extends AdSource {
    private String appId;
    private String sigmobAppKey;

    @Override
    public String getSourceType() {
        return "Sigmob";
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
        appId = adParams.getSigmobAppId();
        sigmobAppKey = adParams.getSigmobAppKey();
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }
}
