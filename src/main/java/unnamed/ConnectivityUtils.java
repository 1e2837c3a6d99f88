/*
 * Reports whether Bluetooth, Wi-Fi and location are switched on, through static checks that return
 * false rather than throw when the context or adapter is missing.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

/**
 * 蓝牙、WiFi、位置状态
 */

public class ConnectivityUtils {



    /**
     * 判断蓝牙是否开启
     */
    public static final boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth, and that case counts as
        // disabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return false;
        return adapter.isEnabled();
    }

    /**
     * 判断是否打开WIFI
     */
    public static final boolean isWifiEnabled(Context context) {
        if (context == null) return false;
        WifiManager manager = (WifiManager) context.getSystemService(StringDecoder.decode(""));

        // A missing WifiManager is treated as Wi-Fi off, so the method reports false instead of
        // throwing.
        return manager != null && manager.isWifiEnabled();
    }

    public static final boolean isLocationEnabled(Context context) {
        if (context == null) return false;
        LocationManager manager = (LocationManager) context.getSystemService(StringDecoder.decode(""));

        boolean firstProviderEnabled = manager.isProviderEnabled(StringDecoder.decode(""));
        boolean secondProviderEnabled = manager.isProviderEnabled(StringDecoder.decode(""));
        // Location counts as enabled when either of the two queried providers is on.
        return firstProviderEnabled || secondProviderEnabled;
    }




}
