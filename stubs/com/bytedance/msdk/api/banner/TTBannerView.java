// Stand-in for the GroMore mediation SDK's TTBannerView: a load answers "no ad" through the callback.
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MainThread;

/**
 * Setters here ignore their values and getters give fixed 0 and an empty string. The SDK's banner
 * applies the settings and loads a real ad.
 */
public class TTBannerView {
    private final FrameLayout bannerView;

    public TTBannerView(Context context, String adUnitId) {
        bannerView = new FrameLayout(context);
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callBack) {
        MainThread.post(() -> callBack.onAdFailedToLoad(AdError.noAd()));
    }

    public View getBannerView() {
        return bannerView;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return "";
    }

    public void destroy() {
    }
}
