// Stand-in for the Kuaishou ad SDK's KsRewardVideoAd: a loaded reward video (never handed out, as no ad fills).
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd {
    int getECPM();

    void setBidEcpm(int bidEcpm);

    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onRewardVerify();
    }
}
