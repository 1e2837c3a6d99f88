// Stand-in for the GroMore mediation SDK's TTRewardAd: a load answers "no ad" through the callback.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MainThread;

/**
 * showRewardAd here never calls its listener. The SDK shows the video and reports show, close and
 * reward events.
 */
public class TTRewardAd {
    public TTRewardAd(Context context, String adUnitId) {
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        MainThread.post(() -> callback.onRewardVideoLoadFail(AdError.noAd()));
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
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
