/*
 * Static helpers over PackageManager, ActivityManager and UsageStatsManager that answer questions
 * about installed packages, the current process and running tasks, and that start activities for
 * URIs, files and settings screens. Most lookups catch exceptions and return 0, an empty string,
 * null or false rather than throwing. Many activity starts go through startActivitySafely, which
 * turns a failed start into a false result. buildFileIntent is shared by startFileIntent and
 * installApkFile, and installApkFile picks its launch route from the static launcher and the SDK
 * level. Two static fields hold shared state: the launcher and a cached install time.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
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
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUtils2 {
    /**
     * Shared by every installApkFile call, and asked whether it is supported before the SDK-based
     * routes are tried.
     */
    private static ActivityLauncher launcher = new IntentActivityLauncher();

    /**
     * Returns the package's versionCode, or 0 when the lookup fails, for example for a package
     * that is not installed.
     */
    public static int getVersionCode(Context context, String str) {
        int i = 0;
        try {
            return context.getPackageManager().getPackageInfo(str, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    /**
     * Builds the intent but does not start it; when context is null or the path is not an existing
     * regular file, the intent comes back with its flags set but no data or type. A null context
     * returns before file is touched.
     */
    public static Intent buildFileIntent(Context context, File file) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(268435457);
        int i = Build.VERSION.SDK_INT;
        if (context == null || !file.exists() || !file.isFile()) {
            return intent;
        }
        Uri fromFile;
        // A plain file Uri is used if the app targets below API 24 or the device runs below 24;
        // only when both are 24 or higher is a FileProvider content Uri made, with an authority of
        // the package name plus a fixed suffix that has to match a provider the app declares.
        if (context.getApplicationInfo().targetSdkVersion < 24 || i < 24) {
            fromFile = Uri.fromFile(file);
        } else {
            fromFile = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
        }
        intent.setDataAndType(fromFile, StringDecoder.decode(""));
        return intent;
    }

    /**
     * Returns null for a null context, otherwise a list that may be empty.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        if (context == null) {
            return null;
        }
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        List<String> arrayList = new ArrayList();
        for (PackageInfo packageInfo : installedPackages) {
            // Keeps a package only when the lowest bit of its ApplicationInfo flags is clear.
            if ((packageInfo.applicationInfo.flags & 1) == 0) {
                arrayList.add(packageInfo.packageName);
            }
        }
        return arrayList;
    }

    /**
     * Cache for getInstallTime; 0 means not yet read, so after a failed lookup the next call asks
     * PackageManager again.
     */
    private static long firstInstallTime;

    /**
     * Stores the time of the first call in preferences and returns that same value on later calls;
     * a stored value of 0 counts as absent.
     */
    public static long getOrRecordFirstLaunchTime(Context context) {
        SharedPrefsHelper prefs = new SharedPrefsHelper(context, StringDecoder.decode(""));
        long launchTime = prefs.getLong(StringDecoder.decode(""));
        if (launchTime == 0L) {
            // First call: remember the current time
            launchTime = System.currentTimeMillis();
            prefs.putLong(StringDecoder.decode(""), launchTime);
        }
        return launchTime;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        return (context == null || applicationInfo == null) ? null : applicationInfo.loadIcon(context.getPackageManager());
    }

    /**
     * Returns the icon resource id from the ApplicationInfo, or 0 for null input, a missing
     * package or an OutOfMemoryError.
     */
    public static int getAppIconResId(Context context, String str) {
        if (context == null || str == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getApplicationInfo(str, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } catch (OutOfMemoryError e2) {
            return 0;
        }
    }

    /**
     * Loads the icon through the same PackageManager that resolved the package; any exception or
     * an OutOfMemoryError gives null.
     */
    public static Drawable getAppIconDrawable(Context context, String str) {
        if (context == null || str == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(str, 0).loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e2) {
            return null;
        }
    }

    /**
     * Returns an empty string for null input or when the label is null.
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        String str = "";
        if (context == null || applicationInfo == null) {
            return str;
        }
        CharSequence loadLabel = applicationInfo.loadLabel(context.getPackageManager());
        return loadLabel != null ? loadLabel.toString() : str;
    }

    /**
     * Works from a package name instead of an ApplicationInfo; any failure, including a null
     * context, returns an empty string.
     */
    public static String getAppNameByPackage(Context context, String str) {
        String str2 = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(str, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    /**
     * Returns the versionName, which can itself be null, or an empty string when the lookup fails.
     */
    public static String getVersionName(Context context, String str) {
        String str2 = "";
        try {
            return context.getPackageManager().getPackageInfo(str, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    /**
     * Returns null for null input, a component that cannot be found or an OutOfMemoryError.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e2) {
            return null;
        }
    }

    /**
     * Tries up to four sources in order, each only when the one before gives nothing:
     * Application.getProcessName on API 28 and up, then the first line of a file whose path joins
     * a fixed prefix, the process id and a fixed suffix, then the running-process list, then
     * reflection.
     */
    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String currentProcessName = Application.getProcessName();
            if (!TextUtils.isEmpty(currentProcessName)) {
                return currentProcessName;
            }
        }
        try {
            String pathPrefix = StringDecoder.decode("");
            int myPid = android.os.Process.myPid();
            String pathSuffix = StringDecoder.decode("");
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(pathPrefix + myPid + pathSuffix)));
            // If the file has no lines, readLine returns null, and the exception from trim is
            // caught so the next source is tried.
            String currentProcessName = bufferedReader.readLine().trim();
            bufferedReader.close();
            if (!TextUtils.isEmpty(currentProcessName)) {
                return currentProcessName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = context.getSystemService(ActivityManager.class).getRunningAppProcesses();
        // When the list exists but no entry has this pid the result is null; the reflective lookup
        // runs only when the list itself is null.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == myPid) {
                    return runningAppProcessInfo.processName;
                }
            }
            return null;
        }
        return getProcessNameReflectively();
    }

    /**
     * Returns null for null arguments, or whatever PackageManager returns for a package without a
     * launch entry.
     */
    public static Intent getLaunchIntent(String str, Context context) {
        if (str == null || context == null) {
            return null;
        }
        return context.getPackageManager().getLaunchIntentForPackage(str);
    }

    /**
     * Loads a class by name without initializing it and calls one of its static no-argument
     * methods; any Throwable, or a result that is not a String, gives null.
     */
    public static String getProcessNameReflectively() {
        try {
            Method declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader()).getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            return invoke instanceof String ? (String) invoke : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns the external storage root only when the storage state matches a fixed string,
     * ignoring case; otherwise null.
     */
    public static String getExternalStorageDirPath() {
        return Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode("")) ? Environment.getExternalStorageDirectory().toString() : null;
    }

    /**
     * The first successful lookup is kept in firstInstallTime for the life of the process;
     * lastUpdateTime is only logged.
     */
    public static long getInstallTime(Context context) {
        if (firstInstallTime != 0) {
            return firstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long j = packageInfo.firstInstallTime;
            long j2 = packageInfo.lastUpdateTime;
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + j + StringDecoder.decode("") + j2);
            firstInstallTime = j;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * Returns true only when startActivity returns without throwing; a null string returns false
     * before parsing.
     */
    public static boolean startActivityForUri(Context context, String str) {
        if (str == null) {
            return false;
        }
        Uri parse = Uri.parse(str);
        if (parse == null) {
            return false;
        }
        Intent intent = new Intent(StringDecoder.decode(""), parse);
        intent.setFlags(268435456);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts an intent with a fixed action and a flag value also set by the other starters here; a
     * failed start is swallowed and only shows as a printed stack trace.
     */
    public static void startBareActivity(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(268435456);
        startActivitySafely(context, intent);
    }

    /**
     * With the permission granted the activity is started directly, so a failed start throws to
     * the caller. Otherwise only an Activity context asks for the permission, with request code
     * 1001 that reaches that activity's onRequestPermissionsResult; any other context does
     * nothing.
     */
    public static void startActivityOrRequestPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(268435456);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("")}, 1001);
        }
    }

    /**
     * Calls startActivity directly instead of startActivitySafely, so a missing handler throws to
     * the caller.
     */
    public static void startActivityNewTask(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Starts the built intent from the application context and returns false if the start throws.
     */
    public static boolean startFileIntent(Context context, File file) {
        Intent buildFileIntent = buildFileIntent(context, file);
        return startActivitySafely(context.getApplicationContext(), buildFileIntent);
    }

    /**
     * Tries a URI of a first prefix plus str, and only if no activity resolves it tries a second
     * prefix plus str; if neither resolves, nothing is started and nothing is reported.
     */
    public static void openSchemeUri(Context context, String str) {
        Uri parse = Uri.parse(StringDecoder.decode("") + str);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(parse);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
            return;
        }
        intent.setData(Uri.parse(StringDecoder.decode("") + str));
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }
    }

    /**
     * Picks one of three routes, all with the application context: the static launcher when it
     * reports support, otherwise SystemIntentLauncher on API 29 and up, otherwise
     * startActivitySafely.
     */
    public static void installApkFile(Context context, File file) {
        Intent buildFileIntent = buildFileIntent(context, file);
        if (launcher.isSupported()) {
            launcher.startActivity(context.getApplicationContext(), buildFileIntent);
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 29) {
            SystemIntentLauncher.launch(applicationContext, buildFileIntent);
        } else {
            startActivitySafely(applicationContext, buildFileIntent);
        }
    }

    /**
     * Same resolve-then-start pattern as openSchemeUri, with this app's own package name appended
     * to each prefix.
     */
    public static void openAppDetailSettings(Context context) {
        Uri parse = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(parse);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
            return;
        }
        intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }
    }

    /**
     * Builds an explicit intent for the component and returns true only when the query finds at
     * least one match; null arguments or an exception give false.
     */
    public static boolean isActivityResolvable(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                List queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                if (!(queryIntentActivities == null || queryIntentActivities.isEmpty())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Starts an intent with a fixed action; a failed start is swallowed and not returned to the
     * caller.
     */
    public static void startDefaultActivity(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(268435456);
        startActivitySafely(context, intent);
    }

    /**
     * Compares str with the class name of the top activity in the most recent task; an empty task
     * list or any other exception gives false.
     */
    public static boolean isTopActivity(Context context, String str) {
        try {
            return ((ActivityManager.RunningTaskInfo) ((ActivityManager) context.getSystemService(StringDecoder.decode("")))
                    .getRunningTasks(1).get(0)).topActivity.getClassName().equals(str);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A lookup exception leaves packageInfo null, so a missing package yields false instead of an
     * error.
     */
    public static boolean isPackageInstalled(Context context, String str) {
        PackageInfo packageInfo = null;
        boolean z = false;
        if (context == null) {
            return false;
        }
        if (str == null) {
            return false;
        }
        try {
            packageInfo = context.getPackageManager().getPackageInfo(str, 0);
        } catch (Exception e) {
        }
        if (packageInfo != null) {
            z = true;
        }
        return z;
    }

    /**
     * Returns false when the service, the process list or a process named after the package is
     * missing, or on any exception.
     */
    public static boolean isAppForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();
            // Only the first process named after the package is checked
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.processName.equals(packageName)) {
                    return runningAppProcessInfo.importance == 100;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the context from BaseApplicationProxy instead of a parameter, and treats a missing
     * service or process list as being in the background.
     */
    public static boolean isAppInBackground() {
        ActivityManager activityManager = (ActivityManager) BaseApplicationProxy.getContext().getSystemService(StringDecoder.decode(""));
        if (activityManager == null) {
            return true;
        }
        String packageName = BaseApplicationProxy.getContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return true;
        }
        boolean z = true;
        // The last process of this package decides; foreground (100) and visible (200) count as not in background
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo != null && runningAppProcessInfo.processName.equals(packageName)) {
                int importance = runningAppProcessInfo.importance;
                // For example importance 300 or 400 gives true, while 100 or 200 gives false.
                z = importance == 400 || importance != 100 && importance != 200;
            }
        }
        return z;
    }

    /**
     * Queries activities for a fixed action and URI with flag value 65536, and returns true when
     * one of them belongs to package str; a null or empty str returns false before any query.
     */
    public static boolean hasUriViewerPackage(Context context, String str) {
        if (str == null || TextUtils.isEmpty(str)) {
            return false;
        }
        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 65536);
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null && str.equals(activityInfo.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), resolveInfo.activityInfo.packageName);
                return true;
            }
        }
        return false;
    }

    /**
     * Wrapper used by most starters here: any exception from startActivity, such as no activity
     * handling the intent, becomes false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Looks back one calendar year from now; a null or empty result, which queryUsageStats2
     * returns on any exception, gives false.
     */
    @TargetApi(21)
    private static boolean hasRecentUsageStats(Context context) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        List<UsageStats> usageStats = queryUsageStats2(context, UsageStatsManager.INTERVAL_YEARLY, calendar.getTimeInMillis(), now);
        return usageStats != null && usageStats.size() > 0;
    }

    /**
     * True when some activity resolves the fixed action with the fixed URI.
     */
    public static boolean canHandleDefaultUri(Context context) {
        Uri parse = Uri.parse(StringDecoder.decode(""));
        return new Intent(StringDecoder.decode(""), parse).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Queries activities matching a fixed category and action and checks whether any of them
     * belongs to package str; null arguments give false.
     */
    public static boolean isLauncherPackage(String str, Context context) {
        if (str == null || context == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.addCategory(StringDecoder.decode(""));
        intent.setAction(StringDecoder.decode(""));
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        if (queryIntentActivities == null) {
            return false;
        }
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            if (resolveInfo.activityInfo != null) {
                String str2 = resolveInfo.activityInfo.packageName;
                if (str2 != null && str2.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the package name, not the class name, of the top activity in the most recent task;
     * null arguments or any exception give false.
     */
    public static boolean isTopPackage(Context context, String str) {
        if (context == null || str == null) {
            return false;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (!runningTasks.isEmpty()
                    && runningTasks.get(0).topActivity.getPackageName().equals(str)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Scans the running-process list for an entry whose pid equals i.
     */
    public static boolean isProcessRunning(Context context, int i) {
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context
                .getSystemService(StringDecoder.decode("")))
                .getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks at most 100 running services, matching str against the full class name of each
     * service component.
     */
    public static boolean isServiceRunning(Context context, String str) {
        List list = (ArrayList) ((ActivityManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode("")))
                .getRunningServices(100);
        for (int i = 0; i < list.size(); i++) {
            if (((ActivityManager.RunningServiceInfo) list.get(i)).service != null) {
                if (((ActivityManager.RunningServiceInfo) list.get(i)).service.getClassName().toString().equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any exception from startActivity returns false.
     */
    public static boolean launchPackage(Context context, String str) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(str));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs the same query and package match as hasUriViewerPackage.
     */
    public static boolean hasUriViewerInstalled(Context context, String str) {
        if (str == null || TextUtils.isEmpty(str)) {
            return false;
        }
        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 65536);
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null && str.equals(activityInfo.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), resolveInfo.activityInfo.packageName);
                return true;
            }
        }
        return false;
    }

    /**
     * Passes interval i and the time range from j to j2 straight to UsageStatsManager; any
     * exception gives null, not an empty list.
     */
    @TargetApi(21)
    public static List<UsageStats> queryUsageStats2(Context context, int i, long j, long j2) {
        List<UsageStats> list = null;
        try {
            return ((UsageStatsManager) context.getSystemService(StringDecoder.decode("")))
                    .queryUsageStats(i, j, j2);
        } catch (Exception e) {
            return list;
        }
    }

    /**
     * The result comes back to the activity's onActivityResult under request code i; a failed
     * start returns false.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int i) {
        try {
            activity.startActivityForResult(intent, i);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
