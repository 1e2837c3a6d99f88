// Stand-in for the Meishu ad SDK's BannerAdLoader: a load answers "no ad" through the listener.
package com.meishu.sdk.core.ad.banner;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class BannerAdLoader extends AdLoader {
    private final BannerAdListener listener;

    public BannerAdLoader(Activity activity, String posId, BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(AdPlatformError error) {
        listener.onAdPlatformError(error);
        listener.onAdError();
    }
}
