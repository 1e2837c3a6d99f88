/*
 * Helpers for setting up, scripting and tearing down WebViews. initWebView applies a fixed
 * settings profile and registers the view in a class-locked list of weak references.
 * setBlockNetworkImages later walks that list to toggle image loading on each live entry while
 * pruning cleared ones. The insert helpers splice values into HTML after a marker, and
 * handleUrlScheme decides which URLs stay in the WebView. Markers, keys and schemes all come from
 * StringDecoder.decode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Holds weak references, so registration never keeps a WebView alive; registerWebView creates
     * the list on first use.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * Returns htmlText unchanged when it is null or blank, when value is null or when the marker
     * is absent. Only the first marker occurrence is used, and String values get decoded wrappers.
     */
    public static String insertValue(String htmlText, Object value) {
        if (htmlText == null || TextUtils.isEmpty(htmlText.trim()) || value == null) {
            return htmlText;
        }
        String startKey = StringDecoder.decode("");
        int startKeyIndex = htmlText.indexOf(startKey);
        if (startKeyIndex == -1) {
            return htmlText;
        }
        Object valueObj = value;
        if (value instanceof String) {
            valueObj = StringDecoder.decode("") + value + StringDecoder.decode("");
        }
        // The value goes right after the first character of the marker
        int insertIndex = startKeyIndex + 1;
        // Example: a marker at index 10 keeps characters 0 to 10, then the value, then the text
        // from index 11 on.
        htmlText = htmlText.substring(0, insertIndex) + valueObj + htmlText.substring(insertIndex, htmlText.length());
        return htmlText;
    }


    /**
     * Inserts all non-null values at that same spot, joined by a decoded separator. A null array
     * returns the input, and an empty or all-null array leaves the text unchanged.
     */
    public static String insertValues(String htmlText, Object... values) {
        if (htmlText == null || TextUtils.isEmpty(htmlText.trim()) || values == null) {
            return htmlText;
        }
        String startKey = StringDecoder.decode("");
        int startKeyIndex = htmlText.indexOf(startKey);
        if (startKeyIndex == -1) {
            return htmlText;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(htmlText.substring(0, startKeyIndex + 1));
        // Counts appended values only, so a skipped null adds no stray separator: (a, null, 5)
        // yields wrapped a, separator, 5.
        int appendIndex = 0;
        for (Object value : values) {
            if (value != null) {
                Object valueObj = value;
                if (value instanceof String) {
                    valueObj = StringDecoder.decode("") + value + StringDecoder.decode("");
                }
                if (appendIndex == 0) {
                    stringBuffer.append(valueObj);
                } else {
                    stringBuffer.append(StringDecoder.decode("")).append(valueObj);
                }
                appendIndex++;
            }
        }
        stringBuffer.append(htmlText.substring(startKeyIndex + 1, htmlText.length()));
        htmlText = stringBuffer.toString();
        return htmlText;
    }

    /**
     * Adds the view once by identity, pruning null or cleared references found while scanning. A
     * view that is already registered returns before any pruning.
     */
    public static void registerWebView(WebView webView) {
        if (webView == null) return;
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference> removeList = new ArrayList<>();
            for (WeakReference webViewRef : webViews) {
                if (webViewRef == null) {
                    removeList.add(webViewRef);
                    continue;
                }
                WebView cachedWebView = (WebView) webViewRef.get();
                if (cachedWebView == null) {
                    removeList.add(webViewRef);
                    continue;
                }
                if (cachedWebView == webView) {
                    return;
                }
            }
            webViews.removeAll(removeList);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * An empty script with a callback reports false at once. On API 19 and above, after two
     * replaceAll passes the script fills a decoded format twice, and the callback gets true only
     * when the result equals a decoded string. An exception or an older API reports true.
     */
    public static void evaluateJsBoolean(WebView webView, String js, final ValueCallback<Boolean> callback) {
        if ((TextUtils.isEmpty(js)) && callback != null) {
            callback.onReceiveValue(Boolean.FALSE);
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                js = js.replaceAll(StringDecoder.decode(""), "").replaceAll(StringDecoder.decode(""), "");
                webView.evaluateJavascript(String.format(StringDecoder.decode(""), js, js), value -> {
                    if (callback != null) {
                        boolean result = TextUtils.equals(StringDecoder.decode(""), value);
                        callback.onReceiveValue(result);
                    }

                });
            } catch (Exception exception) {
                if (callback != null) {
                    callback.onReceiveValue(true);
                }
            }
        } else {
            if (callback != null) {
                callback.onReceiveValue(true);
            }

        }
    }


    /**
     * Null or blank scripts are ignored; anything the DWebView call throws is printed, not
     * propagated.
     */
    public static void runJavascript(DWebView webView, String result) {
        try {
            if (webView == null || result == null || TextUtils.isEmpty(result.trim())) {
                return;
            }
            webView.OooOOo0(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 15 and above the view is first detached from its parent, so it is out of the
     * hierarchy when destroy runs.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 15) {
            ViewGroup wvParent = (ViewGroup) webView.getParent();
            if (wvParent != null) {
                wvParent.removeView(webView);
            }
        }

        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Null counts as special; otherwise returns true for any of four decoded prefixes.
     */
    private static boolean isSpecialUrl(String url) {
        if (url == null) {
            return true;
        }
        return (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode("")) || url
                .startsWith(StringDecoder.decode("")));
    }


    /**
     * Returns false for two decoded prefixes, leaving the URL to the WebView. Special URLs return
     * true with no action. Other URLs go to an Intent with a decoded action; a failed start is
     * swallowed and still returns true. url must not be null, since startsWith runs before the
     * null check in isSpecialUrl.
     */
    public static boolean handleUrlScheme(Context context, String url) {
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            return false;
        } else if (isSpecialUrl(url)) {
            return true;
        } else {
            try {
                Intent intentAdver = new Intent(StringDecoder.decode(""), Uri.parse(url));
                context.startActivity(intentAdver);
            } catch (Exception exception) {
            }
            return true;
        }
    }

    /**
     * Puts two decoded keys at 0 and jsonObject under a third, posts the JSON text as the body,
     * then passes the same URL and bytes to SensorsDataAutoTrackHelper.postUrl2. A failing put is
     * printed and the partial object is still sent.
     */
    public static void postJsonMessage(WebView webView, String url, JSONObject jsonObject) {
        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(""), 0);
            postData.put(StringDecoder.decode(""), 0);
            postData.put(StringDecoder.decode(""), jsonObject);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        byte[] postPayload = postData.toString().getBytes();
        webView.postUrl(url, postPayload);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postPayload);

    }


    /**
     * Acts only below API 17; a null view or a newer API returns without removing anything.
     */
    public static void removeJsInterfaces(WebView webView) {
        if ((null == webView) || Build.VERSION.SDK_INT >= 17) {
            return;
        }
        webView.removeJavascriptInterface(StringDecoder.decode(""));
        webView.removeJavascriptInterface(StringDecoder.decode(""));
        webView.removeJavascriptInterface(StringDecoder.decode(""));
    }

    /**
     * Null data is dropped; otherwise an EventMessage goes to the subscribers of the default
     * EventBus.
     */
    public static void postMessageEvent(int event, String jsonData) {
        if (jsonData == null) {
            return;
        }
        EventMessage eventMessage = new EventMessage(event, jsonData);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Runs under the same class lock as registerWebView, skips views without settings and prunes
     * cleared references. Does nothing before the first registration.
     */
    public static void setBlockNetworkImages(boolean blockImages) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference> removeList = new ArrayList<>();
            for (WeakReference webViewRef : webViews) {
                if (webViewRef == null) {
                    removeList.add(webViewRef);
                    continue;
                }
                WebView webView = (WebView) webViewRef.get();
                if (webView == null) {
                    removeList.add(webViewRef);
                    continue;
                }
                WebSettings webSettings = webView.getSettings();
                if (webSettings == null) {
                    continue;
                }
                webSettings.setBlockNetworkImage(blockImages);
            }
            webViews.removeAll(removeList);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView, boolean debuggAble) {
        if (webView == null || context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debuggAble);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(appContext.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Registration lets later setBlockNetworkImages calls reach this view.
        WebViewHelper.registerWebView(webView);
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        WebViewHelper.removeJsInterfaces(webView);

    }


}
