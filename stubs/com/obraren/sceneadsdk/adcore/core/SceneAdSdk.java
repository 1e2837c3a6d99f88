// Stand-in for the maker's ad SDK entry SceneAdSdk: keeps what the app hands in; ad, tracking and page calls do nothing.
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneAdSdk {
    private static final String TAG = "SceneAdSdk";
    private static final SceneAdParams PARAMS = new SceneAdParams();
    private static final MdidInfo MDID_INFO = new MdidInfo();
    private static final LockScreen LOCK_SCREEN = new LockScreen();
    private static String prdid;
    private static String startFrom;
    private static String userIdentify;
    private static int operationCount;

    private SceneAdSdk() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static SceneAdParams getParams() {
        return PARAMS;
    }

    public static boolean isDebug() {
        return PARAMS.isDebug();
    }

    public static String getPrdid() {
        return prdid;
    }

    public static MdidInfo getMdidInfo() {
        return MDID_INFO;
    }

    public static void oaid(String oaid) {
        MDID_INFO.setOaid(oaid);
    }

    public static void setStartFrom(String from) {
        startFrom = from;
    }

    public static void updateUserIdentify(String identify) {
        userIdentify = identify;
    }

    public static void addOperationCount() {
        operationCount++;
    }

    public static boolean isDisableAndroidId() {
        return false;
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return Application.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    /** Signs a request body: the MD5 of the body (the SDK's own server key is not known here). */
    public static String signRequestBody(String body) {
        return EncryptUtils.encryptMD5ToString(body);
    }

    /** The SDK's public request header as JSON: the product id and the device's OAID known here. */
    public static String createRequestHeaderStr(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("prdid", prdid);
            header.put("oaid", MDID_INFO.getOaid());
        } catch (JSONException e) {
            Log.e(TAG, "header", e);
        }
        return header.toString();
    }

    /** The SDK's state as JSON: the start source, the user identity and the operation count. */
    public static String getSDKStatusJson(Context context) {
        JSONObject status = new JSONObject();
        try {
            status.put("startFrom", startFrom);
            status.put("userIdentify", userIdentify);
            status.put("operationCount", operationCount);
        } catch (JSONException e) {
            Log.e(TAG, "status", e);
        }
        return status.toString();
    }

    /** Ad SDK behaviour tracking: records nothing. */
    public static void triggerBehavior(int behavior, JSONObject params) {
    }

    /** Ad preloading: no ad service here. */
    public static void preLoadAd() {
    }

    /** The server's ad configuration: none can be fetched here. */
    public static void refreshOutAdConfig() {
    }

    /** The SDK's install-reminder receiver: ad downloads never happen here, so nothing is registered. */
    public static void registerInstallReceiver() {
    }

    /** Messages to the SDK's own web pages: none are open here. */
    public static void notifyWebPageMessage(String type, String message) {
        Log.i(TAG, "web page message " + type);
    }

    /** The SDK's launch protocol opens its own pages, which this app does not hold. */
    public static void launch(Context context, String launchJson) {
        Log.i(TAG, "launch " + launchJson);
    }

    /** The SDK's reward dialog: rewards are an SDK service that is not here. */
    public static void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path) {
    }

    public static LockScreen lockScreen() {
        return LOCK_SCREEN;
    }

    /** The SDK's lock-screen switch. */
    public static final class LockScreen {
        private boolean enable = true;

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
