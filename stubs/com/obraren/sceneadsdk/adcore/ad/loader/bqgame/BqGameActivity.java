// Stand-in for the maker's ad SDK BqGameActivity: the mini-game page; the game SDK is not bundled, so it is a plain screen that closes.
package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.os.Bundle;

public class BqGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
