// Stand-in for the Meishu ad SDK's AdLoader: a load reports a platform error ("no ad") and then the failure.
package com.meishu.sdk.core.loader;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoader {
    private static final int NO_AD = 20001;

    protected abstract void onNoAd(AdPlatformError error);

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> onNoAd(new AdPlatformError("no ad", NO_AD)));
    }

    public String eCPM() {
        return "";
    }

    public void destroy() {
    }
}
