// Stand-in for the iQiyi ad SDK's QyClient: its ad natives answer every load with an error ("no ad").
package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QyClient {
    private static final int NO_AD = 4;

    public IQYNative createAdNative(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        return new IQYNative() {
            @Override
            public void loadBannerAd(QyAdSlot adSlot, BannerAdListener listener) {
                handler.post(() -> listener.onError(NO_AD));
            }

            @Override
            public void loadRewardVideoAd(QyAdSlot adSlot, RewardVideoAdListener listener) {
                handler.post(() -> listener.onError(NO_AD));
            }
        };
    }
}
