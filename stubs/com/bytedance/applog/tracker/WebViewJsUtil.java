// Stand-in for the AppLog (Rangers) SDK's WebViewJsUtil (members under their obfuscated names): web tracking records nothing here.
package com.bytedance.applog.tracker;

import android.webkit.WebView;

public class WebViewJsUtil {

    // Page finished: the SDK would inject its tracking script.
    public static void OooO0O0(WebView webView) {
    }

    // Page started: the SDK would add its JavaScript bridge.
    public static void OooO0OO(WebView webView) {
    }
}
