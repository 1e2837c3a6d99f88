/*
 * Hosts the campaign web page in an AdWebView and bridges it to a host-supplied CampaignCallback.
 * The page asks for native work through the notify* methods, which record a JavaScript callback id
 * and forward the request to the host. The host reports results back through the set*, *Success
 * and share methods, which send them to the page with callJs. onCreateView runs setupWebView,
 * setupWebClients and loadInitialUrl in that order, so setters such as setPlaceId, setExtData,
 * setAdSources and setCallback must be called before the view is created. In the URL mode the
 * fragment loads a given address; otherwise it builds the home page URL from the consumer id and
 * place data.
 */
package com.bx.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bx.adsdk.bean.JsBean;
import com.bx.adsdk.bean.ResponsBean;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.HashMap;

import unnamed.ApiConfig;
import unnamed.AppLog2;
import unnamed.CampaignConfig;
import unnamed.DeviceInfo2;
import unnamed.GsonUtil;
import unnamed.HttpClient2;
import unnamed.CryptoUtil;
import unnamed.ResponsCallback;
import unnamed.UrlParamsBuilder;
import unnamed.CallbackHolder;

public class CampaignFragment extends Fragment {
    /**
     * Set by markPendingCallback and cleared by backButtonClick or whenever a new page starts
     * loading, so a stored id never outlives the page that registered it.
     */
    public boolean hasPendingCallback = false;
    public String pendingCallbackId;
    public String extData;
    public AdWebView webView;
    public String consumerId;
    public String placeId;
    public String adSources;
    /**
     * Assigned in onCreateView before loadInitialUrl runs, because finishWithResult and
     * loadHomePage both use it.
     */
    public FragmentActivity activity;
    /**
     * Read from the CallbackHolder singleton, so fragments that never call setCallback still share
     * the last registered host callback.
     */
    public CampaignCallback callback;
    public FrameLayout webContainer;
    /**
     * Non-empty only in the URL mode; handleBack relies on this to decide whether to end the
     * campaign.
     */
    public String url;
    public String activityCallbackName;
    public String videoCallbackId;//视频广告播放，回调的id
    public String bannerCallbackId;//Banner广告，回调的id
    public String shareCallbackId;

    /**
     * Builds a fragment for the URL mode; loadInitialUrl later reads "url" and "call_back" from
     * these arguments. No consumer id is stored here.
     */
    public static CampaignFragment createWithUrl(String url, String callBack) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("call_back", callBack);
            CampaignFragment fragment = new CampaignFragment();
            fragment.setArguments(bundle);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a fragment for the home page mode, so loadInitialUrl takes the "consumerId" argument
     * and, finding no URL, calls loadHomePage.
     */
    public static CampaignFragment newInstance(String userId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("consumerId", userId);
            CampaignFragment fragment = new CampaignFragment();
            fragment.setArguments(bundle);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The hosting activity always finishes, but RESULT_OK carrying the "callback" extra is set
     * only when a callback name came in through createWithUrl. onActivityResult reads the same
     * extra key.
     */
    public void finishWithResult() {
        try {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(activityCallbackName)) {
                intent.putExtra("callback", activityCallbackName);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }
    }

    /**
     * The AdWebView is built from the application context and added to the frame_layout container
     * of the inflated layout. Every later step needs webView, so this must run before
     * setupWebClients and loadInitialUrl.
     */
    public final void setupWebView(View view) {
        try {
            this.webContainer = view.findViewById(R.id.frame_layout);
            this.webView = new AdWebView(getContext().getApplicationContext());
            this.webContainer.addView(this.webView);
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }

    }
    /**
     * Used by loadHomePage when it builds the query string, so it only takes effect if set before
     * the home page loads.
     */
    public void setPlaceId(final String adulvId) {
        this.placeId = adulvId;

    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setAdSources(String adSources) {
        this.adSources = adSources;
    }


    /**
     * The argument is ignored and no state changes.
     */
    public void setPlaceMateId(String uuidPlaceMateId) {

    }


    /**
     * Stores the callback in the shared holder and reads it back, so this fragment and any
     * fragment later loaded by URL hold the same instance.
     */
    public void setCallback(CampaignCallback adSdkCallBack) {
        CallbackHolder.getInstance().setCallback(adSdkCallBack);
        this.callback = CallbackHolder.getInstance().getCallback();

    }


    /**
     * loadInitialUrl overwrites this value with the "consumerId" argument, and Bundle.getString
     * returns null when that key is absent.
     */
    public void setUserId(String userId) {
        this.consumerId = userId;
    }


    /**
     * Back presses are handled in priority order: a pending page callback is called once and
     * cleared, then the web history goes back one step, and only at the first page is callBack
     * told "true". Nothing happens at all if the web view is gone.
     */
    public void backButtonClick(CallBack callBack) {
        try {
            if (this.webView != null) {
                if (hasPendingCallback && !TextUtils.isEmpty(pendingCallbackId)) {
                    this.webView.callJs(pendingCallbackId, "");
                    hasPendingCallback = false;
                    pendingCallbackId = null;
                } else if (this.webView.canGoBack()) {
                    this.webView.goBack();
                } else if (callBack != null) {
                    callBack.onSuccess("true");
                }
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }
    }

    // ========== 公开控制方法 ==========
    // 导航控制
    public void goBack() {
        // Unlike handleBack, this triggers no page refresh afterwards.
        if (this.webView != null) {
            this.webView.goBack();
        }
    }
    public boolean canGoBack() {
        return (this.webView != null) && this.webView.canGoBack();
    }
    /**
     * Each notify* method forwards only when a host callback exists; otherwise the page request is
     * dropped without any reply.
     */
    public void notifyUpdateActivityData(String activityId, String activityCallback) {
        try {
            if (callback != null) {
                callback.updataActivityData(activityId, activityCallback);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }
    }

    public void notifyActivityData(String activityId, String activityCallback) {
        try {
            if (callback != null) {
                callback.getActivityData(activityId, activityCallback);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }

    }

    /**
     * The share callback id is stored only when there is a host to forward to, and shareSuccess
     * uses it for the reply.
     */
    public void notifyClickShare(String paramJson, String callBackId) {
        try {
            if (callback != null) {
                this.shareCallbackId = callBackId;
                callback.clickShare(paramJson);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }
    }

    public void notifyMediaWithdraw(String eventParam) {
        try {
            if (callback != null) {
                callback.mediaWithdraw(eventParam);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }

    }


    public void notifyOpenPage(String pageId, String url) {

        try {
            if (callback != null) {
                callback.openPage(pageId, url);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }
    }

    /**
     * Stores the page's callback id so that later sendVideoLog calls can report playback events
     * for this ad.
     */
    public void notifyShowAd(String type, String callBackId) {
        try {
            if (callback != null) {
                this.videoCallbackId = callBackId;
                callback.showAd(type);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }
    }

    public void notifyShowBanner(String  type, String callBackId) {
        try {
            if (callback != null) {
                this.bannerCallbackId = callBackId;
                callback.showBanner(type);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }
    }

    /**
     * The callBackId argument is not stored, so hiding a banner sends no status back to the page.
     */
    public void notifyHideBanner(String  type, String callBackId) {
        try {
            if (callback != null) {
                callback.hideBanner(type);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }

    }

    /**
     * Sends a JsBean with the request id, user agent and log type to the page's video callback.
     * For log type 11, errorCode and errorMsg go into extInfo only when code is non-null and msg
     * is non-empty. For example, setVideoLoad passes 0 and "", so extInfo stays unset.
     */
    public final void sendVideoLog(String paramJson, String userAgent, int logType, Integer code, String msg) {
        try {
            if (webView != null && !TextUtils.isEmpty(videoCallbackId)) {
                JsBean videoBean = new JsBean();
                videoBean.requestId = paramJson;
                videoBean.ua = userAgent;
                videoBean.logType = logType;
                if (logType == 11) {//状态变成播放失败
                    if (code != null && !TextUtils.isEmpty(msg)) {
                        JsonObject ext = new JsonObject();
                        ext.addProperty("errorCode", code);
                        ext.addProperty("errorMsg", msg);
                        videoBean.extInfo = String.valueOf(ext);
                    }
                }
                AppLog2.d("Video", videoBean.extInfo);
                String data = GsonUtil.getInstance().toJson(videoBean);
                AppLog2.d("Video", data);
                webView.callJs(videoCallbackId, data);
            }
            // 加载、曝光、点击之后还会继续回调，其余状态清空回调id
            if (logType != 12 && logType != 5 && logType != 7) {
                // The id is cleared whether or not anything was sent. For example, setVideoClose
                // sends log type 6 and clears the id, so later events reach the page only after
                // notifyShowAd stores a new id.
                videoCallbackId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like sendVideoLog but for banners, without error details. The id survives log types
     * 12, 5 and 2, which setBannerLoad, setBannerExpose and setBannerClick send.
     */
    public final void sendBannerLog(String paramJson, String userAgent, int logType) {
        try {
            if (webView != null && !TextUtils.isEmpty(bannerCallbackId)) {
                JsBean bannerBean = new JsBean();
                bannerBean.requestId = paramJson;
                bannerBean.ua = userAgent;
                bannerBean.logType = logType;
                String data = GsonUtil.getInstance().toJson(bannerBean);
                AppLog2.d("Banner", data);
                webView.callJs(bannerCallbackId, data);
            }
            // 加载、曝光、点击之后还会继续回调，其余状态清空回调id
            if (logType != 12 && logType != 5 && logType != 2) {
                // After a close (8) or error (11) the banner id is cleared, so a second close does
                // not reach the page.
                bannerCallbackId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each banner and video setter reads the current user agent and passes a fixed log type, so
     * the page tells events apart by logType alone.
     */
    public void setBannerLoad(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendBannerLog(paramJson, userAgent, 12);
    }

    public void setBannerExpose(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendBannerLog(paramJson, userAgent, 5);
    }

    public void setBannerClick(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendBannerLog(paramJson, userAgent, 2);
    }

    public void setBannerClose(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendBannerLog(paramJson, userAgent, 8);
    }

    public void setBannerError(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendBannerLog(paramJson, userAgent, 11);
    }

    public void setVideoLoad(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendVideoLog(paramJson, userAgent, 12, 0, "");
    }

    public void setVideoExposeComplete(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendVideoLog(paramJson, userAgent, 5, 0, "");
    }

    public void setVideoClickComplete(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendVideoLog(paramJson, userAgent, 7, 0, "");
    }

    public void setVideoClose(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendVideoLog(paramJson, userAgent, 6, 0, "");
    }

    public void setVideoSkip(String paramJson) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendVideoLog(paramJson, userAgent, 8, 0, "");
    }

    /**
     * Only this setter passes a real code and message, which sendVideoLog puts into extInfo under
     * log type 11.
     */
    public void setVideoError(String param, Integer code, String msg) {
        String userAgent = DeviceInfo2.getUserAgent(getContext());
        sendVideoLog(param, userAgent, 11, code, msg);
        AppLog2.d("Video", code + msg);
    }

    /**
     * Sends the message only when both the message and the callback name are non-empty; otherwise
     * the page gets no reply.
     */
    public void openPageSuccess(String message, String callBack) {
        try {
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(callBack)) {
                AppLog2.d("======", message, callBack);
                webView.callJs(callBack, message);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }

    }

    /**
     * The activity data is encrypted with CryptoUtil.aesEncryptHex under the same literal key used
     * by getData and sendData. The result is passed wrapped in single quotes, unlike the other
     * callbacks, which pass their data unchanged.
     */
    public void getActivityDataSuccess(String activityData, String activityCallBack) {
        try {
            if (!TextUtils.isEmpty(activityData) && !TextUtils.isEmpty(activityCallBack)) {
                AppLog2.d("======", activityData);
                String data = CryptoUtil.aesEncryptHex(activityData, "YOUR_16_BYTE_KEY");
                webView.callJs(activityCallBack, String.format("'%s'", data));
            } else {
                AppLog2.e("======", activityData, activityCallBack);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }

    }

    /**
     * The id is recorded only while a web view exists. The next back press calls it instead of
     * navigating.
     */
    public void markPendingCallback(String callBackId) {
        try {
            if (this.webView != null) {
                this.pendingCallbackId = callBackId;
                this.hasPendingCallback = true;
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }

    }

    /**
     * Sends the share result once. The id is cleared even when nothing was sent, so a repeated
     * call does nothing until notifyClickShare stores a new id.
     */
    public void shareSuccess(String param) {
        try {
            if (!TextUtils.isEmpty(shareCallbackId)) {
                JsBean shareBean = new JsBean();
                shareBean.requestId = param;
                String data = GsonUtil.getInstance().toJson(shareBean);
                AppLog2.d("======", data);
                webView.callJs(shareCallbackId, data);
            }
            shareCallbackId = "";
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }
    }

    public void updataActivitySuccess(String message, String callBackId) {
        try {
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(callBackId)) {
                AppLog2.d("======", message);
                webView.callJs(callBackId, message);
            } else {
                AppLog2.e("======", message, callBackId);
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }

    }

    /**
     * Requires all four strings to be non-empty and a callback. The jsonData is encrypted before
     * it goes into the request map. On success only the response's data field reaches callBack.
     */
    public void getData(String appkey, String placeId, String userId, String jsonData, final CallBack callBack) {
        if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(placeId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(jsonData) && callBack != null) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("appKey", appkey);
            param.put("placeId", placeId);
            param.put("consumerId", userId);
            param.put("jsonData", CryptoUtil.aesEncryptHex(jsonData, "YOUR_16_BYTE_KEY"));
            HttpClient2.post(ApiConfig.getDataUrl, param, new ResponsCallback() {
                @Override
                public void onResult(final ResponsBean data) {
                    super.onResult(data);
                    // onResult and onFailure call their superclass versions first, then forward
                    // the outcome to the caller's CallBack.
                    callBack.onSuccess(data.data);
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    callBack.onFailure(code, msg);
                }
            });

        } else {
            callBack.onFailure("-1", "参数错误");
        }

    }

    /**
     * Same validation, encryption and callback path as getData, but it posts to
     * ApiConfig.sendDataUrl.
     */
    public void sendData(String appkey, String placeId, String userId, String jsonData, final CallBack callBack) {
        if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(placeId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(jsonData) && callBack != null) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("appKey", appkey);
            param.put("placeId", placeId);
            param.put("consumerId", userId);
            param.put("jsonData", CryptoUtil.aesEncryptHex(jsonData, "YOUR_16_BYTE_KEY"));
            HttpClient2.post(ApiConfig.sendDataUrl, param, new ResponsCallback() {
                @Override
                public void onResult(final ResponsBean data) {
                    super.onResult(data);
                    callBack.onSuccess(data.data);
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    callBack.onFailure(code, msg);
                }
            });

        } else {
            callBack.onFailure("-1", "参数错误");
        }

    }

    /**
     * Keeps the console handling of ConsoleChromeClient through the super calls and also passes
     * load progress and page titles to the host callback when one is set.
     */
    public class WebChromeHandler extends AdWebView.ConsoleChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (callback != null) {
                callback.onProgressChanged(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (callback != null) {
                callback.onReceivedTitle(title);
            }
        }



    }

    /**
     * When there is history, it goes back and then, 200 ms later on the web view's message queue,
     * calls xmActivityRefresh on the page it navigated to. At the first page it ends the campaign
     * through the host, but only in the home page mode, where url is empty.
     */
    public void handleBack() {
        try {
            if (canGoBack()) {
                goBack();
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String cmd = String.format("javascript:xmActivityRefresh()");
                        webView.loadUrl(cmd);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, cmd);
                    }
                }, 200);
            } else if (callback != null && TextUtils.isEmpty(url)) {
                // In the URL mode nothing happens at the first page; finishWithResult is the way
                // out there.
                callback.campaignFinish();
            }
        } catch (Exception e) {
            AppLog2.e(e.getMessage());
        }
    }

    /**
     * Installs the page client, the chrome client and the fragment link on the web view. This must
     * run before any page loads, so the first onPageStarted already clears pending state.
     */
    public final void setupWebClients() {
        try {
            if (this.webView != null) {
                this.webView.setWebViewClient(new AdWebView.PageWebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // A newly started page drops any pending back-button callback, so an id
                        // from the old page is never called on the new one.
                        hasPendingCallback = false;
                        pendingCallbackId = null;
                    }
                });

                this.webView.setWebChromeClient(new WebChromeHandler());
            }
            this.webView.attachFragment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Without arguments nothing loads. Otherwise the arguments replace consumerId, url and
     * activityCallbackName. A non-empty URL loads directly; otherwise the home page is built.
     */
    public final void loadInitialUrl() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        consumerId = bundle.getString("consumerId");
        url = bundle.getString("url");
        activityCallbackName = bundle.getString("call_back");
        if (!TextUtils.isEmpty(url)) {
            // A fragment built by createWithUrl usually has no setCallback call, so it takes the
            // callback another fragment registered in CallbackHolder.
            callback = CallbackHolder.getInstance().getCallback();
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        } else {
           loadHomePage();
        }
    }

    public final void loadHomePage() {
        // Resets the shared static base URL on every home page load, before the early returns.
        ApiConfig.baseUrl = ApiConfig.defaultBaseUrl;
        if (webView == null) {
            return;
        }
        // validateConsumerId returns true when the id is empty, so with no consumer id the page
        // never loads.
        if (validateConsumerId()) {
            return;
        }

        // The URL is the base URL, then the home path, then the query built from placeId, extData
        // and adSources.
        String url = String.format("%s%s%s", ApiConfig.baseUrl, ApiConfig.homePath, UrlParamsBuilder.buildQuery(getContext(), placeId, extData, adSources));
        AppLog2.d("加载首页--" + url);
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // Runs after the load starts and uses activity, which onCreateView assigned earlier.
        DeviceInfo2.queryIpAddress(activity);
    }

    /**
     * Returns true to mean the id is missing. Otherwise it stores the id in CampaignConfig as the
     * user id and returns false.
     */
    public final boolean validateConsumerId() {
        if (TextUtils.isEmpty(consumerId)) {
            return true;
        } else {
            CampaignConfig.setUserId(consumerId);
        }
        return false;
    }

    // ========== Fragment生命周期 ==========
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the container argument is not used.
        View view = inflater.inflate(R.layout.bxad_fragment_web, null);
        activity = getActivity();
        // The order matters: the web view must exist before its clients are attached, and both
        // must be in place before the first URL loads.
        setupWebView(view);
        setupWebClients();
        loadInitialUrl();
        return view;
    }

    /**
     * Runs loadInitialUrl again, so the arguments are read again and any setUserId value is
     * replaced.
     */
    public void reloadFrament() {
        if (webView != null) {
            loadInitialUrl();
        }
    }

    public void reloadView() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Removes child views, destroys the web view and clears the field, so null-checking methods do
     * nothing afterwards.
     */
    @Override
    public void onDestroy() {
        AppLog2.d("CampaignFragment", "销毁视图");
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    // ========== 回调接口定义 ==========
    public interface CallBack {
        /**
         * backButtonClick only ever calls onSuccess, with "true". getData and sendData pass server
         * data or failure codes, and use "-1" for missing arguments.
         */
        void onSuccess(String message);

        void onFailure(String code, String msg);
    }


    /**
     * Each instrumented lifecycle method calls its superclass version first and then reports the
     * event to the Sensors Data fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    /**
     * Handles only request code 1 with RESULT_OK and data. The "callback" extra comes from
     * finishWithResult in the child activity, and that name is called on this page with an empty
     * argument.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && this.webView != null) {
            if (requestCode == 1 && data != null) {
                String callbackName = data.getStringExtra("callback");
                if (!TextUtils.isEmpty(callbackName)) {
                    this.webView.callJs(callbackName, "");
                }
            }
        }
    }


}
