// Stand-in for the maker's ad SDK NativeCSJMInteractionView: the CSJ-mediation interstitial view; draws the ad with the
// plain native render and closes through the listener.
package com.obraren.sceneadsdk.csjmediationcore.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdLayFactory;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class NativeCSJMInteractionView extends FrameLayout {
    private int errorClickRate;
    private int totalCountdownTime;

    public NativeCSJMInteractionView(Context context, boolean needVideo, int adStyle, NativeAd<?> nativeAd, IAdListener listener) {
        super(context);
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(adStyle, context, this, nativeAd);
        addView(render.getAdContainer());
        render.setNativeDate(nativeAd);
        View close = render.getCloseBtn();
        if (close != null && listener != null) {
            close.setOnClickListener(v -> listener.onAdClosed());
        }
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }
}
