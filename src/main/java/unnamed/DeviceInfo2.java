/*
 * Gathers device and network facts: identifiers, user agent, carrier type, screen size and public
 * IP. Most getters catch their own errors and return an empty string or 0 instead of throwing.
 * getDeviceId2 tries the identifier getters in a fixed order and stores the first non-empty result
 * in the static cachedDeviceId, so later calls skip the lookups. queryIpAddress is asynchronous:
 * it writes its result under the "IP" key through SpHelper rather than returning it, and
 * getUserAgent caches the WebView user agent in ApiConfig.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bx.adsdk.AdWebView;
import com.bx.adsdk.bean.FlagBean;
import com.bx.adsdk.bean.ResponsBean;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: DeviceInfo2
 * @Declare: 获取设备的基本信息
 */
public class DeviceInfo2 {

    /**
     * 查询IP地址
     */
    public static void queryIpAddress(final Context context) {
        try {
            // The result arrives later in the callback, so readers of the "IP" value only see it
            // after the request completes.
            HttpClient2.request("http://pv.sohu.com/cityjson?ie=utf-8",
                    "", null, new ResponsCallback() {
                        @Override
                        public void onResult(ResponsBean responsBean) {
                            super.onResult(responsBean);
                            String response = responsBean.data;
                            AppLog2.log("ip-----" + response);
                            String ip = "";
                            if (!TextUtils.isEmpty(response)) {

                                String json = response.substring(response.indexOf("{"),
                                        response.indexOf("}") + 1);
                                AppLog2.log("ip-----" + json);
                                if (!TextUtils.isEmpty(json)) {
                                    JSONObject jsonObject;
                                    try {
                                        jsonObject = new JSONObject(json);
                                        ip = jsonObject.getString("cip");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        SpHelper.getInstance(context).putStringAsync("IP", "");
                                    }
                                }
                                AppLog2.log("ip---" + ip);
                            }
                            // Also runs after a parse error or an empty body, so in those cases an
                            // empty IP is what gets stored.
                            SpHelper.getInstance(context).putStringAsync("IP", ip);
                        }

                        @Override
                        public void onFailure(String code, String desc) {
                            super.onFailure(code, desc);
                            SpHelper.getInstance(context).putStringAsync("IP", "");
                        }
                    });
        } catch (Exception e) {
            AppLog2.error(e.getMessage());
        }
    }

    public static String buildUuid(){
        try {
            // Each Build field contributes only its length mod 10 as one digit; for example, a
            // BOARD of length 12 adds the digit 2 after the fixed prefix.
            int boardIndex = Build.BOARD.length() % 10;
            int brandIndex = Build.BRAND.length() % 10;
            int deviceIndex = Build.DEVICE.length() % 10;
            int hardwareIndex = Build.HARDWARE.length() % 10;
            int idIndex = Build.ID.length() % 10;
            int modelIndex = Build.MODEL.length() % 10;
            int productIndex = Build.PRODUCT.length() % 10;
            int serialIndex = Build.SERIAL.length() % 10;
            String cpuInfo = "3883756" + boardIndex + brandIndex + deviceIndex +
                    hardwareIndex + idIndex + modelIndex + productIndex + serialIndex;
            // The two hash codes become the high and low 64 bits of the UUID, so the value is not
            // random: repeated calls return the same string while the Build fields stay the same.
            UUID uuid = new UUID(cpuInfo.hashCode(), Build.SERIAL.hashCode());
            return uuid.toString();
        } catch (Exception e) {
            AppLog2.error(e.getMessage());
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
        } catch (Exception e) {
            AppLog2.error(e.getMessage());
        }
        return "";
    }

    public static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            AppLog2.error(e.getMessage());
        }
        return "";
    }

    // 缓存的设备id
    public static String cachedDeviceId = "";

    /**
     * 获取设备id，依次尝试imei、android_id、序列号、mac地址、uuid和oaid
     */
    public static String getDeviceId2(Context context) {
        //如果缓存的Id不为空，直接返回
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;  // 直接返回缓存的Id
        }

        try {
            try {
                // The first source that returns a non-empty value wins and is cached, so
                // reordering these steps changes which id a device reports.
                String deviceId = getTelephonyDeviceId(context);
                if (!TextUtils.isEmpty(deviceId)) {
                    cachedDeviceId = deviceId;
                    return deviceId;
                }

                deviceId = getAndroidId(context);
                if (!TextUtils.isEmpty(deviceId)) {
                    cachedDeviceId = deviceId;
                    return deviceId;
                }

                deviceId = getSerial();
                if (!TextUtils.isEmpty(deviceId)) {
                    cachedDeviceId = deviceId;
                    return deviceId;
                }

                deviceId = getWifiMacAddress(context);
                if (!TextUtils.isEmpty(deviceId)) {
                    cachedDeviceId = deviceId;
                    return deviceId;
                }

                deviceId = buildUuid().replace("-", "");
                if (!TextUtils.isEmpty(deviceId)) {
                    cachedDeviceId = deviceId;
                    return deviceId;
                }

                // In the last resort, FlagBean.oaId is cached and returned even when empty. In
                // that case the next call runs the whole chain again, because the cache test sees
                // an empty string.
                deviceId = FlagBean.oaId;
                cachedDeviceId = deviceId;
                return deviceId;

            } catch (Exception e) {
                AppLog2.error(e.getMessage());
                cachedDeviceId = "";
                return "";
            }
        } catch (Throwable e) {
            return cachedDeviceId;
        }
    }

    /**
     * 获取imei
     */
    @SuppressLint("MissingPermission")
    public static String getTelephonyDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Catching Throwable means a permission SecurityException or a null service both yield
            // an empty string.
            return telephonyManager.getDeviceId();
        } catch (Throwable e) {
            AppLog2.error(e.getMessage());
            return "";
        }
    }

    /**
     * 获取设备的user-agent
     */
    public static String getUserAgent(Context context) {
        try {
            // Creates a throwaway AdWebView only when ApiConfig has no stored user agent, reads
            // its user agent, saves it there, and destroys the view. Later calls reuse the stored
            // string.
            String userAgent = ApiConfig.getUserAgent();
            if (TextUtils.isEmpty(userAgent)) {
                AdWebView webView = new AdWebView(context);
                userAgent = webView.getSettings().getUserAgentString();
                ApiConfig.setUserAgent(userAgent);
                webView.destroy();
            }
            AppLog2.log("useragent" + userAgent);
            return userAgent;
        } catch (Exception e) {
            AppLog2.error(e.getMessage());
        }
        return "";
    }

    /**
     * 获取运营商id
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns whatever the service gives, possibly null; getOperatorType treats null and
            // empty alike through TextUtils.isEmpty.
            String subscriberId = telephonyManager.getSubscriberId();
            AppLog2.log("运营商代码-" + subscriberId);
            return subscriberId;
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getWifiMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null manager falls through to the empty-string return.
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return wifiInfo.getMacAddress();
            }
        } catch (Exception e) {
            AppLog2.error(e.getMessage());
        }
        return "";
    }

    /**
     * 获取运营商的类型
     */
    public static String getOperatorType(Context context) {
        // Matches the IMSI prefix (country code plus network code) to a code: "1", "3" or "2" for
        // the listed prefixes, "99" for any other prefix, and "0" when no IMSI is available. For
        // example, "46001..." gives "3".
        String imsi = getSubscriberId2(context);
        AppLog2.log("运营商代码-" + imsi);
        if (!TextUtils.isEmpty(imsi)) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")
                    || imsi.startsWith("46007")) {
                // 中国移动
                return "1";
            } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                // 中国联通
                return "3";
            } else if (imsi.startsWith("46003")) {
                // 中国电信
                return "2";
            } else {
                // 其他
                return "99";
            }
        }
        // 未知运营商
        return "0";
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // A null context or a failure reading resources gives 0, so callers must treat 0 as
        // unknown.
        if (context != null) {
            try {
                return context.getResources().getDisplayMetrics().heightPixels;
            } catch (Exception e) {
                AppLog2.error(e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Follows the same rules as getScreenHeight: pixels from the display metrics, or 0 on a null
     * context or an error.
     */
    public static int getScreenWidth(Context context) {
        if (context != null) {
            try {
                return context.getResources().getDisplayMetrics().widthPixels;
            } catch (Exception e) {
                AppLog2.error(e.getMessage());
            }
        }
        return 0;
    }

}
