/*
 * Scans running apps through the shared MemoryCleanManager, exposes the non-system ones in
 * appList, then asks the manager to end those apps' processes. scanApps must run first. Results
 * for both registered codes arrive as messages on one main-looper handler, and boostApps only
 * targets what appList holds at that moment. onCleared unregisters the handler and drops queued
 * messages, so no update reaches appList after the ViewModel is gone.
 */
package com.lorvaria.cleaner.module.home.boost.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvaria.cleaner.module.home.boost.consts.IBoostConsts
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo

import unnamed.MemoryCleanManager

/**
 * 手机加速：正在运行的应用
 */
class QuickenModel : ViewModel() {

    val appList = MutableLiveData<ArrayList<BoostAppInfo>>()

    private var manager: MemoryCleanManager? = null

    /**
     * Runs on the main looper, so appList.value can be set directly. An msg.obj that is not an
     * ArrayList yields an empty list.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val apps = ArrayList<BoostAppInfo>()
            (msg.obj as? ArrayList<*>)?.forEach {
                if (it is BoostAppInfo && !it.isSystemApp) {
                    apps.add(it)
                }
            }
            appList.value = apps
        }
    }

    /**
     * 扫描正在运行的应用
     */
    fun scanApps(context: Context) {
        manager = MemoryCleanManager.getInstance(context).apply {
            registerHandler(IBoostConsts.ResultCodeConsts.CODE_30101, handler)
            registerHandler(IBoostConsts.ResultCodeConsts.CODE_30102, handler)
            start()
        }
    }

    /**
     * 结束扫描到的应用的后台进程
     */
    fun boostApps(context: Context) {
        val packageNames = ArrayList<String>()
        // If no scan result has arrived yet, appList.value is null and an empty package list is
        // passed.
        appList.value?.forEach { packageNames.add(it.packageName) }
        MemoryCleanManager.getInstance(context)
            .killProcesses(packageNames, IBoostConsts.ResultCodeConsts.CODE_30600)
    }

    override fun onCleared() {
        manager?.unregisterHandler(IBoostConsts.ResultCodeConsts.CODE_30101, handler)
        manager?.unregisterHandler(IBoostConsts.ResultCodeConsts.CODE_30102, handler)
        handler.removeCallbacksAndMessages(null)
    }
}
