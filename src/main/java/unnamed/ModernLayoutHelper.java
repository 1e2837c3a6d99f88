/*
 * Scans running processes through ActivityManager. Each listed package becomes a PackageAppInfo
 * with the process's PSS in bytes and is merged into a per-app entry by mergeProcessInfo. After
 * every batchSize accepted packages, the listener gets the same growing list. hasInstalledFiles is
 * true when a running pid equals the status of any PackageAppInfo in the entry.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Android N 及以上：无法读取其它应用的进程目录，由 ActivityManager 取得正在运行的进程
 */
public class ModernLayoutHelper extends AbstractBoostProcessor {

    public ModernLayoutHelper(Context context) {
        super(context);
    }

    @Override
    public ArrayList<BoostAppInfo> scanRunningApps(int batchSize, BoostScanContext.ScanResultListener listener) {
        ArrayList<BoostAppInfo> bootAppInfo = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null; an empty list is returned then.
        if (processes == null) {
            return bootAppInfo;
        }
        int ct = 0;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A process without pkgList falls back to its process name as the package.
            String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
            for (String packageName : packages) {
                PackageAppInfo processInfo = ProcessInfoFactory.create(context, packageName, process.pid,
                        getMemorySize(activityManager, process.pid));
                // create may return null; such packages are skipped and not counted.
                if (processInfo != null) {
                    mergeProcessInfo(processInfo, bootAppInfo);
                    ct++;
                }
            }
            // The count is checked per process, so a batch can pass batchSize; e.g. with batchSize
            // 5, counts of 3 then 4 fire at 7. Leftovers under batchSize get no callback and
            // appear only in the returned list.
            if (batchSize > 0 && ct >= batchSize) {
                if (listener != null) {
                    listener.onBatchScanned(bootAppInfo);
                }
                ct = 0;
            }
        }
        return bootAppInfo;
    }

    private long getMemorySize(ActivityManager activityManager, int pid) {
        try {
            Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(new int[]{pid});
            // getTotalPss is in KB, hence the multiplication by 1024; any failure counts as 0
            // bytes.
            return infos[0].getTotalPss() * 1024L;
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public boolean hasInstalledFiles(BoostAppInfo boostAppInfo) {
        if (boostAppInfo == null || boostAppInfo.getProcessList() == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (PackageAppInfo pa : boostAppInfo.getProcessList()) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pa.getStatus()) {
                    return true;
                }
            }
        }
        return false;
    }
}
