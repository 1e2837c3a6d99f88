// Stand-in for the Baidu ads SDK's banner AdView: its request answers "no ad" through the listener.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void setListener(AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public void destroy() {
    }
}
