// Stand-in for the GroMore mediation SDK's TTMediaView: the (empty) view a native video would play in.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.widget.FrameLayout;

public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context) {
        super(context);
    }
}
