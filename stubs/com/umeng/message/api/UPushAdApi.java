// Stand-in for the Umeng push SDK's UPushAdApi: the in-app ad API; loads answer "no ad" through the listener.
package com.umeng.message.api;

import android.app.Activity;

public interface UPushAdApi {

    void loadInterstitialAd(Activity activity, AdLoadListener<AdDisplay> listener);

    enum AdType {
        BANNER,
        INTERSTITIAL,
        NATIVE
    }

    interface AdLoadListener<T> {
        void onSuccess(AdType type, T ad);

        void onFailure(AdType type, String message);
    }

    interface AdCloseListener {
        void onClosed(AdType type);
    }

    abstract class AdCallback {
        public abstract void onShow(AdType type);

        public abstract void onClicked(AdType type);

        public void onFailure(AdType type, String message) {
        }
    }

    interface AdDisplay {
        void show(Activity activity);

        void setAdCloseListener(AdCloseListener listener);

        void destroy();
    }
}
