// Stand-in for the GroMore mediation SDK's TTUnifiedNativeAd: a load answers "no ad" through the callback.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MainThread;

public class TTUnifiedNativeAd {
    public TTUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        MainThread.post(() -> callback.onAdLoadedFial(AdError.noAd()));
    }
}
