// Stand-in for the Kuaishou ad SDK's KsLoadManager: the ad loads and their listeners.
package com.kwad.sdk.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface KsLoadManager {

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);

    void loadFeedAd(KsScene scene, FeedAdListener listener);

    interface ErrorListener {
        void onError(int code, String msg);
    }

    interface RewardVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList);
    }

    interface FullScreenVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList);
    }

    interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd);
    }

    interface InterstitialAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList);
    }

    interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(@Nullable List<KsFeedAd> adList);
    }
}
