/*
 * Static helpers around the package manager, activity manager and process identity: they look up
 * installed-package metadata, resolve and start activities, find process names and hide this app's
 * own task from the recents list. Nearly every method catches failures and returns a fallback
 * (null, 0, an empty string or false) instead of throwing. isMainProcess compares
 * getCurrentProcessName with getProcessName. getProcessName uses the platform API where available
 * and otherwise falls back from a file read to reflection. openUri delegates to
 * startActivitySafely, and excludeTaskFromRecents uses matchesClassName to leave tasks with listed
 * base activities alone.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 应用相关信息工具类
 */
public class AppUtils3 {

    /**
     * 获取本应用匹配到的第一个 Activity 的类名
     *
     * @param context 上下文
     * @return Activity 的类名
     */
    public static String getLauncherActivity(Context context) {
        // Stays null if the package manager can't find our own package, and the method then
        // returns null without resolving anything.
        PackageInfo sysPackInfo = null;
        try {
            sysPackInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (sysPackInfo == null) {
            return null;
        }
        final Intent intentToResolve = new Intent(ObfuscationStringUntil.getString(""), null);
        intentToResolve.addCategory(ObfuscationStringUntil.getString(""));
        intentToResolve.setPackage(sysPackInfo.packageName);
        List<ResolveInfo> ris = context.getPackageManager().queryIntentActivities(intentToResolve, 0);
        if (ris.isEmpty()) {
            return null;
        }

        // Only the first resolved entry is used, so when several activities match, the order from
        // queryIntentActivities decides which class name comes back.
        ResolveInfo resolveInfo = ris.iterator().next();

        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String packageName = activityInfo.packageName;
            String className = activityInfo.name;
            // The result is the fully qualified activity class name; the package name read above
            // is not part of it.
            return className;
        }
        return null;
    }

    /**
     * check whether the classname is match the class name which user give us.
     *
     * @param classname classname
     * @param excludes  excludes
     * @return boolean
     */
    private static boolean matchesClassName(String classname, List<Class<?>> excludes) {
        // A class name matches when it equals or contains the name of any listed class. For
        // example, a.b.MainActivity matches an entry a.b.Main because the substring test succeeds;
        // an empty list never matches.
        for (Class<?> name : excludes) {
            if (classname.equals(name.getName()) || classname.contains(name.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取已安装App的图标
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 已安装App的图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        // A null context or an empty package name returns null at once; a missing package or any
        // failure while loading the icon also yields null.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (Exception ignore) {
        }
        return null;
    }


    /**
     * 获取已安装App的名字
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 已安装App的名字
     */
    public static String getAppLabel(Context context, String packageName) {
        String label;
        try {
            final PackageManager packageManager = context.getPackageManager();
            // Any failure, including an unknown package or a null context, turns into a null
            // label.
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            label = applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            label = null;
        }
        return label;
    }

    /**
     * 获取 App 的 VersionCode
     *
     * @param context     上下文
     * @param packageName 包名
     * @return App 的 VersionCode
     */
    public static int getVersionCode(Context context, String packageName) {
        // Stays 0 when the package can't be read, so callers can't tell a missing package from a
        // real version code of 0.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取进程名
     *
     * @return 进程名
     */
    public static String getProcessName() {
        try {
            // On API 28 and above the platform reports the process name directly. Older releases
            // read it from a file first and fall back to reflection when that gives an empty
            // result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName();
            }
            String processName = readProcessNameFromFile();
            if (TextUtils.isEmpty(processName)) {
                processName = readProcessNameFromReflection();
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 App 的 VersionName
     *
     * @param context     上下文
     * @param packageName 包名
     * @return App 的 VersionName
     */
    public static String getVersionName(Context context, String packageName) {
        // Defaults to the empty string when the lookup fails; on success the package's own
        // versionName is returned as is.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 通过反射调用静态方法读取进程名
     */
    @Nullable
    private static String readProcessNameFromReflection() {
        String processName = null;
        try {
            Class<?> clazz =
                    Class.forName(
                            ObfuscationStringUntil.getString(""),
                            false,
                            Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(ObfuscationStringUntil.getString(""));
            method.setAccessible(true);
            Object o = method.invoke(null);
            if (o instanceof String) {
                processName = (String) o;
            }
        } catch (Throwable ignore) {
        }
        return processName;
    }

    /**
     * 从文件中读取进程名，最多 256 字节
     */
    @Nullable
    private static String readProcessNameFromFile() {
        FileInputStream is = null;
        try {
            final String processFileName = ObfuscationStringUntil.getString("");

            is = new FileInputStream(processFileName);
            // At most 256 bytes are kept. The loop ends at the first zero byte, at end of stream
            // (read returns -1) or once the buffer is full.
            byte[] buffer = new byte[256];
            int offset = 0;
            int r;
            while ((r = is.read()) > 0 && offset < buffer.length) {
                buffer[offset++] = (byte) r;
            }
            if (offset > 0) {
                return new String(buffer, 0, offset, ObfuscationStringUntil.getString(""));
            } else {
                return null;
            }
        } catch (Throwable ignore) {
        } finally {
            // The stream is closed on every path, including after a failure while reading it.
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取当前进程名
     *
     * @param context 上下文
     * @return 当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        if (context == null) return "";
        try {
            // Reads the process name declared in the application info rather than asking for the
            // running process; returns the empty string for a null context or on failure.
            ApplicationInfo applicationInfo = context.getApplicationContext().getApplicationInfo();
            return applicationInfo.processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取 topActivity 的 className
     *
     * @param context 上下文
     * @return topActivity 的 className
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ObfuscationStringUntil.getString(""));
        // 获取最多 10 个正在运行的任务
        final List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(10);
        String ourPKg = context.getPackageName();

        // A null or empty task list returns null before any index is used.
        if (runningTaskInfoList == null || runningTaskInfoList.isEmpty()) return null;
        int index = 0;

        int count = runningTaskInfoList.size();

        // 找不到本应用的任务时取第一个
        for (int i = 0; i < count; i++) {
            ActivityManager.RunningTaskInfo info = runningTaskInfoList.get(i);

            // A task counts as ours when either its top or its base activity is in our package.
            // For tasks [other, ours] the loop stops with index 1; with no match, index stays 0.
            if (info.topActivity.getPackageName().equals(ourPKg) || info.baseActivity.getPackageName().equals(ourPKg)) {
                index = i;
                break;
            }
        }

        return runningTaskInfoList.get(index).topActivity.getClassName();
    }

    /**
     * 以拼接后的 Uri 启动页面
     *
     * @param path    拼接到 Uri 后面的内容
     * @param context 上下文
     */
    public static void openUri(String path, Context context) {
        Intent mIntent = new Intent();
        mIntent.setAction(ObfuscationStringUntil.getString(""));
        mIntent.setDataAndType(Uri.parse(ObfuscationStringUntil.getString("") + path), ObfuscationStringUntil.getString(""));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Failures are swallowed by startActivitySafely, and this method reports no result.
        startActivitySafely(context, mIntent);
    }

    /**
     * 当前是否为主进程
     *
     * @param context 上下文
     * @return 当前是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) return false;
        // An empty name on either side counts as the main process, so false comes back only when
        // both names are known and differ. For example, a declared name com.x against a running
        // com.x:push gives false.
        String currentProcessName = getCurrentProcessName(context);
        if (TextUtils.isEmpty(currentProcessName)) {
            return true;
        }
        String mainProcessName = getProcessName();
        if (TextUtils.isEmpty(mainProcessName) || currentProcessName.equals(mainProcessName)) {
            return true;
        }
        return false;
    }

    /**
     * 校验手机是否安装该应用
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 手机是否安装该应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Installed means getPackageInfo returned without throwing; a null context or an empty
        // name returns false before any lookup.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 根据包名启动应用
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否成功启动
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean hasSuccessStartApp = true;
        try {
            // Any exception while getting or starting the launch intent makes the result false;
            // otherwise it stays true.
            Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            hasSuccessStartApp = false;
        }
        return hasSuccessStartApp;
    }

    /**
     * 过滤掉最近Task
     *
     * @param context 上下文
     */
    public static void excludeFromRecents(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(ObfuscationStringUntil.getString(""));
            // Only the first app task is marked, and only on API 21 and above, where getAppTasks
            // exists; any exception is printed and ignored.
            if (am != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && am.getAppTasks() != null && am.getAppTasks().size() > 0) {
                am.getAppTasks().get(0).setExcludeFromRecents(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安全地打开 activity 页面
     *
     * @param context 上下文
     * @param intent  跳转意图
     * @return 是否成功打开
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Returns false instead of throwing when the activity can't be started, for example
            // when no activity handles the intent.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 将当前任务从最近任务中排除，任务的 baseActivity 在排除集合中时不处理
     *
     * @param context  上下文
     * @param excludes 排除集合
     */
    public static void excludeTaskFromRecents(Context context, List<Class<?>> excludes) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(ObfuscationStringUntil.getString(""));

            // Each guard returns silently: no service, API below 21, no app task list, an empty
            // list, or a first task without info.
            if (am == null) return;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            if (am.getAppTasks() == null) {
                return;
            }
            if (am.getAppTasks().size() == 0) {
                return;
            }

            if (am.getAppTasks().get(0).getTaskInfo() == null) {
                return;
            }

            // The base-activity check runs only on API 23 and above. On API 21 and 22 the first
            // task is always excluded, whatever the excludes list holds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ComponentName baseActivity = am.getAppTasks().get(0).getTaskInfo().baseActivity;
                DebugLog.eWithTag(ObfuscationStringUntil.getString(""), ObfuscationStringUntil.getString("") + baseActivity.getClassName());
                // A null excludes list disables the check.
                if (excludes != null && matchesClassName(baseActivity.getClassName(), excludes)) {
                    DebugLog.dWithTag(ObfuscationStringUntil.getString(""), ObfuscationStringUntil.getString(""));
                    return;
                }
            }

            DebugLog.eWithTag(ObfuscationStringUntil.getString(""), ObfuscationStringUntil.getString(""));
            // getAppTasks is queried again here, so the first task at this moment is the one
            // marked.
            am.getAppTasks().get(0).setExcludeFromRecents(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
