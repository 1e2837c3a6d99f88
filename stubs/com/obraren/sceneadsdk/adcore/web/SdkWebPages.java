// Stand-in helper for the maker's ad SDK web pages: a plain WebView showing the http(s) url the page was started with.
package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SdkWebPages {
    private SdkWebPages() {
    }

    static void show(Activity activity) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        activity.setContentView(webView);
        String url = findUrl(activity.getIntent().getExtras());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The page's url: the first extra that is an http(s) address (the SDK's extra names are not known here). */
    private static String findUrl(Bundle extras) {
        if (extras == null) {
            return null;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && ((String) value).matches("(?i)https?://.+")) {
                return (String) value;
            }
        }
        return null;
    }
}
