// Stand-in for the Meishu ad SDK's BannerAdListener.
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface BannerAdListener {
    void onAdLoaded(IBannerAd ad);

    void onAdReady(IBannerAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String message, int errorCode);
}
