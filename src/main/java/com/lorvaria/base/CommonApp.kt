package com.lorvaria.base

import android.app.Application
import android.content.Context

/**
 * 公共模块的 Application 持有者：宿主 Application 在 attachBaseContext / onCreate 中把自己交给它，
 * 其余模块通过它拿到全局 Context。
 */
class CommonApp private constructor() {

    lateinit var application: Application

    lateinit var context: Context

    fun getAppContext(): Context = context

    fun attachBaseContext(base: Context?) {
        if (base != null) {
            context = base
        }
    }

    fun onCreate(application: Application) {
        this.application = application
        this.context = application
    }

    /**
     * Kotlin 调用方按 getter 名取全局 Context / Application（Java 调用方用的是属性自己的 getter）
     */
    @JvmName("contextByGetter")
    fun getContext(): Context = context

    @JvmName("applicationByGetter")
    fun getApplication(): Application = application

    companion object {
        private val instance = CommonApp()

        @JvmStatic
        fun getInstance(): CommonApp = instance

        @JvmStatic
        fun get(): CommonApp = instance
    }
}
