/*
 * Describes one running app for the boost screen: its package, label, memory size, whether it is a
 * system app, and the per-process entries gathered under that package. It is a plain mutable
 * holder filled through setters. Every field keeps its default until it is set, so processList
 * stays null until setProcessList is called.
 */
package com.lorvaria.cleaner.module.home.boost.data;

import java.util.ArrayList;

import unnamed.PackageAppInfo;

/**
 * 正在运行的应用（其进程合并在一起）
 */
public class BoostAppInfo {

    private String packageName;
    private String name;
    private long memorySize;
    private boolean systemApp;
    private ArrayList<PackageAppInfo> processList;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public ArrayList<PackageAppInfo> getProcessList() {
        return processList;
    }

    public void setProcessList(ArrayList<PackageAppInfo> processList) {
        this.processList = processList;
    }
}
