// Stand-in for the Mintegral SDK's MBBidRewardVideoHandler: a bid load answers "no ad" through the listener.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MBBidRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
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
     * The bid token is ignored and the load always fails on the main thread; the real SDK requests
     * an ad.
     */
    public void loadFromBid(String bidToken) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onVideoLoadFail(ids, "no ad");
            }
        });
    }

    public void showFromBid(String userId, String extraData) {
        if (listener != null) {
            listener.onShowFail(ids, "no ad");
        }
    }
}
