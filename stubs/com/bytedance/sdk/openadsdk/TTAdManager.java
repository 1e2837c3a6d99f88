// Stand-in for the Pangle (openadsdk) SDK's TTAdManager: no bidding token, and ad natives that answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new NoFillAdNative();
    }

    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return "";
    }
}
