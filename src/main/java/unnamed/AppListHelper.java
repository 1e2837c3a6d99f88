/*
 * Process-wide singleton that lists installed packages through PackageManager and turns them into
 * AppInfo2 records. getAppList filters each package by its system flag, by whether it is this app
 * and by enabled state, then fills the record; getInstalledApps and getInstalledPackages return
 * the same raw list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装应用列表
 */
public class AppListHelper {
    private static volatile AppListHelper instance;
    private final Context context;

    private AppListHelper(Context context) {
        // Keeps the application context when there is one, so the singleton does not keep an
        // Activity alive; the context from the first call is used for the rest of the process.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AppListHelper getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check inside the lock stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            synchronized (AppListHelper.class) {
                if (instance == null) {
                    instance = new AppListHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 全部已安装包
     */
    public List<PackageInfo> getInstalledPackages() {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        // A null list becomes an empty one, so callers can loop over the result without a check.
        return packages != null ? packages : new ArrayList<>();
    }

    public List<PackageInfo> getInstalledApps() {
        return getInstalledPackages();
    }

    /**
     * 已安装应用
     *
     * @param includeSystem   含系统应用
     * @param includeSelf     含本应用
     * @param includeDisabled 含已停用的应用
     * @param withAppName     读取应用名
     */
    public List<AppInfo2> getAppList(boolean includeSystem, boolean includeSelf, boolean includeDisabled, boolean withAppName) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo2> result = new ArrayList<>();
        for (PackageInfo packageInfo : getInstalledPackages()) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // A package without ApplicationInfo counts as non-system here and as enabled below.
            boolean system = appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!includeSystem && system) {
                continue;
            }
            if (!includeSelf && context.getPackageName().equals(packageInfo.packageName)) {
                continue;
            }
            // Disabled packages are dropped only when their ApplicationInfo is known; e.g. with
            // includeDisabled false, a package whose appInfo is null is still kept.
            if (!includeDisabled && appInfo != null && !appInfo.enabled) {
                continue;
            }
            AppInfo2 info = new AppInfo2();
            info.setPackageInfo(packageInfo);
            info.setSystemApp(system);
            // appName stays null when withAppName is false or appInfo is null.
            info.setEnabled(appInfo == null || appInfo.enabled);
            if (withAppName && appInfo != null) {
                info.setAppName(String.valueOf(pm.getApplicationLabel(appInfo)));
            }
            result.add(info);
        }
        return result;
    }
}
