// Stand-in for the Pangle (openadsdk) SDK's ISplashClickEyeListener: the splash's shrink-to-corner animation.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean isSupport);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}
