// Stand-in for the GroMore mediation SDK's TTFullVideoAd: a load answers "no ad" through the callback.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MainThread;

public class TTFullVideoAd {
    public TTFullVideoAd(Activity activity, String adUnitId) {
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        MainThread.post(() -> callback.onFullVideoLoadFail(AdError.noAd()));
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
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
