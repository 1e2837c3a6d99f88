// Stand-in for the Mintegral SDK's MBNativeAdvancedHandler: a load answers "no ad" through the listener.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class MBNativeAdvancedHandler {
    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int muteState) {
    }

    public void autoLoopPlay(int loopState) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The load always posts onLoadFailed, isReady always gives false and getAdViewGroup gives
     * null; the real SDK loads an ad.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoadFailed(ids, "no ad");
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public ViewGroup getAdViewGroup() {
        return null;
    }

    public void onResume() {
    }

    public void release() {
        listener = null;
    }
}
