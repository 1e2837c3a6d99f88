package com.lorvaria.cleaner.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.KeepApplicationProxy
import com.blankj.utilcode.util.Utils
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.lorvaria.base.CommonApp
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.launch.AliasMainActivity
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBatteryUpdateUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.mmkv.MMKV
import java.io.File
import net.keep.NotificationConfig
import unnamed.AdSdkManager
import unnamed.ActivityManagerHook
import unnamed.AppConfig
import unnamed.AppConfig3
import unnamed.AppContextHolder
import unnamed.AppUtils2
import unnamed.AppUtils3
import unnamed.BaseApplicationProxy
import unnamed.CleanerAdApplication
import unnamed.ComponentFacade
import unnamed.DebugFlags
import unnamed.DiskCacheFile
import unnamed.EventTracker3
import unnamed.FontCompatUtils
import unnamed.ForegroundTracker
import unnamed.IconBitmapLoader
import unnamed.KeepAliveConfig
import unnamed.MainApplicationProxy
import unnamed.PathConstants
import unnamed.RouterFacade
import unnamed.SdkInitializer2
import unnamed.SplashFlowHelper
import unnamed.StringDecoder
import unnamed.WhitelistHelper

class CleanerApplication : BaseApplication() {
    private fun configSmartRefresh() {

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(context)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).apply {
                this.setDrawableSize(20f)
            }
        }

    }



    private fun createProxy(application: Application): BaseApplicationProxy {
        val currentProcessName = AppUtils2.getCurrentProcessName(Utils.getApp())
        return if (!TextUtils.isEmpty(currentProcessName)) {
            if (currentProcessName == application.packageName) {
                MainApplicationProxy(application)
            } else {
                if (Build.VERSION.SDK_INT >= 28) {
                    WebView.setDataDirectorySuffix(currentProcessName)
                }
                ForegroundTracker(application)
            }
        } else ForegroundTracker(application)
    }

    private fun getQuavafenParams(): KeepAliveConfig {
        val notificationConfig = NotificationConfig.builder()
            .title(AppContextHolder.getAppNameByPackage(this, packageName))
            .content(getString(R.string.start_activity_tip))
            .icon(R.drawable.app_icon)
            .launchActivityClass(CleanerADStartActivity::class.java)
            .build()
        return KeepAliveConfig.Builder()
            .setHint(StringDecoder.decode(""))
            .setEnabled(false)
            .setPriority(1)
            .setTicker(StringDecoder.decode(""))
            .setUrl(StringDecoder.decode(""))
            .setIntentAction(StringDecoder.decode(""))
            .setSubText(StringDecoder.decode(""))
            .setShortText(StringDecoder.decode(""))
            .setIconUrl(StringDecoder.decode(""))
            .setBigText(StringDecoder.decode(""))
            .setContentTitle(StringDecoder.decode(""))
            .setSmallIcon(StringDecoder.decode(""))
            .setImportance(R.drawable.app_icon)
            .setContentText(StringDecoder.decode(""))
            .setTitle(StringDecoder.decode(""))
            .setSummary(StringDecoder.decode(""))
            .setDescription(StringDecoder.decode(""))
            .setGroup(StringDecoder.decode(""))
            .setSortKey(StringDecoder.decode(""))
            .setNotificationConfig(notificationConfig)
            .setServiceClass(CleanerADStartActivity::class.java)
            .setTargetClass(AliasMainActivity::class.java)
            .setLabel(StringDecoder.decode(""))
            .setWhitelist(WhitelistHelper.whitelistOf(CleanerADStartActivity::class.java))
            .build()
    }

    private fun initArouter() {
        if (DebugFlags.isDebug()) {
            RouterFacade.openLog()     // 打印日志
            RouterFacade.openDebug()    // 开启调试模式
        }
        RouterFacade.init(this)
    }

    private fun initImageLoader() {
        ImageLoader.getInstance().init(
            ImageLoaderConfiguration.Builder(applicationContext)// Context
                .diskCache(
                    DiskCacheFile(
                        File(
                            PathConstants.imageCacheDir
                        )
                    )
                ) //磁盘目录
                .imageDecoder(IconBitmapLoader(true, applicationContext))
                .build()
        )
    }

    private fun initKeepLive() {
        val keepAliveId: CharSequence = AppConfig.getKeepAliveId()
        if (keepAliveId.length > 0 && !AppConfig.isKeepAliveDisabled()) {
            KeepApplicationProxy.startKeepAlive(this)
            EventTracker3.trackEvent(StringDecoder.decode(""))
        } else Log.e(
            StringDecoder.decode(""),
            StringDecoder.decode("") + AppUtils3.getProcessName()
        )
    }

    private fun isMainProcess(application: Application): Boolean {
        val activityManager: android.app.ActivityManager =
            application.getSystemService(ActivityManager::class.java)!!
        val infos: List<android.app.ActivityManager.RunningAppProcessInfo>? =
            activityManager.runningAppProcesses
        val packageName = application.packageName
        if (infos == null || TextUtils.isEmpty(packageName)) {
            return false
        }
        val oPid = android.os.Process.myPid()
        infos.forEach {
            if (it.pid == oPid && packageName == it.processName) return true
        }
        return false
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MMKV.initialize(base)
        val notificationConfig = com.noah.keeplivedemo.NotificationConfig.builder()
            .title(AppUtils3.getAppLabel(this, packageName))
            .content(getString(R.string.start_activity_tip))
            .icon(R.drawable.app_icon)
            .launchActivityClass(CleanerADStartActivity::class.java)
            .build()
        com.KeepApplicationProxy.attachBaseContext(base, this, notificationConfig)
        //启动保活
        initKeepLive()
        if (KeepApplicationProxy.isKeepProcess(this)) {
            return
        }
        RouterFacade.init(this)
        CommonApp.getInstance().attachBaseContext(base)
        SdkInitializer2.init(this, getQuavafenParams())
    }

    override fun getResources(): Resources? {
        return FontCompatUtils.getResources(super.getResources())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (FontCompatUtils.isFontScaleTooLarge(newConfig)) resources
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()

        initArouter()

        instance = this

        if (KeepApplicationProxy.isKeepProcess(this)) {
            return
        }

        CommonApp.getInstance().onCreate(this)
        ActivityManagerHook().hookActivityManager()
        SplashFlowHelper.start(this)
        ComponentFacade.invokeServiceMethod(StringDecoder.decode(""))
        AppConfig3.setDebug(true)
        baseApplicationProxy = createProxy(this)
        baseApplicationProxy.start()
        AdSdkManager.init(this, CleanerAdApplication())
        //设置图片加载器
        initImageLoader()
        //设置全局的刷新组件
        configSmartRefresh()
        if (isMainProcess(this)) {
            if (WidgetClearBoostBatteryUpdateUtil.hasWidgetAdded(this, WidgetClearBoostBattery4X1::class.java)) {
                WidgetClearBoostBatteryUpdateUtil.startUpdating()
            }
        }


    }

    companion object {
        private lateinit var instance: CleanerApplication
        private lateinit var baseApplicationProxy: BaseApplicationProxy

        @JvmStatic
        fun get(): CleanerApplication {
            return getInstance()
        }

        @JvmStatic
        fun getInstance(): CleanerApplication {

            return instance;
        }

        fun createNotificationConfig(application: Application?): NotificationConfig {
            return NotificationConfig.builder()
                .title(
                    AppUtils3.getAppLabel(
                        application,
                        application?.packageName
                    )
                )
                .content(application?.getString(R.string.start_activity_tip))
                .launchActivityClass(CleanerADStartActivity::class.java)
                .icon(R.drawable.app_icon)
                .build()
        }

        fun isBaseProxyActive(): Boolean {
            return baseApplicationProxy.isActive()
        }
    }
}
