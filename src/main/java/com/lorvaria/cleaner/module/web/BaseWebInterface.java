/*
 * Connects page scripts in a DWebView to native features: navigation, full-screen and banner ads,
 * account binding and login, clipboard, pictures, app and network queries, and controls on the
 * host page. A script calls an annotated method with a parsed JSONObject and, for two-argument
 * methods, a SceneSettings handler. The method reads fields from the argument, calls a helper, and
 * replies through the handler or by loading a URL that wraps a status JSON into the web view. Ad
 * workers are cached per ad id along with a loaded flag, so loadAdSdk must run before showAd, and
 * loadAdView before showAdView. destroy() ends the object's useful life: it sets the destroyed
 * flag, drops the context and web view, and destroys every cached worker.
 */
package com.lorvaria.cleaner.module.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtils;
import unnamed.NewIntentFlag;
import unnamed.PermissionUtils2;
import unnamed.AppContextHolder;
import unnamed.BitmapUtils;
import unnamed.ReportHelper;
import unnamed.ProviderCache;
import unnamed.CompressUtils;
import unnamed.DeviceInfo;
import unnamed.RouterFacade;
import unnamed.DensityUtils;
import unnamed.FileDownloader;
import unnamed.FileUtils;
import unnamed.PathConstants;
import unnamed.ToastUtils2;
import unnamed.UserInfoCallback;
import unnamed.ResultCallback5;
import unnamed.AuthInfo;
import unnamed.SceneSettings;
import unnamed.AuthCallback;
import unnamed.WebPageHost;
import unnamed.DebugFlags;
import unnamed.ThreadUtils3;
import unnamed.StringDecoder;

import wendu.dsbridge.DWebView;

/**
 * Bridge methods are called on a WebView background thread rather than the UI thread, so anything
 * that touches views or shows UI is handed to ThreadUtils3 first. Methods that only read settings
 * or call services run in place. A method declared with a handler parameter replies through
 * handler.complete, or through setProgressData for events that are not final.
 */
public class BaseWebInterface {

    /**
     * Set first in destroy(). Runnables that were posted before destroy() check it and return, so
     * they never touch views or workers that have been torn down.
     */
    public boolean destroyed = false;
    /**
     * Held strongly until destroy() sets it to null, which is why most methods and posted
     * runnables check it for null. The ad code casts it to Activity, so this bridge is expected to
     * be built with an Activity context.
     */
    public Context context;
    /**
     * Weak, so the bridge does not keep the host page alive. destroy() leaves this reference in
     * place, so getPage can still return the page after teardown until it is garbage collected.
     */
    public WeakReference<WebPageHost> pageRef;
    /**
     * Weak, and set to null in destroy(). Every status push therefore gets the web view through
     * getWebView and skips the URL load when the result is null.
     */
    public WeakReference<DWebView> webViewRef;
    /**
     * Full-screen ad workers keyed by ad id. A worker is created once per id and reused on later
     * loadAdSdk calls, keeping the listener, status object and handler from the call that created
     * it.
     */
    public HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Per ad id, set to false at the start of each loadAdSdk call and to true in onAdLoaded.
     * showAd shows an ad only while its flag is true, so a reload hides a stale ad until the new
     * one arrives.
     */
    public HashMap<String, Boolean> adLoadedStates = new HashMap<>();
    /**
     * Created in showAd only when the script supplies tip text. It is told the ad id in onAdShowed
     * and is dismissed in onAdClosed.
     */
    private AdTipView tipView;
    /**
     * Banner workers keyed by ad id. They are created with the host page's banner container as
     * their render target and are kept apart from the full-screen workers.
     */
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();
    /**
     * Banner loaded flags, handled like adLoadedStates: false when a load starts, true in
     * onAdLoaded. showAdView uses them to decide whether the banner may be made visible.
     */
    private HashMap<String, Boolean> bannerLoadedStates = new HashMap<>();
    /**
     * True from the end of loadAdView until the banner has been shown or has failed. While it is
     * true, further loadAdView calls return at once, so only one banner request runs at a time.
     */
    private boolean bannerRequested = false;
    /**
     * Lets the layout listener report the banner size once per cycle. The listener sets it to true
     * when it reports, and hideAdView sets it back to false so the next layout can report again.
     */
    private boolean bannerLoading;
    /**
     * Taken from the container on the first loadAdView call, with height forced to WRAP_CONTENT.
     * Later calls only change its width. This is the container's own params object, so edits take
     * effect on requestLayout.
     */
    private ViewGroup.LayoutParams bannerLayoutParams;
    /**
     * At most one listener is attached at a time. loadAdView removes the previous one from the
     * container before it adds a new one.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * The current network listener. registerNetworkStatusChangedListener unregisters the old one
     * before replacing it, so a page that registers twice does not get duplicate events.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkListener;

    /**
     * Only the two view-related objects are held weakly. The context is kept strongly until
     * destroy().
     */
    public BaseWebInterface(Context context, DWebView webView, WebPageHost page) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.pageRef = new WeakReference<>(page);
    }

    /**
     * Turns the current NetworkUtils type into a decoded label for the page. Any type not listed
     * falls to the default case and returns the empty string it started with. getNetworkState and
     * the connected callback of the network listener both use it.
     */
    private String networkTypeName() {
        String networkTypeName = "";
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_2G:
                networkTypeName = StringDecoder.decode("");
                break;
            case NETWORK_3G:
                networkTypeName = StringDecoder.decode("");
                break;
            case NETWORK_4G:
                networkTypeName = StringDecoder.decode("");
                break;
            case NETWORK_WIFI:
                networkTypeName = StringDecoder.decode("");
                break;
            case NETWORK_ETHERNET:
                networkTypeName = StringDecoder.decode("");
                break;
            case NETWORK_UNKNOWN:
                networkTypeName = StringDecoder.decode("");
                break;
            default:
                break;
        }
        return networkTypeName;
    }

    /**
     * Runs on a background thread when getAppLogo starts it. The icon bytes are Base64 encoded
     * with DEFAULT, which inserts line breaks, unlike the NO_WRAP encoding in saveDateForCompress.
     * They reach the page as the data field of a success response from sendResponse.
     */
    private void sendAppLogo(String packageName, SceneSettings callback) {
        byte[] logoBytes = BitmapUtils.getAppIconBytes(getActivity(), packageName);
        sendResponse(callback, true, Base64.encodeToString(logoBytes, Base64.DEFAULT), "");
    }


    /**
     * Returns early with no file once destroy() has cleared the context. The file name is the
     * current time in milliseconds, which keeps names unique for saves at least a millisecond
     * apart.
     */
    private void saveBitmap(Bitmap bitmap, String url, boolean isTip) {

        if (context == null) {
            return;
        }
        String fileName = System.currentTimeMillis() + "";
        String path = PathConstants.PICTURE_DIR + File.separator + fileName;
        // JPEG is the default format. PNG, with its own extension, is used only when the source
        // URL ends with the decoded suffix, so the extension and the compression format always
        // match.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        if (url.endsWith(StringDecoder.decode(""))) {
            path = path + StringDecoder.decode("");
            format = Bitmap.CompressFormat.PNG;
        } else {
            path = path + StringDecoder.decode("");
        }

        // The isTip flag is passed through as given: savePicture passes true and saveBase64Picture
        // passes false.
        FileUtils.saveBitmap(context, bitmap, isTip, path, fileName, format);
    }

    /**
     * Order matters: destroyed is set before anything is released, so posted runnables already in
     * the queue bail out. Workers are destroyed before their maps are set to null, and ad
     * callbacks that arrive later check the maps for null before writing to them.
     */
    public void destroy() {
        destroyed = true;
        webViewRef = null;
        context = null;
        if (adWorkers != null) {
            for (AdWorker adWorker : adWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            adWorkers = null;
        }
        adLoadedStates = null;
        if (tipView != null) {
            tipView = null;
        }

        if (bannerWorkers != null) {

            for (AdWorker adWorker : bannerWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            bannerWorkers = null;
        }
        bannerLoadedStates = null;
        bannerLayoutParams = null;
        layoutChangeListener = null;

    }

    /**
     * Returns null once the page has been collected. Callers treat null as "nothing to do".
     */
    public WebPageHost getPage() {
        if (pageRef != null) {
            return pageRef.get();
        }
        return null;
    }

    /**
     * Returns null after destroy() as well as after collection, because destroy() clears the
     * reference itself.
     */
    public DWebView getWebView() {
        if (webViewRef != null) {
            return webViewRef.get();
        }
        return null;
    }

    /**
     * Builds an envelope with the result flag as 1 or 0, the error message and the data, then
     * completes the callback on the main thread. JSONObject.put with a null value removes the key,
     * so a call with null data, as in getAppLogo's failure path, sends no data field. A null
     * callback means no reply at all.
     */
    public void sendResponse(SceneSettings callback, boolean resultFlag, String data, String errorMsg) {
        JSONObject statusJson = new JSONObject();
        try {
            statusJson.put(StringDecoder.decode(""), resultFlag ? 1 : 0);
            statusJson.put(StringDecoder.decode(""), errorMsg);
            statusJson.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            ThreadUtils3.runOnMainThread(() -> callback.complete(statusJson.toString()));
        }
    }

    /**
     * Ignores its argument and returns the build's debug flag straight to the script as a boolean.
     */
    @JavascriptInterface
    public boolean idDebugMode(JSONObject argJson) {
        return DebugFlags.isDebug();
    }

    /**
     * The same setting that short-circuits every ad method here, exposed so the page can check it
     * before asking for ads.
     */
    @JavascriptInterface
    public boolean isHideAllAd(JSONObject argJson) {
        return CommonSettingConfig.getInstance().isHideAllAd();
    }

    /**
     * Does nothing if the host page has already been collected.
     */
    @JavascriptInterface
    public void close(JSONObject argJson) throws JSONException {
        WebPageHost page = getPage();
        if (page != null) {
            page.close();
        }
    }

    /**
     * Returns without navigating when the argument or the url is missing. An empty data field is
     * replaced by a decoded default, so the target always receives a non-empty string extra.
     */
    @JavascriptInterface
    public void launch(final JSONObject argJson) throws JSONException {

        if (argJson == null) {
            return;
        }

        String url = argJson.optString(StringDecoder.decode(""));
        boolean needCloseCurrentPage = argJson.optBoolean(StringDecoder.decode(""));
        String data = argJson.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(data)) {
            data = StringDecoder.decode("");
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {

            // Uri.parse does not validate the url. Parse, build and routing errors all land in the
            // catch below, so a bad route fails silently.
            Postcard postcard = RouterFacade.getInstance().build(Uri.parse(url)).withString(StringDecoder.decode(""), data);

            // The current page is closed only in onArrival, after the router reports that it
            // reached the target. A route that fails therefore leaves the page open.
            if (needCloseCurrentPage) {
                postcard.navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        WebPageHost page = getPage();
                        if (page != null) {
                            page.close();
                        }
                    }
                });
            } else {
                postcard.navigation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is set on the request only when it is non-empty, so an empty path leaves the
     * request's default. The user name defaults to an empty string when the key is absent.
     */
    @JavascriptInterface
    public void launchMini(final JSONObject argJson) throws JSONException {

        String path = argJson.optString(StringDecoder.decode(""));
        String userName = argJson.optString(StringDecoder.decode(""), "");
        int type = argJson.optInt(StringDecoder.decode(""));
        if (type == 0) {
            type = 0;
        }
        IWXAPI iwXAPI = WXAPIFactory.createWXAPI(context, "");
        WXLaunchMiniProgram.Req xcxReq = new WXLaunchMiniProgram.Req();
        xcxReq.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            xcxReq.path = path;
        }
        xcxReq.miniprogramType = type;
        iwXAPI.sendReq(xcxReq);

    }


    /**
     * Sets the stored task's shown flag from the argument, defaulting to true when the key is
     * missing, and saves the task back. No stored task or task value means nothing changes.
     * hasFinishTask reads the same flag, so the two methods share state through
     * CommonSettingConfig.
     */
    @JavascriptInterface
    public void finishTask(final JSONObject argJson) {
        try {
            HomeDataBean.PhoneSpeedTask task = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            if (task != null) {
                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue taskValue = task.getPhoneSpeedTaskValue();
                if (taskValue != null) {
                    taskValue.setShowEd(argJson.optBoolean(StringDecoder.decode(""), true));
                    CommonSettingConfig.getInstance().savePhoneSpeedTask(task);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One status object is created per call and captured by every listener callback. Each event
     * overwrites its code field and sends it twice: through the handler and as a URL loaded into
     * the web view. Codes 1, 3, 4, 7, 8, 9 and 10 go through setProgressData, while the final
     * events 2, 5 and 6 go through complete.
     */
    @JavascriptInterface
    public void loadAdSdk(final JSONObject argJson, final SceneSettings handler) throws JSONException {
        if (argJson == null) {
            return;
        }
        final String adId = argJson.optString(StringDecoder.decode(""));

        final JSONObject status = new JSONObject();
        status.put(StringDecoder.decode(""), adId);

        // With all ads hidden, the page still gets the loaded code 1 through progress and the URL,
        // but no worker is created or loaded.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            try {
                status.put(StringDecoder.decode(""), 1);
                handler.setProgressData(status.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DWebView webView = getWebView();
            if (webView != null) {
                final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }

            return;
        }

        AdWorker adWorker = null;
        adWorker = adWorkers.get(adId);

        // Cleared before load() so that showAd cannot show an earlier ad for this id until
        // onAdLoaded sets the flag again.
        adLoadedStates.put(adId, false);

        SceneAdRequest requestInfo = new SceneAdRequest(adId);

        if (adWorker == null) {
            // The context must be an Activity here, or the cast throws. The worker gets no extra
            // params, unlike the banner workers.
            adWorker = new AdWorker((Activity) context, requestInfo, null, new IAdListener() {


                @Override
                public void onAdLoaded() {

                    // destroy() may have set the map to null before the SDK reports a load, so the
                    // flag is written only while the map exists.
                    if (adLoadedStates != null) {
                        adLoadedStates.put(adId, true);
                    }
                    try {
                        status.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClicked() {

                    try {
                        status.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }


                @Override
                public void onAdClosed() {
                    // The tip shown by showAd is removed first so it does not stay on screen after
                    // the ad closes. Code 6 then completes the handler.
                    if (tipView != null) {
                        tipView.dismiss();
                    }
                    try {
                        status.put(StringDecoder.decode(""), 6);
                        handler.complete(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(final String msg) {
                    try {
                        status.put(StringDecoder.decode(""), 2);
                        handler.complete(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    try {
                        status.put(StringDecoder.decode(""), 5);
                        handler.complete(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    try {
                        status.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                    // The tip is told the ad id only after the status push, so the page sees the
                    // showed code 4 first.
                    if (tipView != null) {
                        tipView.notifyAdShowed(adId);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        status.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    try {
                        status.put(StringDecoder.decode(""), 10);
                        handler.setProgressData(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        status.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        status.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(status.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            });

            // Cached only when the worker is new. A reused worker keeps its original listener, so
            // events from a repeat load go to the first call's handler and status object.
            adWorkers.put(adId, adWorker);
        }

        // Both new and reused workers load again on every call, so calling loadAdSdk again for the
        // same id refreshes the ad.
        adWorker.load();
    }


    /**
     * Has no handler, so every reply goes through a web view URL. An ad that is not loaded, or an
     * unknown id, returns silently with no notice to the page.
     */
    @JavascriptInterface
    public void showAd(final JSONObject argJson) throws JSONException {

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }


        final String adId = argJson.optString(StringDecoder.decode(""));


        boolean isFree = CommonSettingConfig.getInstance().isHideAllAd();
        // With all ads hidden, the page gets code 9, the same code onRewardFinish reports in
        // loadAdSdk, and nothing is shown.
        if (isFree) {
            JSONObject status = new JSONObject();
            status.put(StringDecoder.decode(""), adId);

            try {
                status.put(StringDecoder.decode(""), 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DWebView webView = getWebView();
            if (webView != null) {
                final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
            return;
        }

        final AdWorker adWorker = adWorkers.get(adId);

        final Boolean adLoaded = adLoadedStates.get(adId);
        // An ad is shown only when a worker exists for the id and its loaded flag is true.
        // Otherwise the method returns without a reply.
        if (adLoadedStates == null || adLoaded == null || (adWorker == null) || !adLoaded) {
            return;
        }

        // Showing has to happen on the UI thread. The destroyed check covers a destroy() that runs
        // between posting and running.
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }

                // Cleared so that a tip from an earlier ad is not notified or dismissed by this
                // one. A new tip is made only when tip text is present, and it takes two more
                // fields from the argument.
                tipView = null;
                String popTipText = argJson.optString(StringDecoder.decode(""));

                if (!TextUtils.isEmpty(popTipText)) {
                    tipView = new AdTipView(activity);
                    tipView.showTip(adId, argJson.optString(StringDecoder.decode("")), argJson.optString(StringDecoder.decode("")));
                }
                // Uses the Activity taken at the start of the call, not a fresh lookup, so the ad
                // is shown in the page's Activity as it was when the call arrived.
                adWorker.show(activity);

            }
        }, false);
    }


    @JavascriptInterface
    public void preloadAdDialog(JSONObject argJson) throws JSONException {

    }


    @JavascriptInterface
    public void showAdDialog(JSONObject argJson, SceneSettings handler) {
    }


    /**
     * Always replies with an empty object, the text "{}", whatever the argument.
     */
    @JavascriptInterface
    public void notchHeight(JSONObject argJson, SceneSettings handler) {
        handler.complete(new JSONObject().toString());
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject argJson) {

    }


    /**
     * Reads the numbers with the application context from AppContextHolder rather than this
     * bridge's context. Any exception is swallowed, so a failure leaves the handler without a
     * reply.
     */
    @JavascriptInterface
    public void getSimPhoneNumber(JSONObject argJson, SceneSettings handler) {

        try {

            String phoneNumbers = AppInfoUtils.getSimPhoneNumbers(AppContextHolder.getContext());

            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), phoneNumbers);
            handler.complete(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the device-info JSON from ReportHelper as text, built with this bridge's context.
     */
    @JavascriptInterface
    public String getPheadString(JSONObject argJson) throws JSONException {
        return ReportHelper.buildDeviceInfo(context).toString();
    }

    /**
     * Passes the ad SDK's request header string straight to the script.
     */
    @JavascriptInterface
    public String getSceneSDKPheadString(JSONObject argJson) throws JSONException {
        return SceneAdSdk.createRequestHeaderStr(context);
    }

    /**
     * Passes the ad SDK's status JSON text to the script unchanged.
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject argJson) throws JSONException {
        return SceneAdSdk.getSDKStatusJson(context);
    }

    /**
     * Early exits, in order: no Activity, a banner request already running, all ads hidden, a null
     * argument, then no page or banner container. None of them replies, because this method has no
     * handler and every later event travels as a web view URL.
     */
    @JavascriptInterface
    public void loadAdView(JSONObject argJson) throws JSONException {

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (bannerRequested) {
            return;
        }
        boolean closeAdDialog = CommonSettingConfig.getInstance().isHideAllAd();
        if (closeAdDialog) {
            return;
        }

        if (argJson == null) {
            return;
        }

        final String adId = argJson.optString(StringDecoder.decode(""));
        // The width arrives in dp as a double and is converted to pixels. It is used for the
        // container's layout width and for the size check in the layout listener.
        final int width = DensityUtils.dp2px((float) argJson.optDouble(StringDecoder.decode("")));

        // Shared by the layout listener and every banner callback. Once the listener has added
        // width and height, later event URLs from this worker carry those fields as well.
        final JSONObject status = new JSONObject();
        status.put(StringDecoder.decode(""), adId);

        WebPageHost page = getPage();
        if (page == null) {
            return;
        }

        final ViewGroup bannerContainer = page.getBannerContainer();
        if (bannerContainer == null) {
            return;
        }

        // removeAllViewsInLayout clears the container without asking for a layout pass. The layout
        // request comes from the runnable that sets the width below.
        try {
            ThreadUtils3.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    bannerContainer.removeAllViewsInLayout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Detached first so that only one listener reports for this container.
        if (layoutChangeListener != null) {
            bannerContainer.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
        // Reports code 9 with the size converted back to dp, once per cycle, and only when the
        // width is positive and the measured height is over 50 px. For example, a 40 px container
        // is ignored, while a 150 px one is reported and sets bannerLoading so later layouts stay
        // quiet.
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!bannerLoading) {
                    final int height = v.getHeight();
                    if (width > 0 && height > 50) {
                        bannerLoading = true;
                        try {
                            status.put(StringDecoder.decode(""), 9);
                            status.put(StringDecoder.decode(""), DensityUtils.px2dp(width));
                            status.put(StringDecoder.decode(""), DensityUtils.px2dp(height));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        DWebView webView = getWebView();
                        if (webView != null) {
                            final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }
                }
            }
        };
        bannerContainer.addOnLayoutChangeListener(layoutChangeListener);


        // Runs on the UI thread. The first call captures the layout params and sets height to
        // WRAP_CONTENT. Each call then sets the width and moves the frame to 0 through width at
        // once, and requestLayout measures again with the new params.
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() {


                if (bannerLayoutParams == null) {
                    bannerLayoutParams = bannerContainer.getLayoutParams();
                    bannerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                bannerLayoutParams.width = width;
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
                bannerContainer.requestLayout();

            }
        });

        AdWorker adWorker = bannerWorkers.get(adId);

        // Cleared before loading so showAdView will not reveal an earlier banner for this id.
        bannerLoadedStates.put(adId, false);

        if (adWorker == null) {

            // The container is given to the SDK so the banner renders straight into the host
            // page's view.
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);

            SceneAdRequest request = new SceneAdRequest(adId);

            adWorker = new AdWorker((Activity) context, request, params, new IAdListener() {

                @Override
                public void onAdLoaded() {

                    if (bannerLoadedStates != null) {
                        bannerLoadedStates.put(adId, true);
                    }
                    try {
                        status.put(StringDecoder.decode(""), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                    // The container is made invisible before the worker shows into it, so the
                    // banner stays hidden until showAdView places it and makes it visible.
                    // bannerRequested is cleared only if the worker is still cached.
                    bannerContainer.setVisibility(View.INVISIBLE);
                    if (bannerWorkers != null && bannerWorkers.get(adId) != null) {
                        bannerWorkers.get(adId).show(activity);
                        bannerRequested = false;
                    }
                }

                @Override
                public void onAdClicked() {
                    try {
                        status.put(StringDecoder.decode(""), 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }


                @Override
                public void onAdClosed() {
                    try {
                        status.put(StringDecoder.decode(""), 6);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(final String msg) {
                    // Cleared on failure so the page can call loadAdView again. Without this, the
                    // guard at the top would block every later request.
                    bannerRequested = false;
                    try {
                        status.put(StringDecoder.decode(""), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    // Cleared for the same reason as a load failure: a banner that fails to show
                    // must not block the next loadAdView.
                    bannerRequested = false;
                    try {
                        status.put(StringDecoder.decode(""), 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    // The request cycle ends when the banner is shown, so a new loadAdView may run
                    // after this.
                    bannerRequested = false;

                    try {
                        status.put(StringDecoder.decode(""), 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        status.put(StringDecoder.decode(""), 9);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    try {
                        status.put(StringDecoder.decode(""), 10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        status.put(StringDecoder.decode(""), 8);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        status.put(StringDecoder.decode(""), 7);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            });


            // destroy() may already have set the map to null. In that case the new worker is still
            // loaded below but is not cached.
            if (bannerWorkers != null) {
                bannerWorkers.put(adId, adWorker);
            }
        }
        // The worker loads whether it is new or cached. bannerRequested is set after load()
        // returns.
        adWorker.load();
        bannerRequested = true;
    }

    /**
     * Does nothing when all ads are hidden or when the banner for this id has no worker or loaded
     * flag set to true. x and y are integer dp offsets, converted to pixels and measured from the
     * web view's on-screen corner.
     */
    @JavascriptInterface
    public void showAdView(JSONObject argJson) throws JSONException {
        boolean isFree = CommonSettingConfig.getInstance().isHideAllAd();
        if (isFree) {
            return;
        }
        if (argJson == null) {
            return;
        }
        final int x = DensityUtils.dp2px(argJson.optInt(StringDecoder.decode("")));
        final int y = DensityUtils.dp2px(argJson.optInt(StringDecoder.decode("")));
        final String adId = argJson.optString(StringDecoder.decode(""));

        if (bannerWorkers == null || bannerLoadedStates == null || bannerWorkers.get(adId) == null || bannerLoadedStates.get(adId) == false) {
            return;
        }

        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                WebPageHost page = getPage();
                if (page == null) {
                    return;
                }
                final ViewGroup bannerContainer = page.getBannerContainer();
                if (bannerContainer == null) {
                    return;
                }
                // A zero-duration animation moves the container at once. For example, with the web
                // view at screen position (0, 200) and a y offset of 30 px, the container lands at
                // y = 230. loadAdView set its left edge to 0, so x here is the translation.
                bannerContainer.animate().setDuration(0).x(x + page.getWebViewLocationOnScreen()[0])
                        .y(y + page.getWebViewLocationOnScreen()[1]).start();

                bannerContainer.setVisibility(View.VISIBLE);
            }
        }, false);

    }


    /**
     * Sets the banner container to GONE on the UI thread and sets bannerLoading to false, so the
     * layout listener can report the size again after the next layout.
     */
    @JavascriptInterface
    public void hideAdView(JSONObject argJson) throws JSONException {
        boolean isFree = CommonSettingConfig.getInstance().isHideAllAd();
        if (isFree) {
            return;
        }

        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                WebPageHost page = getPage();
                if (page == null) {
                    return;
                }
                final ViewGroup bannerContainer = page.getBannerContainer();
                if (bannerContainer == null) {
                    return;
                }

                bannerLoading = false;
                try {
                    bannerContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Chooses a branch by the decoded method name, and any other name gets no reply. The first
     * branch needs WeChat installed and completes the handler on whatever thread the auth
     * callbacks use. The second branch posts every reply to the main thread.
     */
    @JavascriptInterface
    public void bind(final JSONObject argJson, final SceneSettings handler) {
        if (argJson == null) {
            return;
        }

        String method = argJson.optString(StringDecoder.decode(""));
        if (method.equals(StringDecoder.decode(""))) {
            // Without WeChat, the handler gets failure 0 with a decoded message at once, and no
            // auth request is made.
            if (!AppContextHolder.isWeChatInstalled(context)) {
                JSONObject status = new JSONObject();
                try {
                    status.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    status.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(status.toString());
            } else {
                ProviderCache.getInstance().getAccountService().requestWxAuth(context, new AuthCallback() {
                    @Override
                    public void onComplete(AuthInfo authInfo) {
                        try {
                            // The bind runs together with the user-info sync below, which does not
                            // wait for it. Both are inside the try, so an exception thrown while
                            // starting either one gives the failure reply in the catch.
                            ProviderCache.getInstance().getMainServiceOld().bindWx(authInfo,
                                    response -> {
                                        JSONObject status = new JSONObject();
                                        try {
                                            status.put(StringDecoder.decode(""), 1);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // On a successful bind, the stored user info is updated
                                        // with the bind flag, nickname and head image, and saved
                                        // before the page is told 1. A page that reads the user
                                        // info after the reply sees the new binding.
                                        UserInfoBean userInfoBean = ProviderCache.getInstance().getAccountService().getUserInfo();
                                        userInfoBean.setBindWeixinFlag(true);
                                        userInfoBean.setWeixinName(authInfo.nickName);
                                        userInfoBean.setHeadImgUrl(authInfo.headImgUrl);
                                        ProviderCache.getInstance().getAccountService().saveUserInfo(userInfoBean);
                                        handler.complete(status.toString());
                                    },
                                    apiError -> {
                                        JSONObject status = new JSONObject();
                                        try {
                                            status.put(StringDecoder.decode(""), apiError.getMessage());
                                            status.put(StringDecoder.decode(""), 0);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        handler.complete(status.toString());
                                    }
                            );
                            // The sync's callbacks are empty, so its result never reaches the
                            // page. The reply depends only on the bind.
                            ProviderCache.getInstance().getAccountService().syncWxUserInfo(authInfo, new UserInfoCallback() {
                                @Override
                                public void onUserInfoLoaded(UserInfoBean userInfoBean) {

                                }

                                @Override
                                public void onResult(String jsonData) {

                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            JSONObject status = new JSONObject();
                            try {
                                status.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                status.put(StringDecoder.decode(""), 0);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            handler.complete(status.toString());
                        }
                    }

                    @Override
                    public void onCancel() {
                        JSONObject status = new JSONObject();
                        try {
                            status.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            status.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(status.toString());
                    }

                    @Override
                    public void onError(String msg) {
                        JSONObject status = new JSONObject();
                        try {
                            status.put(StringDecoder.decode(""), msg);
                            status.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(status.toString());
                    }
                });
            }
        } else if (method.equals(StringDecoder.decode(""))) {

            // The open id is passed to the account service as read. A missing key gives an empty
            // string from optString.
            String openId = argJson.optString(StringDecoder.decode(""));
            // One status object is shared by the three callbacks. The service is expected to call
            // only one of them, and that one completes the handler.
            JSONObject status = new JSONObject();

            ProviderCache.getInstance().getAccountService().requestAuth(getActivity(), openId, new ResultCallback5() {
                @Override
                public void onComplete(String token) {
                    try {
                        status.put(StringDecoder.decode(""), 1);
                        status.put(StringDecoder.decode(""), token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ThreadUtils3.runOnMainThread(() -> handler.complete(status.toString()));
                }

                @Override
                public void onError(String msg) {
                    try {
                        status.put(StringDecoder.decode(""), msg);
                        status.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ThreadUtils3.runOnMainThread(() -> handler.complete(status.toString()));
                }

                @Override
                public void onCancel() {
                    try {
                        status.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        status.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ThreadUtils3.runOnMainThread(() -> handler.complete(status.toString()));
                }
            });

        }
    }

    @JavascriptInterface
    public void sharePic(JSONObject argJson, SceneSettings handler) {

    }

    @JavascriptInterface
    public void share(JSONObject argJson, SceneSettings handler) {
        argJson.optInt(StringDecoder.decode(""));
        argJson.optJSONObject(StringDecoder.decode(""));
    }

    @JavascriptInterface
    public void shareText(JSONObject argJson, SceneSettings handler) {
        argJson.optInt(StringDecoder.decode(""));
        argJson.optJSONObject(StringDecoder.decode(""));
    }

    /**
     * Empty or missing text shows nothing. The context is checked again inside the runnable
     * because destroy() may clear it before the post runs.
     */
    @JavascriptInterface
    public void toast(final JSONObject argJson) throws JSONException {
        if (argJson == null) {
            return;
        }
        final String msg = argJson.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                ToastUtils2.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }


    /**
     * Posted to the UI thread because it changes the host page's views.
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject argJson) throws JSONException {
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * Same threading as showLoadingPage. Neither method replies to the script.
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject argJson) throws JSONException {
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * Like the other enable methods below, a missing key reads as false, so a call without the
     * field turns the feature off rather than leaving it unchanged.
     */
    @JavascriptInterface
    public void enablePullToRefresh(final JSONObject argJson) throws JSONException {
        if (argJson == null) {
            return;
        }
        final boolean enable = argJson.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    /**
     * Forwards the flag to the page on the UI thread. A missing key means false.
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(final JSONObject argJson) throws JSONException {
        if (argJson == null) {
            return;
        }
        final boolean enable = argJson.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern: the flag defaults to false and is applied on the UI thread if the page is
     * still present.
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(final JSONObject argJson) throws JSONException {
        if (argJson == null) {
            return;
        }
        final boolean enable = argJson.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    /**
     * The page method is spelled enableOnBackPressed, with a capital P, even though the bridge
     * name has a lowercase p.
     */
    @JavascriptInterface
    public void enableOnBackpressed(final JSONObject argJson) throws JSONException {
        if (argJson == null) {
            return;
        }
        final boolean enable = argJson.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    /**
     * Applies the flag on the host page. A missing key disables the feature.
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(final JSONObject argJson) throws JSONException {
        if (argJson == null) {
            return;
        }
        final boolean enable = argJson.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public String wifiGetWifiLinkSpeed(JSONObject argJson) {
        return "";
    }

    /**
     * A missing status key reaches the page as 0 through optInt's default.
     */
    @JavascriptInterface
    public void updateTipStatus(final JSONObject argJson) throws JSONException {
        if (argJson == null) {
            return;
        }
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.updateTipStatus(argJson.optInt(StringDecoder.decode("")));
                }
            }
        }, false);
    }

    /**
     * Forwards the whole argument to the page, then replies with the status bar height and the
     * action bar height, both in dp. Any exception, including one from a cleared context, is
     * swallowed, so the script then gets no reply.
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject argJson, final SceneSettings handler) throws JSONException {
        if (argJson == null) {
            return;
        }
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                WebPageHost page = getPage();
                if (page != null) {
                    page.updateCoveredActionBar(argJson);
                }

                JSONObject status = new JSONObject();

                try {

                    status.put(StringDecoder.decode(""), DensityUtils.px2dp(DeviceInfo.getStatusBarHeight(context)));
                    status.put(StringDecoder.decode(""), DensityUtils.px2dp(context.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    handler.complete(status.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void getContactsList(final JSONObject argJson, final SceneSettings callback) throws JSONException {

    }


    @JavascriptInterface
    public void applyConstantsPermission(final JSONObject argJson, final SceneSettings callback) throws JSONException {

    }

    @JavascriptInterface
    public void canReadConstants(final JSONObject argJson, final SceneSettings callback) throws JSONException {
    }


    @JavascriptInterface
    public void gotoFloatWindowsSettingPage(JSONObject argJson, SceneSettings callback) {
        if (getActivity() != null && getActivity().isDestroyed()) {
        }
    }

    @JavascriptInterface
    public boolean canFloatWindowOpen(final JSONObject argJson) {
        return false;
    }


    /**
     * Replies 1 when notifications are enabled and 0 when they are not, in a single field.
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject argJson, SceneSettings callback) throws JSONException {
        JSONObject object = new JSONObject();
        boolean isEnabled = PermissionUtils2.isNotificationEnabled(context);

        int state = isEnabled ? 1 : 0;
        object.put(StringDecoder.decode(""), state);

        callback.complete(object.toString());

    }

    /**
     * Replies only while the page's Activity is alive. Otherwise the callback is never completed.
     * An empty package name gets a failure response with no data field, and the icon work moves to
     * a background thread.
     */
    @JavascriptInterface
    public void getAppLogo(JSONObject argJson, SceneSettings callback) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            String pkgName = argJson.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(pkgName)) {
                sendResponse(callback, false, null, StringDecoder.decode(""));
                return;
            }
            ThreadUtils3.runInBackground(() -> sendAppLogo(pkgName, callback));
        }
    }


    @JavascriptInterface
    public void getLaunchStatus(JSONObject argJson, SceneSettings callback) {

    }

    @JavascriptInterface
    public void getTopUsageAppList(JSONObject argJson, SceneSettings callback) {

    }


    /**
     * Always replies, unlike isAppInstall. A null argument or an empty package gives 0, and
     * otherwise the reply is 1 or 0 depending on whether the launch succeeded.
     */
    @JavascriptInterface
    public void launchApp(final JSONObject argJson, SceneSettings callback) {
        JSONObject resultJson = new JSONObject();
        if (argJson == null) {
            try {
                resultJson.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(resultJson.toString());
            return;
        }

        String pkgName = argJson.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(pkgName)) {
            try {
                resultJson.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(resultJson.toString());
            return;
        }

        boolean launchApp = AppContextHolder.launchApp(context, pkgName);
        int state = launchApp ? 1 : 0;
        try {
            resultJson.put(StringDecoder.decode(""), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(resultJson.toString());

    }


    /**
     * Returns without a reply for a null argument or an empty package name. Otherwise it replies 1
     * if the app is installed and 0 if it is not.
     */
    @JavascriptInterface
    public void isAppInstall(final JSONObject argJson, final SceneSettings callback) throws JSONException {
        if (argJson == null) {
            return;
        }
        String pkgName = argJson.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }

        boolean result = AppContextHolder.isAppInstalled(context, pkgName);
        int state = result ? 1 : 0;

        JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(""), state);

        callback.complete(resultJson.toString());


    }


    /**
     * The data field of the envelope holds the inner object as a serialized string, so the script
     * parses twice. No Activity, or a destroyed one, means no reply.
     */
    @JavascriptInterface
    public void isOpenUsageState(JSONObject argJson, SceneSettings callback) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            try {
                JSONObject object = new JSONObject();
                boolean isOpen = AppContextHolder.isUsageStatsEnabled(getActivity());
                object.put(StringDecoder.decode(""), isOpen);
                sendResponse(callback, true, object.toString(), "");
            } catch (JSONException e) {
                e.printStackTrace();
                sendResponse(callback, false, null, e.getMessage());
            }
        }
    }


    /**
     * Opens the usage-access settings while the Activity is alive but never completes the
     * callback.
     */
    @JavascriptInterface
    public void gotoUsageSettingPage(JSONObject argJson, final SceneSettings callback) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            AppContextHolder.openUsageSettings(getActivity());
        }
    }

    /**
     * The callback always gets a reply, with true or false depending on whether a browser opened
     * the URL.
     */
    @JavascriptInterface
    public void openByBrowser(JSONObject argJson, final SceneSettings callback) {
        String url = argJson.optString(StringDecoder.decode(""));
        JSONObject object = new JSONObject();
        try {
            boolean isOpenSuccess = NewIntentFlag.openByBrowser(context, url);
            if (isOpenSuccess) {
                object.put(StringDecoder.decode(""), true);
            } else {
                object.put(StringDecoder.decode(""), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(object.toString());
    }

    @JavascriptInterface
    public void openWheelPage(final JSONObject argJson, final SceneSettings callback) throws JSONException {

    }

    /**
     * Opens the system notification settings for this app through PermissionUtils2. No reply is
     * sent.
     */
    @JavascriptInterface
    public void openNotification(JSONObject argJson) throws JSONException {
        PermissionUtils2.openNotificationSettings(context);
    }


    @JavascriptInterface
    public void pullUpSystemContactsSelectPhone(final JSONObject argJson, final SceneSettings callback) {

    }


    @JavascriptInterface
    public void getNoGrantNumber(JSONObject argJson, SceneSettings callback) {

    }

    @JavascriptInterface
    public String wifiGetIpAddressByWifi(JSONObject argJson) {
        return "";
    }

    /**
     * Returns the Wi-Fi name only with a live Activity, a Wi-Fi connection and permission to read
     * the name. With no permission it returns a decoded placeholder. In every other case it
     * returns an empty string.
     */
    @JavascriptInterface
    public String getWifiName(JSONObject argJson) {

        if (getActivity() != null && !getActivity().isDestroyed() && AppInfoUtils.isWifiConnected(getActivity())) {
            if (AppInfoUtils.hasWifiNamePermission(getActivity())) {
                return AppInfoUtils.getWifiName(getActivity());
            } else {
                return StringDecoder.decode("");
            }
        }

        return "";
    }

    @JavascriptInterface
    public void getConnectionWifi(JSONObject argJson, SceneSettings callback) {

    }

    /**
     * When there is no connection the type is an empty string. Otherwise it is the label from
     * networkTypeName, which can also be empty for types that have no label.
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject argJson, SceneSettings callback) {
        boolean isConnected = NetworkUtils.isConnected();
        String type = isConnected ? networkTypeName() : "";
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(object.toString());

    }

    /**
     * Starts the result flag at false. When a task is stored it adds a nested object with the task
     * id and title. When the task value exists and has not been shown, it adds the negated harvest
     * flag: not shown and not harvested gives true. A JSON error means no reply.
     */
    @JavascriptInterface
    public void hasFinishTask(JSONObject argJson, SceneSettings callback) {

        JSONObject object = new JSONObject();
        try {
            HomeDataBean.PhoneSpeedTask task = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            object.put(StringDecoder.decode(""), false);
            if (task != null) {
                JSONObject dataObj = new JSONObject();
                dataObj.put(StringDecoder.decode(""), task.getId());
                dataObj.put(StringDecoder.decode(""), task.getTitle());
                object.put(StringDecoder.decode(""), dataObj);

                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue taskValue = task.getPhoneSpeedTaskValue();
                if (taskValue != null) {
                    boolean isShowEd = taskValue.isShowEd();
                    if (!isShowEd) {
                        object.put(StringDecoder.decode(""), !taskValue.isHarvest());
                    }
                }
            }
            callback.complete(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject argJson) {
    }


    @JavascriptInterface
    public long getBatteryTime(JSONObject argJson) {
        return 0L;
    }

    @JavascriptInterface
    public void resetBatteryTime(JSONObject argJson) {

    }

    @JavascriptInterface
    public void addBatteryStateListener(final JSONObject argJson, final SceneSettings callback) {

    }

    /**
     * Empty text is ignored. The clipboard is written on the UI thread after checking that
     * destroy() has not cleared the context.
     */
    @JavascriptInterface
    public void copyToClipboard(final JSONObject argJson) throws JSONException {
        if (argJson == null) {
            return;
        }
        final String text = argJson.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                cm.setText(text);
            }
        }, false);
    }

    /**
     * Unlike most bridge methods, this one takes two strings instead of a JSON object. A null,
     * empty or whitespace-only file name stops it, but the url is passed to the downloader without
     * checks. The toast is shown directly on the main thread or posted there otherwise.
     */
    @JavascriptInterface
    public void downloadFile(final String url, final String fileName) {
        if (context == null) {
            return;
        }
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }

        FileDownloader.getInstance(context).download(url, fileName, null, false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils3.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Glide's into() has to be called on the main thread, hence the post. If the image fails to
     * load, nothing is saved and nothing is reported. A loaded bitmap is saved with isTip true.
     */
    @JavascriptInterface
    public void savePicture(final JSONObject argJson) throws JSONException {
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {

                final String url = argJson.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            saveBitmap(resource, url, true);
                        }
                    });
                }
            }
        }, false);
    }


    /**
     * The clipboard is read on the UI thread. When it holds no text, put removes the key and the
     * reply is an empty object. Exceptions are swallowed without a reply.
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject argJson, final SceneSettings callback) throws JSONException {
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                try {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                    CharSequence text = cm.getText();
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(""), text);
                    callback.complete(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }


    /**
     * Decoding and saving happen on a background thread. Empty input gets no reply. Result 1 means
     * no exception was thrown. BitmapFactory returns null for bytes that are not an image, and
     * that null is passed to saveBitmap as it is. Result 2 is sent when decoding or saving throws.
     */
    @JavascriptInterface
    public void saveBase64Picture(final JSONObject argJson, final SceneSettings callback) throws JSONException {

        ThreadUtils3.runInBackground(new Runnable() {
            @Override
            public void run() {
                final String base64 = argJson.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }
                JSONObject object = new JSONObject();
                if (!TextUtils.isEmpty(base64)) {
                    try {
                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        saveBitmap(bitmap, "", false);

                        object.put(StringDecoder.decode(""), 1);
                        callback.complete(object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            object.put(StringDecoder.decode(""), 2);
                            callback.complete(object.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

            }
        });


    }

    /**
     * Stamps the data with the current time, compresses it and returns it Base64-encoded;
     * falls back to the plain JSON text on failure.
     */
    @JavascriptInterface
    public String saveDateForCompress(JSONObject argJson) {
        try {
            // Changes the caller's object in place. If the timestamp is added and compression then
            // fails, the fallback text includes the timestamp too.
            argJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            byte[] compressed = CompressUtils.compress(argJson.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 text on one line so the script receives it as a single
            // token.
            return new String(Base64.encode(compressed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return argJson.toString();
        }
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        // A missing key passes an empty string to the SDK.
        String startFrom = jsonObject.optString(StringDecoder.decode(""));
        SceneAdSdk.setStartFrom(startFrom);
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject jsonObject) throws JSONException {
        // The whole argument is passed to the SDK as JSON text, without any field being read here.
        SceneAdSdk.launch(context, jsonObject.toString());
    }


    /**
     * Replies with the access token and 1 when user info loads, and with 0 when the service
     * reports through onResult instead. The callback is completed on the thread the account
     * service uses.
     */
    @JavascriptInterface
    public void login(final JSONObject argJson, final SceneSettings callback) {

        if (argJson == null) {
            return;
        }

        ProviderCache.getInstance().getAccountService().login(new UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(UserInfoBean userInfoBean) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), userInfoBean.accessToken);
                    object.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.complete(object.toString());
            }

            @Override
            public void onResult(String jsonData) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), 0);
                    callback.complete(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @JavascriptInterface
    public void reload(JSONObject argJson) throws JSONException {
        // Goes through runOnMainThread, not postOnMainThread like the other page calls, and has no
        // destroyed check. It relies only on the page reference.
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject argJson) throws JSONException {
        // The button definitions go to the page as the argument's JSON text, parsed there.
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.setActionButtons(argJson.toString());
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject argJson, SceneSettings handler) {
        // Sent in pixels as BarUtils returns it, while updateCoveredTitleBar converts the same
        // measure to dp. Scripts must know which one they called.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(object.toString());
    }

    /**
     * One status object is shared by both callbacks, and each overwrites the same two fields
     * before pushing them as a web view URL. When disconnected the type field is an empty string.
     */
    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject argJson) {
        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }
        final JSONObject status = new JSONObject();
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    status.put(StringDecoder.decode(""), false);
                    status.put(StringDecoder.decode(""), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    status.put(StringDecoder.decode(""), true);
                    status.put(StringDecoder.decode(""), networkTypeName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    final String url = StringDecoder.decode("") + status.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject argJson) {
        // Removes the listener registered last. The field keeps its value, so a later register
        // call unregisters it again before replacing it.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject argJson) throws JSONException {
        // Tells the host page, on the UI thread, that the script has finished a refresh.
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject argJson) throws JSONException {
        // Asks the host page, on the UI thread, to start pull-to-refresh as if the user had
        // pulled.
        ThreadUtils3.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost page = getPage();
                if (page != null) {
                    page.pullToRefresh();
                }
            }
        }, false);
    }


    @JavascriptInterface
    public void showSharePage(JSONObject argJson) {
        // The raw JSON text is appended to the decoded prefix without URL encoding, and the result
        // goes straight to Uri.parse and the router.
        String url = StringDecoder.decode("") + argJson.toString();
        RouterFacade.getInstance().build(Uri.parse(url)).navigation();
    }


    /**
     * Returns the Activity of the host page, or null once the page is gone. Ad, logo, usage and
     * Wi-Fi methods use this null result to skip their work.
     */
    public Activity getActivity() {
        WebPageHost page = getPage();
        if (page != null) {
            return page.getActivity();
        }
        return null;
    }
}
