/*
 * Callback that delivers a package's storage stats, with a success flag, once a size query
 * completes.
 */
package com.lorvaria.cleaner.observer;

import android.content.pm.PackageStats;

/**
 * 系统查询应用占用空间完成的回调（与系统隐藏接口同形）
 */
public interface IPackageStatsObserver {
    void onGetStatsCompleted(PackageStats stats, boolean succeeded);
}
