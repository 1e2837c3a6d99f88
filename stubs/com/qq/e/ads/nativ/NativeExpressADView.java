// Stand-in for the GDT (Tencent ads) SDK's NativeExpressADView: a loaded template ad view (never handed out).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public abstract class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public abstract AdData getBoundData();

    public abstract void render();

    public abstract void sendWinNotification(int price);

    public abstract void sendLossNotification(int price, int reason, String winAdnId);

    public abstract void destroy();
}
