// Stand-in for the maker's ad SDK VideoPlayAdActivity: the full-screen video ad page; no video ad is ever loaded, so it closes.
package com.obraren.sceneadsdk.adcore.ad.vedio_ad;

import android.app.Activity;
import android.os.Bundle;

public class VideoPlayAdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
