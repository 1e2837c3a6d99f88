// Stand-in for the maker's ad SDK CommonWebViewActivity: the SDK's web page, a plain WebView here.
package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;

public class CommonWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkWebPages.show(this);
    }
}
