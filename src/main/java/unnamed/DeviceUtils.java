/*
 * Static helpers that read device, network, locale and display facts from Android system services,
 * build properties, resources and reflection. Every system-service name, permission, property key
 * and format string is produced by StringDecoder.decode, so behavior depends on those decoded
 * values. Three plain static fields cache results across calls: the IMEI and user agent once a
 * non-empty value is stored, and the navigation bar height once a lookup succeeds. getRomType is
 * the one method built on the private getSystemProperty helper and the KEY_GROUP constants.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.tool.utils.OSUtilsEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * 设备工具类
 */
public class DeviceUtils {

    /**
     * ROM 类型，由 getRomType() 返回
     */
    public static final int ROM_TYPE_1 = 1;
    public static final int ROM_TYPE_2 = 2;
    public static final int ROM_TYPE_3 = 3;
    public static final int ROM_TYPE_4 = 4;
    public static final int ROM_TYPE_5 = 5;
    public static final int ROM_TYPE_6 = 6;


    /**
     * Keys probed by getRomType in four groups: a hit in group 1 yields ROM_TYPE_2, group 2
     * ROM_TYPE_5, group 3 ROM_TYPE_3 and group 4 ROM_TYPE_6. KEY_GROUP_2_VALUE is not a key but a
     * substring that the value of KEY_GROUP_2_A must contain.
     */
    private static final String KEY_GROUP_1_A = StringDecoder.decode("");
    private static final String KEY_GROUP_1_B = StringDecoder.decode("");
    private static final String KEY_GROUP_1_C = StringDecoder.decode("");

    private static final String KEY_GROUP_2_A = StringDecoder.decode("");
    private static final String KEY_GROUP_2_VALUE = StringDecoder.decode("");
    private static final String KEY_GROUP_2_B = StringDecoder.decode("");
    private static final String KEY_GROUP_2_C = StringDecoder.decode("");
    private static final String KEY_GROUP_2_D = StringDecoder.decode("");

    private static final String KEY_GROUP_3_A = StringDecoder.decode("");
    private static final String KEY_GROUP_3_B = StringDecoder.decode("");
    private static final String KEY_GROUP_3_C = StringDecoder.decode("");


    private static final String KEY_GROUP_4_A = StringDecoder.decode("");
    private static final String KEY_GROUP_4_B = StringDecoder.decode("");
    private static final String KEY_GROUP_4_C = StringDecoder.decode("");


    /**
     * Cached identifier; it starts empty and is reused only once a lookup stored a non-empty
     * value, so an empty or null result makes the next call try again.
     */
    private static String imei = "";
    /**
     * Cached WebView user agent; whichever of getUserAgent or setUserAgent first stores a
     * non-empty value keeps it.
     */
    private static String userAgent;

    /**
     * -1 marks a height not yet looked up; a failed lookup leaves it at -1, so the reflection runs
     * again on the next call.
     */
    private static int navigationBarHeight = -1;

    /**
     * get device brand
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Copy something to clipboard
     */
    public static void copyToClipboard(Context context, String text) {
        // Any failure, including a null context or a null service, is swallowed, so the copy then
        // silently does nothing.
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
            cm.setText(text);
        } catch (Exception e) {
        }
    }

    /**
     * 获取Android ID
     *
     * @param context 上下文
     */
    public static String getAndroidId(Context context) {
        // A null context yields null rather than an exception.
        if (context != null) {
            return Settings.Secure.getString(
                    context.getContentResolver(),
                    StringDecoder.decode("")
            );
        } else {
            return null;
        }
    }

    /**
     * 获取设备剪切板所复制的数据
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipmanager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        String ctext = null;
        // Null when the service is missing or holds no text; otherwise the text's string form.
        if (clipmanager != null && clipmanager.getText() != null) {
            ctext = clipmanager.getText().toString();
        }
        return ctext;
    }

    public static String getCountryCode(Context context) {
        String telCounityCode = null;
        // Any Throwable, such as a missing service or a null ISO reaching toLowerCase, falls
        // through to the locale fallback below.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                telCounityCode = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }
        // An empty ISO uses the default locale's country, so a SIM ISO of "CN" gives "cn", while
        // no SIM on an en-US locale gives "us".
        if (telCounityCode == null || telCounityCode.equals("")) {
            telCounityCode = Locale.getDefault().getCountry().toLowerCase();
        }

        return telCounityCode;
    }

    /**
     * Settings.Secure
     */
    public static String getSecureSettingString(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
    }


    public static String getDefaultBrowserPackage(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        // A null resolution or null activity info means nothing handles the intent and is reported
        // as null.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null) {
            return null;
        }
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        if (activityInfo == null) {
            return null;
        }
        // A handler whose package equals the decoded name is also reported as null.
        if (activityInfo.packageName.equals(StringDecoder.decode(""))) {
            return null;
        }
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * 返回 时区 : GMT+08:00
     */
    public static String getTimeZoneName() {
        // false picks the standard-time name and SHORT the abbreviated form, so daylight saving
        // never shows in the result.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 返回 时区 : Asia/Shanghai
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 返回ROM类型
     * <p>
     * API 25 以上通过系统属性判断，其余读取系统目录下的属性文件判断
     *
     * @return ROM_TYPE_ 常量之一
     */
    public static int getRomType() {
        // Every path below assigns or returns its own value, so this initial value is never what
        // is returned.
        int romType = ROM_TYPE_2;

        // Above API 25 the keys are read as system properties in the order group 3, 1, 2, 4; the
        // first non-empty hit decides, and a device with none of them is ROM_TYPE_1.
        if (Build.VERSION.SDK_INT > 25) {
            if (!TextUtils.isEmpty(getSystemProperty(KEY_GROUP_3_A, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_3_B, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_3_C, ""))
            ) {
                return ROM_TYPE_3;
            }

            if (!TextUtils.isEmpty(getSystemProperty(KEY_GROUP_1_A, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_1_B, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_1_C, ""))
            ) {
                return ROM_TYPE_2;
            }

            // && binds before ||, so this holds when KEY_GROUP_2_A contains KEY_GROUP_2_VALUE, or
            // when KEY_GROUP_2_B or KEY_GROUP_2_C is non-empty at all.
            if (!TextUtils.isEmpty(getSystemProperty(KEY_GROUP_2_A, ""))
                    && getSystemProperty(KEY_GROUP_2_A, "").contains(KEY_GROUP_2_VALUE) ||
                    !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_2_B, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_2_C, ""))
            ) {
                return ROM_TYPE_5;
            }

            // KEY_GROUP_2_D is tested separately but leads to the same ROM_TYPE_5.
            if (!TextUtils.isEmpty(getSystemProperty(KEY_GROUP_2_D, ""))) {
                return ROM_TYPE_5;
            }

            if (!TextUtils.isEmpty(getSystemProperty(KEY_GROUP_4_A, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_4_B, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_4_C, ""))
            ) {
                return ROM_TYPE_6;
            }

            return ROM_TYPE_1;
        }

        // At API 25 and below a decoded file under the system root directory is parsed as
        // Properties; here any present key counts, even with an empty value, and groups are tested
        // in the order 1, 2, 3, 4.
        FileInputStream fis = null;
        Properties prop = null;
        try {
            File file = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
            fis = new FileInputStream(file);
            prop = new Properties();
            prop.load(fis);

            if (prop.getProperty(KEY_GROUP_1_A) != null ||
                    prop.getProperty(KEY_GROUP_1_B) != null ||
                    prop.getProperty(KEY_GROUP_1_C) != null
            ) {
                romType = ROM_TYPE_2;
            } else if (prop.getProperty(KEY_GROUP_2_A) != null
                    && prop.getProperty(KEY_GROUP_2_A).contains(KEY_GROUP_2_VALUE) ||
                    prop.getProperty(KEY_GROUP_2_B) != null ||
                    prop.getProperty(KEY_GROUP_2_C) != null ||
                    prop.getProperty(KEY_GROUP_2_D) != null) {
                romType = ROM_TYPE_5;

            } else if (prop.getProperty(KEY_GROUP_3_A) != null ||
                    prop.getProperty(KEY_GROUP_3_B) != null ||
                    prop.getProperty(KEY_GROUP_3_C) != null) {
                romType = ROM_TYPE_3;

            } else if (prop.getProperty(KEY_GROUP_4_A) != null ||
                    prop.getProperty(KEY_GROUP_4_B) != null ||
                    prop.getProperty(KEY_GROUP_4_C) != null) {
                romType = ROM_TYPE_6;
            } else {
                romType = ROM_TYPE_1;
            }
        } catch (Exception e) {
            e.printStackTrace();

            // A missing or unreadable file is treated like a device with none of the keys.
            romType = ROM_TYPE_1;
        } finally {
            // Closing the stream and clearing the properties runs on every path; a close failure
            // is only logged.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (prop != null) {
                    prop.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return romType;
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowMgr = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        // Fills dm from the default display, in the display's current orientation.
        windowMgr.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width and height joined by a decoded separator, e.g. a 1080 by 2340 display gives
        // "1080", the separator, then "2340".
        return width + StringDecoder.decode("") + height;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        final int apiVersion = Build.VERSION.SDK_INT;
        // From API 29 the lookup is skipped and "" is returned, with nothing cached.
        if (apiVersion >= 29) {
            return "";
        }

        // Without the decoded permission granted, "" is returned and nothing is cached.
        int permissionCheck = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // API 26 to 28 use getImei and older versions getDeviceId; the result is cached as is,
            // and a null result leaves the cache empty for a retry.
            if (apiVersion >= 26) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
            return imei;
        }
        return "";
    }

    public static String getRomInfo() {
        OSUtilsEx.ROM rom = OSUtilsEx.getRom();
        RomUtils.RomInfo info = RomUtils.getRomInfo();
        int apiVersion = rom.getBaseVersion();
        // A base version of -1 is left out, giving "name version"; otherwise it sits between them
        // as "name base version".
        if (apiVersion == -1) {
            return info.getName() + " " + info.getVersion();
        } else {
            return info.getName() + " " + apiVersion + " " + info.getVersion();
        }
    }

    public static String getLocaleString(Context context) {
        String localeStr = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                localeStr = telephonyManager.getSimCountryIso();
                // Only a non-empty SIM ISO is used, formatted with the lowercased locale language
                // as first argument and the lowercased ISO as second.
                if (localeStr != null && !localeStr.equals("")) {
                    localeStr = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), localeStr.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // No telephony service, an empty ISO or any Throwable falls back to the locale's own
        // language and country, both lowercased.
        if (localeStr == null || localeStr.equals("")) {
            localeStr = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (localeStr == null) {
            return StringDecoder.decode("");
        }
        return localeStr;
    }

    public static int getStatusBarHeight(Context context) {
        int height = 0;
        // A zero identifier means the resource does not exist, so 0 is returned instead of asking
        // for the size of an invalid id.
        if (context.getResources().
                getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) != 0) {
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public static String getNetworkType(Context context) {
        String strNetworkType = "";

        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(""))).getActiveNetworkInfo();
            // No active network yields an empty string.
            if (networkInfo == null) {
                return "";
            }

            // Wi-Fi, three groups of mobile subtypes and any other connection type each get a
            // decoded label: GPRS, EDGE, CDMA, 1xRTT and iDEN share one, UMTS, EVDO 0/A and the
            // HSPA family another, and every remaining subtype the third.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode("");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int mobileType = networkInfo.getSubtype();
                if (mobileType == TelephonyManager.NETWORK_TYPE_GPRS
                        || mobileType == TelephonyManager.NETWORK_TYPE_EDGE
                        || mobileType == TelephonyManager.NETWORK_TYPE_CDMA
                        || mobileType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || mobileType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    strNetworkType = StringDecoder.decode("");
                } else if (mobileType == TelephonyManager.NETWORK_TYPE_UMTS
                        || mobileType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || mobileType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || mobileType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || mobileType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || mobileType == TelephonyManager.NETWORK_TYPE_HSPA) {
                    strNetworkType = StringDecoder.decode("");
                } else {
                    strNetworkType = StringDecoder.decode("");
                }
            } else {
                strNetworkType = StringDecoder.decode("");
            }

        } catch (Exception e) {
            // On an exception the empty default set above is returned.
            e.printStackTrace();
        }

        return strNetworkType;
    }

    public static int getNavigationBarHeight(Context context) {
        if (navigationBarHeight != -1) {
            return navigationBarHeight;
        }
        Class<?> c = null;
        try {
            // A decoded class is instantiated and one of its public fields read; that value is
            // parsed as a resource id whose pixel size becomes the cached height.
            c = Class.forName(StringDecoder.decode(""));

            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(field.get(obj).toString());
            navigationBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            // On failure the field stays -1, and -1 is returned.
            e.printStackTrace();
        }

        return navigationBarHeight;
    }

    public static String getSimOperator2(Context context) {
        // This decoded default is returned unchanged when context is null or the telephony call
        // throws.
        String currentOperator = StringDecoder.decode("");
        if (context != null) {
            try {
                currentOperator = ((TelephonyManager) context.getSystemService(StringDecoder.decode(""))).getSimOperator();
            } catch (Throwable e) {
            }
        }
        return currentOperator;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            try {
                // Uses the application context; only NoSuchFieldError is caught, so other
                // exceptions reach the caller.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    connected = networkInfo != null && networkInfo.isConnected();
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return connected;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads key through a reflected two-String method of a decoded class; any failure in loading,
     * finding or invoking it returns defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Method get = c.getMethod(StringDecoder.decode(""), String.class, String.class);
            value = (String) (get.invoke(c, new Object[]{key, defaultValue}));
        } catch (Exception e) {
        }
        return value;
    }

    public static String getUserAgent(Context context) {
        // A WebView is created only on the main thread and only while nothing is cached; off the
        // main thread the cached value, possibly null, is returned as is.
        if (TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                WebView webView = new WebView(context);
                userAgent = webView.getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return userAgent;
    }

    public static String getWifiSsid(Context context) {
        // Uses the application context; null connection info gives null, and otherwise every
        // occurrence of a decoded substring is removed from the SSID.
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        wm.getWifiState();
        WifiInfo connectionInfo = wm.getConnectionInfo();
        String ssid = null;
        if (connectionInfo != null) {
            ssid = connectionInfo.getSSID();
            ssid = ssid.replace(StringDecoder.decode(""), "");
        }
        return ssid;
    }

    public static void requestLocationPermission(Activity activity) {
        // 6.0 及以上需要动态申请权限
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests only while not yet granted, with request code 0, so the result reaches the
            // activity's onRequestPermissionsResult under that code.
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("")}, 0);
            }
        }
    }

    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // True only for an active, connected network of type Wi-Fi; an exception is
                    // logged and reported as false.
                    return (networkInfo != null && networkInfo.isConnected()
                            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }

    public static void setUserAgent(String ua) {
        // Only fills an empty cache, so a value already obtained from a WebView or an earlier call
        // is never replaced.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = ua;
        }
    }
    public static void applyNavigationBarHeight(Context context, View view) {
        // Below KitKat the view is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ViewGroup.LayoutParams params = view.getLayoutParams();

            int navigationBarHeight = getNavigationBarHeight(context);

            // Views without layout params are skipped; a failed lookup leaves the height at -1,
            // which as a layout height equals MATCH_PARENT.
            if (params != null) {
                params.height = navigationBarHeight;
                view.setLayoutParams(params);
            }
        }

    }
}
