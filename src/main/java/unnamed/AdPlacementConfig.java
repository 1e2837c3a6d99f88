/*
 * Reads RAM figures through ActivityManager.getMemoryInfo, querying afresh on every call with the
 * CommonApp context. Used memory is total minus available, and getPlacement on the shared instance
 * returns that same value.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.lorvaria.base.CommonApp;

/**
 * 手机运行内存占用
 */
public class AdPlacementConfig {

    public static final AdPlacementConfig INSTANCE = new AdPlacementConfig();

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) CommonApp.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(info);
        return info;
    }

    public static long getTotalSize() {
        return memoryInfo().totalMem;
    }

    public static long getUsedSize() {
        ActivityManager.MemoryInfo info = memoryInfo();
        return info.totalMem - info.availMem;
    }

    public static int getUsagePercent() {
        ActivityManager.MemoryInfo info = memoryInfo();
        if (info.totalMem <= 0L) {
            return 0;
        }
        // Multiplies before dividing to keep precision: 8 GB total with 2 GB available gives
        // 6*100/8 = 75.
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    /**
     * 当前占用的内存大小
     */
    public long getPlacement() {
        return getUsedSize();
    }
}
