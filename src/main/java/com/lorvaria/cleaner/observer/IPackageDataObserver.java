/*
 * Callback for the end of a package data or cache removal, carrying the package name and a success
 * flag.
 */
package com.lorvaria.cleaner.observer;

/**
 * 系统清除应用数据/缓存完成的回调（与系统隐藏接口同形）
 */
public interface IPackageDataObserver {
    void onRemoveCompleted(String packageName, boolean succeeded);
}
