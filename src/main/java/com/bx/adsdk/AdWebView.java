/*
 * A WebView that shows campaign pages and exchanges calls with their scripts. Construction applies
 * the settings and installs a client that routes every link and a client that logs console output.
 * attachFragment creates the handler and exposes a bridge named "android", whose showInterface
 * turns each JSON message into a Bundle and passes it to that handler; callJs runs a script
 * function in the page. destroy drops queued handler messages and nulls the handler, so later
 * bridge calls are ignored, before tearing down the view.
 */
package com.bx.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CampaignJsHandler;
import unnamed.UrlHandler;
import unnamed.AppLog2;

public class AdWebView extends WebView {

    // 处理网页通过 JS 桥发来的消息
    public CampaignJsHandler helper;


    public AdWebView(Context context) {
        super(context);
        init();
    }

    /**
     * Public, so calling it again reapplies every setting and replaces both clients.
     */
    public void init() {
        configureSettings();
        setupClients();
    }

    public void attachFragment(Fragment fragment) {
        // Each call creates a new handler and registers a new bridge under the same name; the
        // WebView exposes injected objects to scripts only from the next page load on.
        helper = new CampaignJsHandler(fragment, this);
        addJavascriptInterface(new JsBridge(), "android");
    }

    public void callJs(String methodName, final String params) {
        try {
            // Params are inserted raw, e.g. callJs("onResult", "{\"a\":1}") gives
            // javascript:onResult({"a":1}), so a string argument must already carry its own
            // quotes.
            String TTtestJsURL = String.format("javascript:%s(%s)", methodName, params);
            loadUrl(TTtestJsURL);
            // The same URL is also passed to the Sensors Data tracking helper.
            SensorsDataAutoTrackHelper.loadUrl2(this, TTtestJsURL);
        } catch (Exception e) {
            // Failures are only logged, by message, and never reach the caller.
            AppLog2.error(e.getMessage());
        }
    }

    public final void setupClients() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setWebViewClient(new PageWebViewClient());
        setWebChromeClient(new ConsoleChromeClient());
    }

    public final void configureSettings() {

        WebSettings mWebSettings = getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // This flag is static and process-wide, so it turns off debugging for every WebView in
            // the app.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // 设置 / 开启JS权限
        mWebSettings.setJavaScriptEnabled(true);
        // 设置界面显示比例
        mWebSettings.setTextZoom(100);
        // 设置可以支持缩放
        mWebSettings.setSupportZoom(true);
        // 不显示缩放工具
        mWebSettings.setBuiltInZoomControls(false);
        //自适应屏幕
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with overview mode, the page is laid out at its viewport width and then zoomed
        // out to fit the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setDefaultTextEncodingName("UTF-8");
        // 允许Content访问
        mWebSettings.setAllowContentAccess(true);
        // 允许访问和FILE相关
        mWebSettings.setAllowFileAccess(true);
        // On API 16 and up, file: pages may still load, but their scripts cannot read other files
        // or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            mWebSettings.setAllowFileAccessFromFileURLs(false);
        }
        // 开启资源加载
        mWebSettings.setBlockNetworkImage(false);
        // 开启DOM存储
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The suffix is appended with no separator, so pages can detect this SDK from the user
        // agent.
        mWebSettings.setUserAgentString(getSettings().getUserAgentString() + "bxnative-" + "1.4.3.5");
        mWebSettings.setLoadsImagesAutomatically(true);
    }

    /**
     * Shows the view once a page has loaded and handles every link itself.
     */
    public static class PageWebViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs on every finished load, including later pages, so the view stays hidden until
            // the first page is ready only if the caller hid it.
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog2.debug("XwebView", " : --------" + url);
            //处理返回信息
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
            } else {
                // 非 http 链接交给外部处理，不论结果都拦截
                UrlHandler.openUrl(view.getContext(), url);
            }
            // Returning true in both branches stops the WebView's own navigation; web links are
            // loaded again by loadUrl above.
            return true;

        }



    }

    public class JsBridge {
        @JavascriptInterface
        public void showInterface(String json) {

            try {
                // A null or empty message is dropped silently.
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObj = new JSONObject(json);
                    // "method" is required: if it is missing, getString throws JSONException, the
                    // trace is printed and nothing is sent.
                    String method = jsonObj.getString("method");
                    String callback = "";
                    // isNull is true for both an absent key and JSON null; e.g.
                    // {"method":"close","callback":"cb"} yields method "close", callback "cb",
                    // params "".
                    if (!jsonObj.isNull("callback")) {
                        callback = jsonObj.getString("callback");
                    }
                    String params = "";
                    if (!jsonObj.isNull("params")) {
                        // A nested object comes back as its JSON text, e.g. {"id":3}.
                        params = jsonObj.getString("params");
                    }
                    if (null == helper) {
                        return;
                    }
                    // Every Bundle carries all three keys, with "" for any key that was absent.
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("method", method);
                    bundle.putString("params", params);
                    bundle.putString("callback", callback);
                    msg.setData(bundle);
                    helper.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies page console output to the app log.
     */
    public static class ConsoleChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage cmsg) {

            super.onConsoleMessage(cmsg);
            AppLog2.debug(cmsg.message());
            // Returning false leaves the WebView's default console handling in place.
            return false;
        }

    }

    @Override
    public void destroy() {
        // Clearing the queue stops messages that are already posted from running after the view is
        // gone.
        if (helper != null) {
            helper.removeCallbacksAndMessages(null);
            helper = null;
        }
        // Loading is stopped and scripts are turned off before teardown, so no script runs during
        // it; super.destroy comes last because the view can't be used after it.
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        clearView();
        removeAllViews();
        super.destroy();
    }
}
