// Stand-in for the maker's ad SDK ITuiaAdService: the Tuia ad module.
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public interface ITuiaAdService {
    AdSource generateTuiaFoxAdSource();

    void launchTuia(Context context, String tuiaId, int origin, SceneAdPath path);
}
