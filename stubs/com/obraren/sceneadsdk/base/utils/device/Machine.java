// Stand-in for the maker's SDK Machine: device facts read from the Android API.
package com.obraren.sceneadsdk.base.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public final class Machine {
    private Machine() {
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceAndroidId(Context context) {
        return getAndroidId(context);
    }

    /** The IMEI where the app may read it; Android 10 and later never give it to apps. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            return tm.getImei();
        } catch (SecurityException | UnsupportedOperationException e) {
            return null;
        }
    }

    public static String getUserAgentHttp() {
        return System.getProperty("http.agent");
    }

    public static String getUserAgentWeb() {
        try {
            return WebSettings.getDefaultUserAgent(SceneAdSdk.getApplication());
        } catch (RuntimeException e) {
            return getUserAgentHttp();
        }
    }

    public static boolean isNetworkOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
