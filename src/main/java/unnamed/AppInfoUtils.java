/*
 * Builds ApkFileInfo and AppInfo2 beans from an APK file on disk, from an installed PackageInfo,
 * or from a database cursor row, and turns an AppInfo2 back into ContentValues. getApkInfo only
 * gets the PackageManager and hands off to parseApkInfo. fromCursor and toContentValues read and
 * write columns whose names come from StringDecoder.decode. The last two helpers report this app's
 * own package name and label.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.File;

/**
 * App信息工具类
 *
 *
 */
public class AppInfoUtils {

    /**
     * 获取apk应用的信息
     *
     * @param context 上下文
     * @param apkPath apk路径
     * @return apk信息
     */
    public static ApkFileInfo getApkInfo(Context context, String apkPath) {
        if (context == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        return parseApkInfo(pm, apkPath);
    }

    /**
     * 解析app应用信息
     *
     * @param pm      包管理器
     * @param apkPath apk路径
     * @return apk信息
     */
    public static ApkFileInfo parseApkInfo(PackageManager pm, String apkPath) {
        // Null, empty or wrongly suffixed paths give null instead of an exception, as does a file
        // that does not exist.
        if (pm == null || apkPath == null || TextUtils.isEmpty(apkPath) || !apkPath.endsWith(StringDecoder.decode(""))) {
            return null;
        }

        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return null;
        }

        // Path, size and modification time are filled before parsing, so a non-null result can
        // still lack package info and app name when the archive does not parse.
        ApkFileInfo info = new ApkFileInfo();
        info.setPath(apkPath);
        info.setSize(apkFile.length());
        info.setLastModified(apkFile.lastModified());

        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, 0);
        if (packageInfo != null) {
            // 设置应用名
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo != null) {
                // Pointing both source directories at the archive lets getApplicationLabel load
                // the label from the APK's own resources even though it is not installed.
                appInfo.sourceDir = apkPath;
                appInfo.publicSourceDir = apkPath;
                CharSequence appName = pm.getApplicationLabel(appInfo).toString();
                info.setAppName(appName != null ? appName.toString() : null);
            }

            info.setPackageInfo(packageInfo);
        }

        return info;
    }

    /**
     * 获取已安装app应用信息
     *
     * @param pm          包管理器
     * @param packageInfo 包信息
     * @return app信息
     */
    public static AppInfo2 getInstalledAppInfo(PackageManager pm, PackageInfo packageInfo) {
        if (pm == null || packageInfo == null) {
            return null;
        }
        // The package info is set even when applicationInfo is null, and then the name and system
        // flag keep their defaults.
        AppInfo2 appInfoBean = new AppInfo2();

        // 获取application info
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo != null) {
            // 设置应用名称
            CharSequence chars = pm.getApplicationLabel(applicationInfo).toString();
            appInfoBean.setAppName(chars != null ? chars.toString() : null);
            // 设置系统应用标识
            int flag = applicationInfo.flags;
            // Either flag bit makes the app count as a system app, so an updated system app is
            // also reported as system.
            appInfoBean.setSystemApp((flag & ApplicationInfo.FLAG_SYSTEM) != 0 || (flag & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
        }

        // 设置包信息
        appInfoBean.setPackageInfo(packageInfo);

        return appInfoBean;
    }

    public static AppInfo2 fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        AppInfo2 appInfoBean = new AppInfo2();
        // Reads only the row the cursor is on, so the caller must have moved it to a valid row
        // first. getColumnIndex gives -1 for a column that is absent.
        appInfoBean.setId(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        appInfoBean.setAppName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
        // Integer flag columns count as true only when they hold exactly 1. Any other value, 0
        // included, reads as false.
        appInfoBean.setEnabled(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        appInfoBean.setFirstInstallTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        appInfoBean.setSystemApp(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        appInfoBean.setUpdated(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);

        // A fresh PackageInfo is filled only from the stored columns, so fields that are not
        // stored, such as applicationInfo, stay null.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.versionCode = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.versionName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.firstInstallTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.lastUpdateTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        appInfoBean.setPackageInfo(packageInfo);

        return appInfoBean;
    }

    public static ContentValues toContentValues(AppInfo2 bean) {
        if (bean == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // The enabled and system flags are written as 1 or 0, which matches the == 1 checks in
        // fromCursor.
        values.put(StringDecoder.decode(""), bean.getId());
        values.put(StringDecoder.decode(""), bean.getAppName());
        values.put(StringDecoder.decode(""), bean.getType());
        values.put(StringDecoder.decode(""), bean.getPath());
        values.put(StringDecoder.decode(""), bean.isEnabled() ? 1 : 0);
        values.put(StringDecoder.decode(""), bean.isSystemApp() ? 1 : 0);
        values.put(StringDecoder.decode(""), bean.getFirstInstallTime());
        values.put(StringDecoder.decode(""), bean.getLastUpdateTime());
        // The updated flag is put as a Boolean, not as the 1/0 int used for the other flags.
        values.put(StringDecoder.decode(""), bean.isUpdated());
        return values;
    }

    /**
     * 本应用包名
     */
    public static String getSelfPackageName(Context context) {
        // The context must not be null. A null context throws here, because this method does no
        // null check of its own.
        return context.getPackageName();
    }

    /**
     * 本应用名称
     */
    public static String getSelfAppName(Context context) {
        // String.valueOf turns a null label into the text "null" rather than returning null.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
