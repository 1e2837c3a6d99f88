// Stand-in for the maker's ad SDK CommonWebViewStyle1Activity: the SDK's web page, a plain WebView here.
package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;

public class CommonWebViewStyle1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkWebPages.show(this);
    }
}
