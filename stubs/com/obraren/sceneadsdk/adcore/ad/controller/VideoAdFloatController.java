// Stand-in for the maker's ad SDK VideoAdFloatController: the tip floated over a playing video ad; no video ad plays
// here, so the tip is only kept.
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

public final class VideoAdFloatController {
    private static VideoAdFloatController instance;

    private String tip;

    private VideoAdFloatController() {
    }

    public static synchronized VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            instance = new VideoAdFloatController();
        }
        return instance;
    }

    public void showTip(String tip) {
        this.tip = tip;
    }

    public void hideTip() {
        tip = null;
    }
}
