// Stand-in for the Kuaishou ad SDK's loader: every load answers "no ad" through onError, later on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoFillLoadManager implements KsLoadManager {
    private static final int NO_AD = 40003;
    private static final String NO_AD_MESSAGE = "no ad";

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every load only posts onError with a fixed code to the main thread and never delivers an ad;
     * the real SDK would request one.
     */
    private void noAd(ErrorListener listener) {
        handler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        noAd(listener);
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        noAd(listener);
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        noAd(listener);
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        noAd(listener);
    }

    @Override
    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        noAd(listener);
    }
}
