// Stand-in for the GroMore mediation SDK's TTNativeAd: a loaded native ad (never handed out, as no ad fills).
package com.bytedance.msdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    int getAdNetworkPlatformId();

    String getAdNetworkRitId();

    void setTTNativeAdListener(TTNativeAdListener listener);

    boolean isExpressAd();

    View getExpressView();

    void render();

    int getAdImageMode();

    int getInteractionType();

    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageList();

    String getSource();

    void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, TTViewBinder viewBinder);

    void destroy();
}
