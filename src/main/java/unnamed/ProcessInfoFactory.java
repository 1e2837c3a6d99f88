/*
 * Turns a running process into a PackageAppInfo and then into a BoostAppInfo. The first step looks
 * the package up through PackageManager and stores pid and memory. The second copies the package
 * name, label and memory, and derives the system-app flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

/**
 * 由进程创建进程信息 / 应用信息
 */
public class ProcessInfoFactory {

    /**
     * 进程信息：label 应用名，status 进程号，timestamp 占用内存（字节）
     */
    public static PackageAppInfo create(Context context, AndroidAppProcess process) throws Exception {
        // The resident set size comes from statm(); any failure there propagates, since this
        // overload declares throws Exception.
        return create(context, process.getPackageName(), process.pid, process.statm().getResidentSetSize());
    }

    public static PackageAppInfo create(Context context, String packageName, int pid, long memorySize) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            PackageAppInfo info = new PackageAppInfo();
            info.setPackageInfo(packageInfo);
            // When the package has no ApplicationInfo, the package name is used as the label.
            info.setLabel(packageInfo.applicationInfo != null
                    ? String.valueOf(pm.getApplicationLabel(packageInfo.applicationInfo)) : packageName);
            info.setStatus(pid);
            info.setTimestamp(memorySize);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown or uninstalled package yields null; the BoostAppInfo overload accepts
            // that null and returns null in turn.
            return null;
        }
    }

    public static BoostAppInfo create(PackageAppInfo info) {
        if (info == null || info.getPackageInfo() == null) {
            return null;
        }
        ApplicationInfo applicationInfo = info.getPackageInfo().applicationInfo;
        BoostAppInfo appInfo = new BoostAppInfo();
        appInfo.setPackageName(info.getPackageName());
        appInfo.setName(info.getLabel());
        appInfo.setMemorySize(info.getTimestamp());
        // Counts as a system app only when FLAG_SYSTEM is set; with no ApplicationInfo it counts
        // as not a system app.
        appInfo.setSystemApp(applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        ArrayList<PackageAppInfo> processList = new ArrayList<>();
        processList.add(info);
        appInfo.setProcessList(processList);
        return appInfo;
    }
}
