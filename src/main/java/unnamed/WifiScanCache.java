/*
 * Persists Wi-Fi scan results and configured networks as fastjson JSON strings in a private
 * SharedPreferences file, and parses them back into lists. A null context makes every method
 * return null or false without touching storage.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class WifiScanCache {

    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String SCAN_RESULTS_KEY = StringDecoder.decode("");
    public static final String WIFI_CONFIG_KEY = StringDecoder.decode("");

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static List<ScanResult> getScanResults(Context context) {
        if (context == null) {
            return null;
        }
        String data = getPrefs(context).getString(SCAN_RESULTS_KEY, null);
        return JSON.parseArray(data, ScanResult.class);
    }

    public static List<WifiConfiguration> getWifiConfigs(Context context) {
        if (context == null) {
            return null;
        }
        String data = getPrefs(context).getString(WIFI_CONFIG_KEY, null);
        return JSON.parseArray(data, WifiConfiguration.class);
    }

    public static boolean saveWifiData(Context context, List<ScanResult> scanResults, List<WifiConfiguration> configuredNetworks) {
        if (context == null) {
            return false;
        }
        boolean result = getPrefs(context).edit()
                .putString(SCAN_RESULTS_KEY, JSON.toJSONString(scanResults)).commit();
        result = result && getPrefs(context).edit()
                .putString(WIFI_CONFIG_KEY, JSON.toJSONString(configuredNetworks)).commit();
        return result;
    }
}
