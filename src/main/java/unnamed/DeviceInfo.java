/*
 * Static helpers that read device, locale, network and app-package properties from Android system
 * services and return them as strings, ints or booleans. They fall back to fixed values such as
 * "", "000", 0 or false when a call fails, a permission is missing or the context is null. Three
 * static fields memoise results: deviceIdCache for getAndroidId, deviceIdCacheValue for
 * getDeviceId, and androidIdCache for the user-agent string that getUserAgent and setUserAgent
 * share. Both of those user-agent methods write only while androidIdCache is empty, so the first
 * non-empty value set keeps its place for the rest of the process.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.base.utils.OSUtilsEx;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    /**
     * Holds the user-agent string read by getUserAgent or supplied through setUserAgent; null or
     * empty means not yet known.
     */
    private static String androidIdCache;

    public DeviceInfo() {
    }

    /**
     * 获取AndroidId，如果初始化SDK未调用disableAndroidId配置，SDK将自动在该API上次调用时缓存该值。
     *
     * @param context 上下文对象
     */
    public static String getAndroidId(Context context) {
        // When the SDK disables the Android ID, the fixed string is returned and deviceIdCache is
        // neither read nor written.
        if (SceneAdSdk.isDisableAndroidId()) {
            return "88888888";
        } else {
            // A non-null cached value skips the content resolver. A null result from an earlier
            // call is not remembered, so the lookup runs again next time.
            if (deviceIdCache != null) {
                LogUtils.logi("Don", "getAndroidId from cache : " + deviceIdCache);
                return deviceIdCache;
            } else {
                String androidId = null;

                try {
                    // A null context or a thrown exception leaves androidId null, and null is what
                    // the caller gets.
                    if (context != null) {
                        androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                deviceIdCache = androidId;
                LogUtils.logi("Don", "getAndroidId success : " + deviceIdCache);
                return deviceIdCache;
            }
        }
    }

    /**
     * Cache for getAndroidId, overwritten by every lookup that runs.
     */
    private static String deviceIdCache = null;

    /**
     * 获取时区显示名称
     *
     * @return 时区显示名称
     */
    public static String getTimeZoneName() {
        // Short standard-time name of the default zone; the false argument excludes the
        // daylight-saving form.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取时区ID
     *
     * @return 时区ID
     */
    public static String getTimeZoneId() {
        // Reflects the current default zone, including any change made through
        // TimeZone.setDefault.
        return TimeZone.getDefault().getID();
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取IMSI
     */
    public static String getSubscriberId(Context context) {
        try {
            // The TelephonyManager comes from the passed context, while the permission is checked
            // against CommonApp's context.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int permission = ContextCompat.checkSelfPermission(CommonApp.getInstance().getContext(),
                    Manifest.permission.READ_PHONE_STATE);

            // Without READ_PHONE_STATE, with a null context, or when any exception is thrown, the
            // method returns an empty string. A null subscriber ID also becomes "", so the result
            // is never null.
            if (permission == PackageManager.PERMISSION_GRANTED) {
                String subscriberId = telephonyManager.getSubscriberId();
                if (subscriberId == null) {
                    subscriberId = "";
                }
                return subscriberId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String deviceIdCacheValue = null;

    /**
     * 获取DeviceId
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // A cached non-null value is returned at once, and null means the lookup runs again.
        if (deviceIdCacheValue != null) {
            LogUtils.logi("Don", "getDeviceId from cache : " + deviceIdCacheValue);
            return deviceIdCacheValue;
        } else {
            String deviceId = null;

            // From API 29 the lookup is skipped and "" is stored, so every later call returns ""
            // from the cache.
            if (Build.VERSION.SDK_INT >= 29) {
                LogUtils.logi("Don", "getDeviceId fail android version >= 29");
                deviceId = "";
            } else {
                // Below API 29, if READ_PHONE_STATE is not granted, deviceId stays null and
                // nothing usable is cached, so the permission is checked again on the next call.
                int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // API 26 to 28 read the IMEI through getImei, and older releases use
                    // getDeviceId.
                    if (Build.VERSION.SDK_INT >= 26) {
                        deviceId = telephonyManager.getImei();
                    } else {
                        deviceId = telephonyManager.getDeviceId();
                    }

                    if (deviceId == null) {
                        deviceIdCacheValue = "";
                        LogUtils.logi("Don", "getDeviceId success but empty");
                    } else {
                        LogUtils.logi("Don", "getDeviceId success " + deviceId);
                    }
                } else {
                    LogUtils.logi("Don", "getDeviceId fail has no permission");
                }
            }

            // The cache takes exactly the value that is returned.
            deviceIdCacheValue = deviceId;
            return deviceId;
        }
    }

    /**
     * 获取 locale 字符串
     *
     * @param context 上下文对象
     */
    public static String getLocaleString(Context context) {
        // Builds a lowercase "language_country" string, taking the country from the SIM when it
        // has one. For example, locale zh_CN with SIM country "us" gives "zh_us", and with no SIM
        // country it gives "zh_cn".
        Locale locale = Locale.getDefault();
        String countryLanuage = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String countryCode = telephonyManager.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    countryLanuage = String.format("%s_%s", locale
                            .getLanguage().toLowerCase(), countryCode
                            .toLowerCase());
                }
            }
        } catch (Throwable th) {
            ;
        }

        // The locale fallback. A locale with no country gives a trailing underscore, for example
        // "en_".
        if (countryLanuage == null || countryLanuage.equals("")) {
            countryLanuage = String.format("%s_%s",
                    locale.getLanguage().toLowerCase(), locale.getCountry()
                            .toLowerCase());
        }
        if (countryLanuage == null) {
            countryLanuage = "error";
        }
        return countryLanuage;
    }

    /**
     * 手机rom品类+版本
     */
    public static String getRomVersion() {
        // Joins the ROM name and version from RomUtils with the base version from OSUtilsEx. Name
        // "rom", base 12 and version "5.1" give "rom 12 5.1", and a base of -1 gives "rom 5.1".
        OSUtilsEx.ROM rom = OSUtilsEx.getRomType();
        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        int baseVersion = rom.getBaseVersion();

        String result;
        if (baseVersion == -1) {
            result = romInfo.getName() + " " + romInfo.getVersion();
        } else {
            result = romInfo.getName() + " " + baseVersion + " " + romInfo.getVersion();
        }

        return result;
    }

    /**
     * 获取SimOperator
     */
    public static String getSimOperator4(Context context) {
        // The default "000" is returned for a null context or any thrown error. Otherwise the
        // result is whatever getSimOperator reports.
        String simOperator = "000";

        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                simOperator = tm.getSimOperator();
            }
        } catch (Throwable th) {
            ;
        }

        return simOperator;
    }

    /**
     * 获取当前屏幕的分辨率
     *
     * @param context 上下文对象
     */
    public static String getScreenResolution(Context context) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Width comes first, so a display 1080 wide and 2340 tall gives "1080*2340". The values
        // follow the current orientation.
        return String.format("%d*%d", width, height);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        return QMUIStatusBarHelper.getStatusbarHeight(context);
    }

    /**
     * 获取语言
     */
    public static String getLanguageCode() {
        // Language code only, for example "en", with no country part.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取操作系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机当前的User Agent
     */
    public static String getUserAgent(Context context) {
        // A WebView is built only when nothing is cached and the caller is on the main thread,
        // because WebView must be created on the UI thread. Off the main thread with an empty
        // cache, the current null or empty value is returned.
        if (TextUtils.isEmpty(androidIdCache) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                androidIdCache = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return androidIdCache;
    }

    /**
     * 获取http UA
     */
    public static String getHttpAgent() {
        // Null when the system property is not set.
        String userAgent = System.getProperty("http.agent");
        return userAgent;
    }

    /**
     * 获取APP版本名，在版本名前添加v符号
     *
     * @return 返回值为获取到的版本名称，带v前缀
     */
    public static String getAppVersionName(Context context) {
        // Returns "" when the package lookup fails, and a null versionName gives "vnull".
        String versionName = "";

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = String.format("v%s", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获取APP版本号
     */
    public static int getAppVersionCode(Context context) {
        // Falls back to 0 when the package cannot be found.
        int versionCode = 0;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 系统网络是否联通
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        // True only when an active network exists and reports connected. A null context or a
        // missing service gives false. Only NoSuchFieldError is caught, so other exceptions reach
        // the caller.
        boolean result = false;

        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null != cm) {
                    NetworkInfo netinfo = cm.getActiveNetworkInfo();
                    if (netinfo != null && netinfo.isConnected()) {
                        result = true;
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void setViewHeightToStatusBar(Context context, View view) {
        // Does nothing below API 19, or when the view has no layout params yet, such as before it
        // has a parent.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            if (lp != null) {
                lp.height = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }

    }

    /**
     * 设置UserAgent，仅在尚未缓存时生效
     */
    public static void setUserAgent(String appName) {
        // Takes effect only while androidIdCache is null or empty, so a value already read from
        // WebView or set earlier is kept.
        if (TextUtils.isEmpty(androidIdCache)) {
            androidIdCache = appName;
        }
    }
}
