/*
 * Forwards package size query results to a Listener until a fixed number of results has been
 * passed on. Results after that, and every result when the listener is null, are dropped.
 */
package com.lorvaria.cleaner.observer;

import android.content.pm.PackageStats;

/**
 * 应用空间查询结果转给 Listener，最多接收 count 个结果
 */
public class AppCacheSizeObserver implements IPackageStatsObserver {

    public interface Listener {
        void onStatsCompleted(PackageStats stats, boolean succeeded);
    }

    private final Listener listener;
    private int count;

    public AppCacheSizeObserver(Listener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // count is the remaining quota. With count 2, the first two calls reach the listener and a
        // third is ignored; with zero or a negative count, nothing is forwarded.
        if (listener != null && count > 0) {
            count--;
            listener.onStatsCompleted(stats, succeeded);
        }
    }
}
