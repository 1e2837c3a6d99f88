// Stand-in for the maker's ad SDK VideoAdPlayListener: a video ad's playback callbacks.
package com.obraren.sceneadsdk.adcore.ad.vedio_ad;

public interface VideoAdPlayListener {
    void onVideoAdStartPlay();

    void onVideoAdContinuePlay();

    void onVideoAdPaused();

    void onVideoAdComplete();

    void onProgressUpdate(long currentProgress, long duration);

    void onClickRetry();

    void onVideoLoad();

    void onVideoError(int errorCode, int param);
}
