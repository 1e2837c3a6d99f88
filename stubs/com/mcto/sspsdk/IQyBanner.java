// Stand-in for the iQiyi ad SDK's IQyBanner: a loaded banner (never handed out, as no ad fills).
package com.mcto.sspsdk;

import android.view.View;

public interface IQyBanner {
    View getBannerView();

    String getRenderType();

    void setBannerInteractionListener(IAdInteractionListener listener);

    void destroy();

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdStart();

        void onAdStop();

        void onAdComplete();

        void onAdPlayError();

        void onRenderSuccess();
    }
}
