// Stand-in for the Mintegral SDK's MBridgeSDK: no dialogs are shown, so the activity is not kept.
package com.mbridge.msdk.out;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {
    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
    }
}
