// Stand-in for the Meishu ad SDK's IBannerAd: a loaded banner (never handed out, as no ad fills).
package com.meishu.sdk.core.ad.banner;

import android.view.View;

import com.meishu.sdk.core.loader.InteractionListener;

public interface IBannerAd {
    void setInteractionListener(InteractionListener listener);

    void setCloseButtonVisible(boolean visible);

    void setWidthAndHeight(int width, int height);

    View getAdView();
}
