// Stand-in for the Mintegral SDK's MBRewardVideoHandler: a load answers "no ad" through the listener.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int muteState) {
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The load always fails on the main thread and show fails at once; the real SDK loads and
     * plays a video.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onVideoLoadFail(ids, "no ad");
            }
        });
    }

    public void show(String userId, String extraData) {
        if (listener != null) {
            listener.onShowFail(ids, "no ad");
        }
    }
}
