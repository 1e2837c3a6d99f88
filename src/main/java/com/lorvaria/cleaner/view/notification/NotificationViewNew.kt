/*
 * Keeps a custom notification layout, built as RemoteViews, up to date and wires its taps.
 * Construction binds a PendingIntent to each tile, fills the weather area and two function slots,
 * registers a broadcast receiver and starts a worker HandlerThread. Every 10 s the worker thread
 * calls run(), which hops to the main thread for refreshAll(). refreshAll() re-evaluates the
 * pending states, asks NewNotificationManager to refresh and schedules the next tick. The loop
 * continues until release() or pauseCallbacks() clears it. The companion's receiver is shared by
 * all instances: each new instance unregisters the previous one first.
 */
package com.lorvaria.cleaner.view.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FlashlightUtils
import com.blankj.utilcode.util.RomUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.view.CircleProgressBar
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlin.jvm.JvmStatic
import unnamed.AdUtils
import unnamed.AnalyticsReporter
import unnamed.AppConfig3
import unnamed.AppContextHolder
import unnamed.AppInfoUtil
import unnamed.CleanTimeStore
import unnamed.EventTracker3
import unnamed.FuncItemProvider
import unnamed.NewIntentFlag
import unnamed.PrefsStore
import unnamed.ProviderRouter2
import unnamed.StringDecoder
import unnamed.WeatherCache
import unnamed.WeatherIconMapper

class NotificationViewNew(layoutId: Int) : RemoteViews(
    AppContextHolder.getApplication().packageName,
    layoutId
), Runnable {



    /**
     * The action value is also used as the PendingIntent request code. Two tiles bound with the
     * same action therefore resolve to one PendingIntent, and under FLAG_UPDATE_CURRENT the later
     * extras replace the earlier ones.
     */
    object Constants {
        const val ACTION_FUNC_1 = 1
        const val ACTION_FUNC_2 = 2
        const val ACTION_CPU_COOLER = 4
        const val ACTION_JUNK_CLEAN = 8
        const val ACTION_POWER_SAVING = 16
        const val ACTION_PHONE_BOOST = 32
        const val ITEM_1 = 1
        const val ITEM_2 = 2

        @JvmField
        val PREF_KEY_ONE = StringDecoder.decode("")
        @JvmField
        val PREF_KEY_TWO = StringDecoder.decode("")
        @JvmField
        val PREF_KEY_THREE = StringDecoder.decode("")
    }

    /**
     * Handler on the main looper; run() posts through it so every view update and manager call
     * happens on the main thread, not the worker thread.
     */
    private val mainHandler: Handler? = Handler(Looper.getMainLooper())

    private fun bindCpuCooler() {
        setClickAction(R.id.cpu_cooler, Constants.ACTION_CPU_COOLER)
    }

    /**
     * action 为 1 时跳转 activity，其余发送广播
     */
    @JvmOverloads
    private fun setClickAction(id: Int, action: Int, item: Int = Constants.ITEM_1) {
        // The request code is the action itself, and item defaults to ITEM_1. Both branches attach
        // the same two extras, action and item.
        when (action) {
            Constants.ACTION_FUNC_1 -> {
                val cs = Intent()
                cs.setClass(AppContextHolder.getApplication(), NotificationTaskAffinityTransitionActivity::class.java)
                cs.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                cs.putExtra(StringDecoder.decode(""), action)
                cs.putExtra(StringDecoder.decode(""), item)
                val app = AppContextHolder.getApplication()
                // The tracking hooks receive the exact arguments of the PendingIntent call between
                // them.
                PushAutoTrackHelper.hookIntentGetActivity(app, action, cs, PendingIntent.FLAG_UPDATE_CURRENT)
                val pi = PendingIntent.getActivity(app, action, cs, PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetActivity(pi, app, action, cs, PendingIntent.FLAG_UPDATE_CURRENT)
                setOnClickPendingIntent(id, pi)
            }

            else -> {
                // Implicit broadcast with no component set, carrying the same two extras as the
                // activity branch.
                val cs = Intent(StringDecoder.decode(""))
                cs.putExtra(StringDecoder.decode(""), action)
                cs.putExtra(StringDecoder.decode(""), item)
                val app = AppContextHolder.getApplication()
                PushAutoTrackHelper.hookIntentGetBroadcast(app, action, cs, PendingIntent.FLAG_UPDATE_CURRENT)
                val pi = PendingIntent.getBroadcast(app, action, cs, PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, app, action, cs, PendingIntent.FLAG_UPDATE_CURRENT)
                setOnClickPendingIntent(id, pi)
            }
        }
    }

    private var ready = false
    private var active = false
    private val handlerThread = HandlerThread(StringDecoder.decode(""))
    private var workerHandler: Handler? = null
    private var progressBar: CircleProgressBar? = null
    /**
     * These pending flags are written by updateJunkCleanState, updatePowerSavingState,
     * bindPhoneBoost's path and the setFlagNState setters.
     */
    private var junkCleanPending = false
    private var powerSavingPending = false
    private var phoneBoostPending = false

    private val createdTime: Long
    /**
     * Starts at -1, so the first checkSettingChanged records whatever value it reads unless that
     * value is itself -1.
     */
    private var lastSettingValue = -1

    /**
     * The ROM check runs once per instance. These initializers must stay above the init block,
     * because Kotlin runs initializers in textual order and bindFunctionItems reads them there.
     */
    private val normalBgRes = if (RomUtils.isXiaomi()) R.drawable.notify_mi_normal else R.drawable.notify_func_item_bg_normal
    private val yellowBgRes = if (RomUtils.isXiaomi()) R.drawable.notify_mi_yellow else R.drawable.notify_func_item_bg_yellow

    /**
     * updateWeather runs before bindFunctionItems. It sets slot 1's background to yellow or
     * normal, which bindFunctionItems leaves alone. If there is no weather cache, slot 1 keeps the
     * layout's default background.
     */
    init {
        initPlaceholder()
        bindLayoutClick()
        bindPhoneBoost()
        bindCpuCooler()
        bindJunkClean()
        bindPowerSaving()
        startHandlerThread()
        updateWeather()
        bindFunctionItems()
        createdTime = AdUtils.getCurrentTime()
        // Unregisters any receiver left by an earlier instance, so only one receiver from this
        // class stays registered at a time.
        if (actionReceiver != null) {
            AppContextHolder.getApplication().unregisterReceiver(actionReceiver)
            actionReceiver = null
        }
        val filter = IntentFilter(StringDecoder.decode(""))
        actionReceiver = NotificationActionReceiver()
        AppContextHolder.getApplication().registerReceiver(actionReceiver, filter)
        EventTracker3.trackEvent(StringDecoder.decode(""), "", "")
    }

    private fun startHandlerThread() {
        if (handlerThread.isAlive) {
            handlerThread.quit()
        }
        // The looper exists only after start(), so start() must come before the Handler is built.
        // The first tick fires after REFRESH_DELAY, 10,000 ms.
        handlerThread.start()
        val h = Handler(handlerThread.looper)
        h.postDelayed(this, REFRESH_DELAY.toLong())
        this.workerHandler = h
    }

    private fun bindFlashlight() {
        // Defaults to off when FlashlightUtils throws; the exception is only printed.
        var on = false
        try {
            on = FlashlightUtils.isFlashlightOn()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onSettingsChanged(on)
        setClickAction(R.id.flashlight, 1)
    }

    private fun initPlaceholder() {
    }

    private fun bindFunctionItems() {
        val item1 = FuncItemProvider.getItem(Constants.ITEM_1)
        setClickAction(R.id.notify_bg_fun1, item1.jumpRootKey, Constants.ITEM_1)
        setImageViewResource(R.id.notify_fun_icon1, item1.icon)
        setTextViewText(R.id.notify_fun_name1, item1.name)
        val item2 = FuncItemProvider.getItem(Constants.ITEM_2)
        setClickAction(R.id.notify_bg_fun2, item2.jumpRootKey, Constants.ITEM_2)
        setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
        setImageViewResource(R.id.notify_fun_icon2, item2.icon)
        setTextViewText(R.id.notify_fun_name2, item2.name)
    }

    private fun bindLayoutClick() {
        // Action 2 with item 0 takes the broadcast branch of setClickAction.
        setClickAction(R.id.notify_layout, Constants.ACTION_FUNC_2, 0)
    }

    private fun bindPhoneBoost() {
        checkSettingChanged(true)
        setClickAction(R.id.phone_boost, Constants.ACTION_PHONE_BOOST)
    }

    private fun bindJunkClean() {
        setClickAction(R.id.junk_clean, Constants.ACTION_JUNK_CLEAN)
        updateJunkCleanState(true)
    }

    private fun bindPowerSaving() {
        setClickAction(R.id.power_saving, Constants.ACTION_POWER_SAVING)
        updatePowerSavingState(true)
    }

    /**
     * Unlike the other fill paths, this one also resets slot 1 to the normal background and hides
     * its warning. Any item other than ITEM_1 or ITEM_2 is ignored.
     */
    fun updateFunctionItem(item: Int) {
        when (item) {
            Constants.ITEM_1 -> {
                val it = FuncItemProvider.getItem(item)
                setClickAction(R.id.notify_bg_fun1, it.jumpRootKey, item)
                setImageViewResource(R.id.notify_fun_bg1, normalBgRes)
                setImageViewResource(R.id.notify_fun_icon1, it.icon)
                setViewVisibility(R.id.notify_fun_warning1, View.GONE)
                setTextViewText(R.id.notify_fun_name1, it.name)
            }
            Constants.ITEM_2 -> {
                val it = FuncItemProvider.getItem(item)
                setClickAction(R.id.notify_bg_fun2, it.jumpRootKey, item)
                setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
                setImageViewResource(R.id.notify_fun_icon2, it.icon)
                setTextViewText(R.id.notify_fun_name2, it.name)
            }
        }
    }

    fun isActive(): Boolean = active

    fun updateViews() {
        updateWeather()
        refreshFunctionItemsIfStale()
    }

    fun onShown() {
        ready = true
    }

    /**
     * Callbacks are removed first so no refresh is queued against a thread that is quitting.
     */
    fun release() {
        pauseCallbacks()
        handlerThread.quit()
    }

    fun setFlag8State(visible: Boolean) {
        junkCleanPending = visible
    }

    fun setFlag16State(visible: Boolean) {
        powerSavingPending = visible
    }

    fun setFlag32State(visible: Boolean) {
        phoneBoostPending = visible
    }

    fun pauseCallbacks() {
        // Passing null clears every pending main-thread post, including a refreshAll already
        // queued by run().
        workerHandler?.removeCallbacks(this)
        mainHandler?.removeCallbacksAndMessages(null)
    }

    fun refreshFunctionItemsIfStale() {
        val dur = System.currentTimeMillis() - AppConfig3.getFuncItemRefreshTime()
        // 6 h is 21,600,000 ms. For example, if the last refresh was 5 h ago the method returns;
        // at 7 h it stores the new time and then re-reads both slots.
        if (dur < 6 * 3600 * 1000L) return
        AppConfig3.setFuncItemRefreshTime(System.currentTimeMillis())
        val it1 = FuncItemProvider.getItem(Constants.ITEM_1)
        setClickAction(R.id.notify_bg_fun1, it1.jumpRootKey, Constants.ITEM_1)
        setImageViewResource(R.id.notify_fun_icon1, it1.icon)
        setTextViewText(R.id.notify_fun_name1, it1.name)
        val it2 = FuncItemProvider.getItem(Constants.ITEM_2)
        setClickAction(R.id.notify_bg_fun2, it2.jumpRootKey, Constants.ITEM_2)
        setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
        setImageViewResource(R.id.notify_fun_icon2, it2.icon)
        setTextViewText(R.id.notify_fun_name2, it2.name)
    }

    fun checkSettingChanged(force: Boolean) {
        CommonSettingConfig.getInstance().reload()
        val value = CommonSettingConfig.getInstance().getSettingValue()
        // Only records a changed value; force does not affect the outcome.
        if (value == lastSettingValue) return
        lastSettingValue = value
    }

    fun onSettingsChanged(value: Boolean) {
        // no-op
    }

    /**
     * The net result is junkCleanPending = (more than 2 h, or 7,200,000 ms, since the last open).
     * For example, 3 h ago gives true and 1 h ago gives false. force only skips the early returns
     * that fire when the flag already holds the new value.
     */
    fun updateJunkCleanState(force: Boolean) {
        val last = PrefsStore.getLastOpenTime()
        val diff = System.currentTimeMillis() - last
        val next = diff > 2 * 3_600_000L
        if (next) {
            if (!force && junkCleanPending) return
            junkCleanPending = true
        } else {
            if (!force && !junkCleanPending) return
            junkCleanPending = false
        }
    }

    /**
     * Same rule as updateJunkCleanState, measured from the last power-saving time.
     */
    fun updatePowerSavingState(force: Boolean) {
        val last = CleanTimeStore.getInstance().getLastPowerUserSavingTime()
        val diff = System.currentTimeMillis() - last
        val next = diff > 2 * 3_600_000L
        if (next) {
            if (!force && powerSavingPending) return
            powerSavingPending = true
        } else {
            if (!force && !powerSavingPending) return
            powerSavingPending = false
        }
    }

    fun updateWeather() {
        val raw = WeatherCache.getCachedWeather()
        // Returns without touching the views if the cache is empty, parsing throws or
        // realTimeWeather is null, so the previous text stays on screen.
        if (raw.isNullOrEmpty()) return
        val bean = try {
            val general = JSON.parseObject(raw, GeneralWeatherBean::class.java)
            general?.realTimeWeather
        } catch (e: Exception) {
            null
        }
        if (bean == null) return
        setTextViewText(R.id.notify_location_title, WeatherCache.formatLocationTitle(CommonApp.get().getContext()))
        setImageViewResource(R.id.notify_weather_icon, WeatherIconMapper.getWeatherIcon(bean.skyconType))
        if (RomUtils.isXiaomi()) {
            // For a temperature of 20, the range shows 17 and 21: three below and one above the
            // current value.
            setTextViewText(R.id.notify_temp_du, (bean.temperature - 3).toString() + "/" + (bean.temperature + 1).toString() + "")
            setTextViewText(R.id.notify_weather_state, bean.skycon)
        } else {
            setTextViewText(R.id.notify_temp_du, bean.temperature.toString())
            setTextViewText(R.id.notify_weather_state, bean.skycon + " " + (bean.temperature - 3) + StringDecoder.decode("") + (bean.temperature + 1) + "")
        }
        val since = System.currentTimeMillis() - AppConfig3.getFirstFuncUseTime()
        // Highlights slot 1 once at least 3,600,000 ms (1 h) have passed since
        // AppConfig3.getFirstFuncUseTime().
        if (since >= 1 * 3600 * 1000L) {
            setImageViewResource(R.id.notify_fun_bg1, yellowBgRes)
            setViewVisibility(R.id.notify_fun_warning1, View.VISIBLE)
        } else {
            setImageViewResource(R.id.notify_fun_bg1, normalBgRes)
            setViewVisibility(R.id.notify_fun_warning1, View.GONE)
        }
    }

    override fun run() {
        // Runs on the worker thread and only forwards to the main thread.
        mainHandler?.post {
            refreshAll()
        }
    }

    // Runs on the main thread, then schedules the next refresh on the worker thread
    private fun refreshAll() {
        // Passing false means the pending flags change only when the computed state differs from
        // the current one.
        checkSettingChanged(false)
        updateJunkCleanState(false)
        updatePowerSavingState(false)
        if (!ProviderRouter2.getInstance().appService.isRefreshBlocked()) {
            NewNotificationManager.getInstance().refreshIfNotVisible()
        }
        // Rescheduling happens even while refresh is blocked, so the loop keeps ticking until
        // callbacks are removed.
        workerHandler?.postDelayed(this, REFRESH_DELAY.toLong())
    }

    companion object {
        private const val REFRESH_INTERVAL = 1000L * 3600L * 2
        private const val REFRESH_DELAY = 10_000
        /**
         * Shared across instances so the constructor can unregister the previous instance's
         * receiver.
         */
        private var actionReceiver: NotificationActionReceiver? = null

        @JvmStatic
        fun dispatchAction(context: Context, action: Int) {
            AnalyticsReporter.report(StringDecoder.decode(""))
            // Codes without a branch here, such as 1 and 2, only report the analytics event.
            when (action) {
                4 -> {
                    NewIntentFlag.startCpuCooler(context)
                    AppInfoUtil.recordClick(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                8 -> {
                    NewIntentFlag.startJunkClean(context, StringDecoder.decode(""))
                    AppInfoUtil.recordClick(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                16 -> {
                    NewIntentFlag.startPowerSaving(context)
                    AppInfoUtil.recordClick(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                32 -> {
                    val intent = Intent()
                    intent.setClass(context, NewQuickenActivity::class.java)
                    // NEW_TASK is needed because the context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    NewIntentFlag.startActivitySafely(context, intent)
                    AppInfoUtil.recordClick(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
            }
        }
    }
}
