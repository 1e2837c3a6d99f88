// Stand-in for the maker's ad SDK ConfirmDownloadActivity: the download confirmation of a Mustang ad, so it is a plain screen that closes.
package com.obraren.sceneadsdk.adcore.ad.adsources.mustang;

import android.app.Activity;
import android.os.Bundle;

public class ConfirmDownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
