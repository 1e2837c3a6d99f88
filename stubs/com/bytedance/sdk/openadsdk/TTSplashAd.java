// Stand-in for the Pangle (openadsdk) SDK's TTSplashAd: a loaded splash ad (never handed out).
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.Map;

public interface TTSplashAd {
    Map<String, Object> getMediaExtraInfo();

    View getSplashView();

    void setDownloadListener(TTAppDownloadListener listener);

    void setSplashInteractionListener(AdInteractionListener listener);

    void setSplashClickEyeListener(ISplashClickEyeListener listener);

    void splashClickEyeAnimationFinish();

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
