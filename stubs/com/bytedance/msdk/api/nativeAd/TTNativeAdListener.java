// Stand-in for the GroMore mediation SDK's TTNativeAdListener.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
