// Stand-in for the Umeng union ad SDK's UMUnionSdk: every ad load answers "no ad" through the listener.
package com.umeng.union;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAdApi;

public class UMUnionSdk {
    private static final String NO_AD = "no ad";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static final UPushAdApi API = new UPushAdApi() {
        @Override
        public void loadInterstitialAd(Activity activity, AdLoadListener<AdDisplay> listener) {
            HANDLER.post(() -> listener.onFailure(AdType.INTERSTITIAL, NO_AD));
        }
    };

    public static UPushAdApi getApi() {
        return API;
    }

    public static void loadNativeBannerAd(UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        HANDLER.post(() -> listener.onFailure(UPushAdApi.AdType.NATIVE, NO_AD));
    }

    /**
     * The callback is dropped, so no show or click events ever reach it.
     */
    public static void setAdCallback(UPushAdApi.AdCallback callback) {
    }
}
