// Stand-in for the maker's ad SDK AdvancedBannerRender: puts a native ad's own (advanced) view into the banner container.
package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public class AdvancedBannerRender {
    private final ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public void render(NativeAd<?> nativeAd) {
        if (bannerContainer == null || nativeAd == null) {
            return;
        }
        View advancedView = nativeAd.getAdvancedView();
        if (advancedView != null) {
            if (advancedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) advancedView.getParent()).removeView(advancedView);
            }
            bannerContainer.removeAllViews();
            bannerContainer.addView(advancedView);
        }
    }
}
