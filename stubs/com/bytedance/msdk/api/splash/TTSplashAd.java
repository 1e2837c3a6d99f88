// Stand-in for the GroMore mediation SDK's TTSplashAd: a load answers "no ad" through the callback.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MainThread;

/**
 * loadAd ignores timeoutMillis and never calls onAdLoadTimeout, which the SDK calls when its
 * timeout runs out.
 */
public class TTSplashAd {
    public TTSplashAd(Activity activity, String adUnitId) {
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
    }

    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMillis) {
        MainThread.post(() -> callback.onSplashAdLoadFail(AdError.noAd()));
    }

    public void showAd(ViewGroup container) {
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
