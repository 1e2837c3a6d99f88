// Stand-in for the Baidu ads SDK's AppActivity: the SDK's landing-page screen (never started here).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {

    public static void canLpShowWhenLocked(boolean canShow) {
    }
}
