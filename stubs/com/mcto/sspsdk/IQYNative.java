// Stand-in for the iQiyi ad SDK's IQYNative: the ad loads and their listeners.
package com.mcto.sspsdk;

public interface IQYNative {

    void loadBannerAd(QyAdSlot adSlot, BannerAdListener listener);

    void loadRewardVideoAd(QyAdSlot adSlot, RewardVideoAdListener listener);

    interface BannerAdListener {
        void onError(int errorCode);

        void onBannerAdLoad(IQyBanner banner);
    }

    interface RewardVideoAdListener {
        void onError(int errorCode);

        void onRewardVideoAdLoad(IQyRewardVideoAd rewardVideoAd);
    }
}
