/*
 * Static helpers for Android WebViews cover setup, posting JSON, filling a url template, routing
 * links away from the page, running script and teardown. initWebView configures a DWebView and
 * adds it to a registry of weak references. registerWebView keeps that registry free of duplicates
 * and cleared entries, and setImageBlocking later walks it to switch network images on each live
 * view. Both walks lock on the class, so registration and blocking never interleave.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.lorvaria.cleaner.module.web.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper2 {

    /**
     * Created on the first registration; weak references let registered views be garbage
     * collected, and cleared entries are pruned during each walk.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * 以POST方式提交json数据
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject params) {
        // Wraps params in an envelope with two numeric fields set to 0; if a put fails, the
        // exception is printed and whatever was already put is still posted.
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put(StringDecoder.decode(""), 0);
            requestJson.put(StringDecoder.decode(""), 0);
            requestJson.put(StringDecoder.decode(""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String postString = requestJson.toString();
        try {
            // Encodes the JSON text with the decoded charset name; if that charset is unsupported,
            // the catch posts the same text in the platform default encoding, so the request goes
            // out exactly once, each time mirrored to the analytics helper postUrl2.
            byte[] pd = postString.getBytes(StringDecoder.decode(""));
            webView.postUrl(url, pd);
            SensorsDataAutoTrackHelper.postUrl2(webView,url, pd);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            byte[] pd = postString.getBytes();
            webView.postUrl(url, pd);
            SensorsDataAutoTrackHelper.postUrl2(webView,url, pd);
        }
    }

    /**
     * Returns frameUrl unchanged when it is null or blank, when args is null, or when the marker
     * is missing. Otherwise it copies the text up to and including the character at the first
     * marker index, inserts the arguments, then appends the text from the next index on.
     */
    public static String fillPlaceholders(String frameUrl, Object... args) {

        if (frameUrl == null ||
                TextUtils.isEmpty(frameUrl.trim()) ||
                args == null) {

            return frameUrl;
        }

        int composeUrl = frameUrl.indexOf(StringDecoder.decode(""));
        if (composeUrl != -1) {

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(frameUrl.substring(0, composeUrl + 1));

            int placeCount = 0;
            // Null arguments are skipped and not counted, so no separator is written for them;
            // strings are wrapped in decoded text, and other types are appended as-is. Example:
            // args ("a", null, 7) give the wrapped a, one separator, then 7.
            for (Object o : args) {

                if (o == null) {
                    continue;
                }

                if (o instanceof String) {
                    o = StringDecoder.decode("") + o + StringDecoder.decode("");
                }
                if (placeCount == 0) {
                    stringBuffer.append(o);
                }else{
                stringBuffer.append(StringDecoder.decode("")).append(o);
            }
                placeCount ++;
            }

            stringBuffer.append(frameUrl.substring(composeUrl + 1, frameUrl.length()));
            frameUrl = stringBuffer.toString();
        }

        return frameUrl;
    }

    /**
     * 注册所有新创建的webView对象
     */
    public static void registerWebView(DWebView webView){
        if (webView == null){
            return;
        }
        // One pass under the class lock collects cleared references and returns early if this
        // exact view, compared by identity, is already present; that early return leaves pruning
        // to a later call.
        synchronized (WebViewHelper2.class){
            if (webViews == null){
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<DWebView>> nullWebViews = new ArrayList<>();
            for (WeakReference<DWebView> value : webViews){
                if (value == null){
                    nullWebViews.add(value);
                    continue;
                }
                DWebView dWebView = value.get();
                if (dWebView == null){
                    nullWebViews.add(value);
                    continue;
                }
                if (dWebView == webView){
                    return;
                }
            }
            webViews.removeAll(nullWebViews);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 删除WebStorage中的所有数据
     */
    public static void clearWebStorage(){
        // Deletes Web Storage data for every origin in the app, whether or not its WebView was
        // registered.
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 销毁WebView对象并将其从父布局中移除
     */
    public static void destroyWebView(WebView webView){

        if (webView == null){
            return;
        }

        // Android expects a WebView to leave the view hierarchy before destroy, so the parent
        // removal comes first; below API 15 this step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null){
                viewGroup.removeView(webView);
            }
        }
        webView.removeAllViews();
        webView.destroy();
    }


    /**
     * Returns true for null or for a url starting with any of four decoded prefixes.
     */
    private static boolean isBlockedScheme(String startupUrl){

        if (startupUrl == null){
            return true;
        }

        if (startupUrl.startsWith(StringDecoder.decode(""))){
            return true;
        }

        if (startupUrl.startsWith(StringDecoder.decode(""))){
            return true;
        }

        if (startupUrl.startsWith(StringDecoder.decode(""))){
            return true;
        }

        return startupUrl.startsWith(StringDecoder.decode(""));
    }

    /**
     * Does nothing for a null view or a blank script; an exception from runJs is printed, not
     * thrown.
     */
    public static void callJs(BaseWebView webView,String result){
        try {
            if (webView == null || result == null || TextUtils.isEmpty(result.trim())) {
                return;
            }
            webView.runJs(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Urls starting with either of two decoded prefixes return false and are left to the WebView.
     * Any other url returns true: blocked ones are dropped, the rest go to an Intent with a
     * decoded action, and a failed launch is ignored.
     */
    public static boolean handleExternalUrl(Context context, String url){

        if (!url.startsWith(StringDecoder.decode(""))
                && !url.startsWith(StringDecoder.decode(""))){

            if (isBlockedScheme(url)){
                return true;
            }

            try {
                Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                context.startActivity(intent);
            }catch (Exception e){
                // 无法处理的跳转直接忽略
            }
            return true;

        }
        return false;
    }

    /**
     * 判断url是否包含特定关键字
     */
    public static boolean containsKeyword(String url){
        // Null yields false instead of throwing; otherwise either decoded substring makes it true.
        return url != null && (url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode("")));
    }

    public static void removeJsInterfaces(WebView webView){
        if (webView == null){
            return;
        }
        // Only below API 17 are the three decoded interface names removed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
    }

    /**
     * A null webView or null settings end setup early, and with null settings the view is never
     * registered, so setImageBlocking will not reach it. Otherwise settings come first, then
     * registration, interface removal and analytics tracking, and last the user agent goes to
     * DeviceInfoUtils.setChannel.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context,DWebView webView, boolean isDebug) {
        if (webView == null){
            return;
        }

        //WebView调试开关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null){
            return;
        }
        //启用js脚本
        webSettings.setJavaScriptEnabled(true);
        //支持通过js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置DOM存储API启
        webSettings.setDomStorageEnabled(true);
        //设置是否可以使用自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置是否支持变焦
        webSettings.setSupportZoom(false);
        //设置是否显示控制按钮
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //设置是否允许访问文件
        webSettings.setAllowFileAccess(true);
        //设置加载进来的页面是否自动加载图片，true为自动加载，false不自动加载，和setBlockNetworkImage相反
        webSettings.setLoadsImagesAutomatically(true);

        //设置WebView是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);

        //设置打开数据库
        webSettings.setDatabaseEnabled(true);
        // getDir returns the private app directory, creating it if missing, and its path holds the
        // database files.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());

        //地理相关
        webSettings.setGeolocationEnabled(true);

        registerWebView(webView);

        //允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);

        AnalyticsReporter.trackWebView(webView);
        String userAgent = webSettings.getUserAgentString();
        DeviceInfoUtils.setChannel(userAgent);
    }


    /**
     * Does nothing before any registration; otherwise it applies blocking to each live view and
     * prunes cleared entries.
     */
    public static void setImageBlocking(boolean blocking){
        synchronized (WebViewHelper2.class){
            if (webViews == null){
                return;
            }
            ArrayList<WeakReference<DWebView>> nullWebViews = new ArrayList<>();
            for (WeakReference<DWebView> value : webViews){
                if (value == null){
                    nullWebViews.add(value);
                    continue;
                }
                DWebView dWebView = value.get();
                if (dWebView == null){
                    nullWebViews.add(value);
                    continue;
                }
                WebSettings webSettings = dWebView.getSettings();
                if (webSettings != null){
                    webSettings.setBlockNetworkImage(blocking);
                }
            }
            webViews.removeAll(nullWebViews);
        }
    }
}
