// Stand-in for the maker's ad SDK render factory that AdWorkerParams.setCusStyleRenderFactory takes (a lambda in every caller).
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public interface INativeAdRenderFactory {
    INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup adContainer, NativeAd<?> nativeAd);
}
