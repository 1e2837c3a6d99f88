/*
 * Static helpers for facts about installed packages and about this app: enabled state, category,
 * label and icon, the icon inside an apk file that is not installed, a mipmap looked up by name,
 * and the application, top activity or home activity taken from the utilcode library. Each package
 * lookup goes through PackageManager and turns any exception into a fallback value (false, -1, an
 * empty string or null), so callers test for the fallback instead of catching exceptions.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.home.HomeActivity;

/**
 * 应用上下文与已安装应用信息
 */
public class AppContextHolder {

    /**
     * 包已安装且未被停用
     */
    public static boolean isEnabled(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (Exception e) {
            // Any failure, including a package that is not installed, reads as disabled.
            return false;
        }
    }

    /**
     * 已安装应用的类别，未安装或系统不支持时为 -1
     */
    public static int getCategory(Context context, String packageName) {
        // ApplicationInfo.category exists only from API 26, so older systems get -1, the same
        // value as a missing package.
        if (Build.VERSION.SDK_INT < 26) {
            return -1;
        }
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).category;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * apk 文件的图标，读不到时为 null
     */
    public static android.graphics.drawable.Drawable loadApkIcon(Context context, String apkPath) {
        try {
            android.content.pm.PackageManager pm = context.getPackageManager();
            android.content.pm.PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
            if (info == null || info.applicationInfo == null) {
                return null;
            }
            // An apk read with getPackageArchiveInfo has no source paths set, so both are pointed
            // at the file; loadIcon can then read the icon resources from that apk.
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
            return info.applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    /**
     * 当前在前台的页面
     */
    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * 任务栈中仍存活的首页，没有时为 null
     */
    public static Activity getCachedHome(Context context) {
        // Walks the activity list kept by the utilcode library and returns the first HomeActivity
        // that is not finishing.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof HomeActivity && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static String getAppNameByPackage(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            // An empty label means the package is not installed or its info could not be read.
            return "";
        }
    }

    /**
     * 已安装应用的图标，未安装时为 null
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按名称取应用内置的图标资源，没有时为 null
     */
    public static Drawable getSystemIcon(Context context, String name) {
        // getIdentifier returns 0 when this app's package has no mipmap of that name; that case
        // returns null before getDrawable is called.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return context.getResources().getDrawable(id, null);
    }
}
