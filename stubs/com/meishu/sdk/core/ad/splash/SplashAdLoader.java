// Stand-in for the Meishu ad SDK's SplashAdLoader: a load answers "no ad" through the listener.
package com.meishu.sdk.core.ad.splash;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class SplashAdLoader extends AdLoader {
    private final SplashAdListener listener;

    public SplashAdLoader(Activity activity, String posId, SplashAdListener listener, int timeoutMillis) {
        this.listener = listener;
    }

    public void loadAdOnly() {
        loadAd();
    }

    @Override
    protected void onNoAd(AdPlatformError error) {
        listener.onAdPlatformError(error);
        listener.onAdError();
    }
}
