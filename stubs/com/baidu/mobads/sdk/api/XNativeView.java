// Stand-in for the Baidu ads SDK's XNativeView: the video view of a native ad (stays empty, as no ad fills).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightDp) {
    }

    public void setNativeItem(NativeResponse nativeResponse) {
    }

    public void render() {
    }
}
