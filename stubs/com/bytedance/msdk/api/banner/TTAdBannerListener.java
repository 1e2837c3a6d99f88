// Stand-in for the GroMore mediation SDK's TTAdBannerListener.
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdShow();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdClicked();
}
