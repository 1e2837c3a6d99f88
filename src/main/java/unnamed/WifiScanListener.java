/*
 * Callback that receives the results of a Wi-Fi scan together with the device's configured
 * networks; both lists are declared non-null.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import androidx.annotation.NonNull;

import java.util.List;

public interface WifiScanListener {

    /**
     * 扫描结果
     * @param scanResults wifi扫描结果
     * @param configuredNetworks 配置的网络
     */
    void onWifiScanResult(@NonNull List<ScanResult> scanResults,  @NonNull List<WifiConfiguration> configuredNetworks);
}
