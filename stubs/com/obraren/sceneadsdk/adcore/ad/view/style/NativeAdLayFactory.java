// Stand-in for the maker's ad SDK NativeAdLayFactory: the SDK's render for a native ad style; every style uses the plain one here.
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public final class NativeAdLayFactory {
    private NativeAdLayFactory() {
    }

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup adContainer, NativeAd<?> nativeAd) {
        return new NativeAdStyle28(context, adContainer);
    }
}
