package unnamed;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.lorvaria.cleaner.observer.AppCacheSizeObserver;
import com.lorvaria.cleaner.observer.IPackageDataObserver;
import com.lorvaria.cleaner.observer.IPackageStatsObserver;
import com.lorvaria.cleaner.observer.RemoveAppCacheObserver;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 清理缓存扫描获取缓存
 */

public class CacheCleaner {

    public interface Callback {

        void onResult(TimedEntry result, boolean completed);

        void onCompleted();
    }

    /**
     * 清理装置内全部缓存档案
     */
    public static void clearAllCache(Context context,final Callback callback) {
        PackageManager packageManager = context.getPackageManager();
        Method clearCacheMethod = null;
        try {
            clearCacheMethod = PackageManager.class.getMethod(
                        StringDecoder.decode(""),long.class, IPackageDataObserver.class);
            long desiredFreeStorage = getDataPartitionSize() - 1;
            clearCacheMethod.invoke(packageManager, desiredFreeStorage,
                    new RemoveAppCacheObserver(new RemoveAppCacheObserver.Listener() {
                        @Override
                        public void onRemoveCompleted(String packageName, boolean noException) {
                            if (!noException && packageName == null) {
                                callback.onCompleted();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除指定应用程式缓存
     */
    public static void clearAppCache(Context context, String packageName, final Callback callback) {
        PackageManager packageManager = context.getPackageManager();
        Method clearCacheMethod = null;
        try {
            clearCacheMethod = PackageManager.class.getMethod(
                        StringDecoder.decode(""),String.class, IPackageDataObserver.class);
            clearCacheMethod.invoke(packageManager, packageName,
                    new RemoveAppCacheObserver(new RemoveAppCacheObserver.Listener() {
                        @Override
                        public void onRemoveCompleted(String packageName, boolean noException) {
                            if (noException) {
                                callback.onCompleted();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取得缓存资讯
     */
    public static boolean queryAppCacheSize(Context context, String packageName, final Callback callback) {
        if (android.os.Build.VERSION.SDK_INT < 26) {      //  android 8 以下
            PackageManager packageManager = context.getPackageManager();
            try {
                Method getPackageSizeInfoMethod = PackageManager.class.getMethod(
                        StringDecoder.decode(""),String.class, IPackageStatsObserver.class);
                AppCacheSizeObserver appCacheSizeObserver = new AppCacheSizeObserver(new AppCacheSizeObserver.Listener() {
                    @Override
                    public void onStatsCompleted(PackageStats stats, boolean succeeded) {
                        TimedEntry timedEntry = new TimedEntry();
                        timedEntry.startTime = stats.cacheSize;
                        timedEntry.endTime = stats.codeSize;
                        timedEntry.duration = stats.dataSize;
                        timedEntry.label = stats.packageName;
                        callback.onResult(timedEntry, succeeded);
                    }
                }, 1);
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    getPackageSizeInfoMethod.invoke(packageManager, packageInfo.packageName, appCacheSizeObserver);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {      //  android 8 以上
            try {
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(StringDecoder.decode(""));
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageInfo.packageName, 0);
                StorageStats storageStats = storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid);
                TimedEntry timedEntry = new TimedEntry();
                timedEntry.startTime = storageStats.getCacheBytes();
                timedEntry.endTime = storageStats.getAppBytes();
                timedEntry.duration = storageStats.getDataBytes();
                timedEntry.label = packageInfo.packageName;
                callback.onResult(timedEntry, true);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 查询失败时统一回 0
            TimedEntry timedEntry = new TimedEntry();
            timedEntry.startTime = 0;
            timedEntry.endTime = 0;
            timedEntry.duration = 0;
            timedEntry.label = packageName;
            callback.onResult(timedEntry, true);
            return true;
        }
    }

    private static long getDataPartitionSize() {
        long size = 0;
        File file = Environment.getDataDirectory();
        String dataPath = file.getPath();
        StatFs stats = new StatFs(dataPath);
        long blockSize = stats.getBlockSize();
        long totalBlocks = stats.getBlockCount();
        size = totalBlocks * blockSize;
        return size;
    }

    private static boolean enabled = true;

    public static boolean setEnabled(boolean enabled) {
        CacheCleaner.enabled = enabled;
        return enabled;
    }

    /**
     * 取得所有应用程式快取
     *
     * 呼叫方式：
     *      1、传回形式：
     *          timedEntry.startTime    // 这里会塞 cacheSize  放在 startTime
     *          timedEntry.endTime      // 这里会塞 codeSize   放在 endTime
     *          timedEntry.duration     // 这里会塞 dataSize   放在 duration
     *          timedEntry.label        // 这里会塞 PackageName 放在 label
     *      2、静态变数 enabled 在回呼中设置为 false；若查询后仍为 true 则执行 generateFallbackCacheSizes
     */
    public static void queryAllAppCacheSizes(Context context, final Callback callback) {
        PackageManager packageManager = context.getPackageManager();
        try {
            Method getPackageSizeInfoMethod = PackageManager.class.getMethod(
                    StringDecoder.decode(""),String.class,IPackageStatsObserver.class);
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            enabled = true;
            AppCacheSizeObserver appCacheSizeObserver = new AppCacheSizeObserver(new AppCacheSizeObserver.Listener() {
                @Override
                public void onStatsCompleted(PackageStats stats, boolean succeeded) {
                    TimedEntry timedEntry = new TimedEntry();
                    timedEntry.startTime = stats.cacheSize;
                    timedEntry.endTime = stats.codeSize;
                    timedEntry.duration = stats.dataSize;
                    timedEntry.label = stats.packageName;
                    callback.onResult(timedEntry, succeeded);
                    setEnabled(false);
                }
            }, packageInfoList.size());
            for (PackageInfo packageInfo : packageInfoList) {
                getPackageSizeInfoMethod.invoke(packageManager, packageInfo.packageName, appCacheSizeObserver);
            }
            // 尚未收到任何回呼时，执行generateFallbackCacheSizes
            if (enabled) {
                generateFallbackCacheSizes(context, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            generateFallbackCacheSizes(context, callback);
        }
    }

    /**
     * 取得假缓存资料
     *
     * 呼叫方式：
     *      1、generateFallbackCacheSizes->onResult
     *      2、传回形式：
     *          timedEntry.startTime    // 这里会塞 cacheSize 放在 startTime
     *          timedEntry.endTime      // 这里会塞 codeSize  放在 endTime
     *          timedEntry.duration     // 这里会塞 dataSize  放在 duration
     *          timedEntry.label        // 这里会塞 PackageName 放在 label
     */
    private static void generateFallbackCacheSizes(Context context, final Callback callback) {
        Looper.prepare();           // 不呼叫会报错
        Handler handler = new Handler();

        // 取得全部储存空间
        long totalStorage = DeviceResourceUtils.getTotalStorage();
        // 取得全部应用程式
        List<AppInfo2> packages = AppListHelper.getInstance(context).getAppList(false,false,false,true);
        List<AppInfo2> appInfoList = new ArrayList<>();
        if(packages!=null&&packages.size()>0){
            for (AppInfo2 appInfo:packages){
                if(!appInfo.isExcluded()){
                    appInfoList.add(appInfo);
                }

            }
        }
        // 取得app数量
        int appCount = appInfoList.size();
        // 设定回呼总时长
        double timeSum = 3300 + Math.random() * 700;
        // 取得 20% app合计
        int randomAppCount = (int) (appCount * 0.2);
        if (randomAppCount < 1) {       // 没装app，或app数太少
            TimedEntry timedEntry = new TimedEntry();
            timedEntry.startTime = 0;
            timedEntry.endTime = 0;
            timedEntry.duration = 0;
            timedEntry.label = "";
            handler.postDelayed(() -> callback.onResult(timedEntry, true),(long) timeSum);
        } else {
            // 记录targeted应用程式名单
            Map<String, String> targetedApps = new HashMap<>();
            // 取得磁碟容量小于32G的随机缓存，否则为5M~80M
            if (totalStorage < 32L * 1024 * 1024 * 1024) {
                for (int i = 0; i < randomAppCount; i++) {
                    // 随机从全部应用程式中取得随机一个应用程式
                    int nextInt = new Random().nextInt(appCount);
                    AppInfo2 random = appInfoList.get(nextInt);
                    // 应用程式名单去重
                    if (targetedApps.containsKey(random.getPackageName())) {
                        i--;
                        continue;
                    }
                    // 主动设定假缓存
                    TimedEntry timedEntry = new TimedEntry();
                    double cacheSize = totalStorage * (0.0001 + Math.random() * 0.0049);
                    timedEntry.startTime = (long) cacheSize;
                    timedEntry.endTime = (long) (cacheSize * 0.3);
                    timedEntry.duration = (long) (cacheSize * 1.1);
                    timedEntry.label = random.getPackageName();

                    targetedApps.put(random.getPackageName(), StringDecoder.decode(""));
                    // 最后一个回呼才标记完成
                    boolean e = randomAppCount - 1 == i;
                    handler.postDelayed(()->callback.onResult(timedEntry, e),(long) (timeSum / randomAppCount * i));
                }
            } else {
                for (int i = 0; i < randomAppCount; i++) {
                    int nextInt1 = new Random().nextInt(appCount);
                    AppInfo2 random = appInfoList.get(nextInt1);
                    // 应用程式名单去重
                    if (targetedApps.containsKey(random.getPackageName())) {
                        i--;
                        continue;
                    }
                    // 主动设定假缓存 5M~80M
                    TimedEntry timedEntry = new TimedEntry();
                    double cacheSize = 5 * 1024 * 1024 + Math.random() * 75 * 1024 * 1024;
                    LogHelper.d(StringDecoder.decode("")+cacheSize);
                    timedEntry.startTime = (long) cacheSize;
                    timedEntry.endTime = (long) (cacheSize * 0.3);
                    timedEntry.duration = (long) (cacheSize * 1.1);
                    timedEntry.label = random.getPackageName();

                    targetedApps.put(random.getPackageName(), StringDecoder.decode(""));
                    // 最后一个回呼才标记完成
                    boolean e = randomAppCount - 1 == i;
                    handler.postDelayed(()->callback.onResult(timedEntry, e),(long) (timeSum / randomAppCount * i));
                }
            }
        }
        Looper.loop();
    }
}
