// Stand-in for the maker's ad SDK GDTSource: the GDT (Tencent) ad network; its SDK is not bundled, so it keeps the app id only.
package com.obraren.sceneadsdk.gdtcore;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

public class GDTSource extends AdSource {
    private String appId;

    @Override
    public String getSourceType() {
        return "GDT";
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
        appId = adParams.getGdtAppId();
    }

    public String getAppId() {
        return appId;
    }
}
