// Stand-in for the maker's ad SDK NativeInteractionDialog: a plain dialog that holds an interstitial ad view.
package com.obraren.sceneadsdk.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;

public class NativeInteractionDialog extends Dialog {
    public NativeInteractionDialog(Activity activity) {
        super(activity);
    }
}
