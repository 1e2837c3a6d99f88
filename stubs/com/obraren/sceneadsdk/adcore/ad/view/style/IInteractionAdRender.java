// Stand-in for the maker's ad SDK IInteractionAdRender: an interstitial ad render with a countdown.
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.widget.TextView;

public interface IInteractionAdRender extends INativeAdRender {
    TextView getCountdownTV();

    void renderCountdownTime(int time);
}
