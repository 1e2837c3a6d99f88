// Stand-in for the maker's ad SDK FullRewardView: the download-reward guide shown over an ad (an empty view here).
package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.content.Context;
import android.widget.FrameLayout;

public class FullRewardView extends FrameLayout {
    public FullRewardView(Context context) {
        super(context);
    }
}
