// Stand-in for the GroMore mediation SDK's TTInterstitialAd: a load answers "no ad" through the callback.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MainThread;

/**
 * isReady here always gives false and showAd does nothing. The SDK reports whether a loaded ad can
 * be shown, and showAd displays it.
 */
public class TTInterstitialAd {
    public TTInterstitialAd(Activity activity, String adUnitId) {
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        MainThread.post(() -> callback.onInterstitialLoadFail(AdError.noAd()));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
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
