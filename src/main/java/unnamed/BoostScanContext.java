/*
 * Contract for scanning running apps: scanRunningApps takes a batch size and a listener whose
 * onBatchScanned receives lists of apps, and returns a list; hasInstalledFiles checks one app.
 */
package unnamed;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

/**
 * 扫描正在运行的应用
 */
public interface BoostScanContext {

    ArrayList<BoostAppInfo> scanRunningApps(int batchSize, ScanResultListener listener);

    boolean hasInstalledFiles(BoostAppInfo boostAppInfo);

    interface ScanResultListener {
        void onBatchScanned(ArrayList<BoostAppInfo> apps);
    }
}
