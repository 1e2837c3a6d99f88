/*
 * Keeps a 4x1 home-screen widget showing memory boost, junk cleanup and battery state up to date.
 * startUpdating runs an RxJava interval whose ticks arrive on the main thread in
 * WidgetUpdateObserver, which redraws only while the device is interactive and unlocked.
 * refreshWidget reads the battery capacity and hands off to updateViews, which builds one
 * RemoteViews and picks an alert or normal look for each panel. Each choice rests on fresh
 * readings and on the last-action times kept in CleanTimeStore. The object's mutable fields are
 * state shared across ticks, and subscription is what stops startUpdating from creating a second
 * timer.
 */
package com.lorvaria.cleaner.widget.widgetprovider

import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.cleaner.view.WidgetCircleProgressView
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.base_clean.core.CleanEngine

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import unnamed.BitmapUtils
import unnamed.AdPlacementConfig
import unnamed.PairFactory
import unnamed.DebugFlags
import unnamed.CleanTimeStore
import unnamed.StringDecoder

object WidgetClearBoostBatteryUpdateUtil {

    /**
     * Assigned in WidgetUpdateObserver.onSubscribe rather than from the subscribe call's return
     * value, so it becomes non-null as soon as the interval is subscribed.
     */
    var subscription: io.reactivex.disposables.Disposable? = null
    var lastUpdateTime = 10L
    /**
     * Values put under extraKey on the click intents built by initPendingIntent, one for each
     * target screen.
     */
    @JvmField
    val junkCleanExtra = StringDecoder.decode("")
    @JvmField
    val quickenExtra = StringDecoder.decode("")
    @JvmField
    val powerSavingExtra = StringDecoder.decode("")
    @JvmField
    val extraKey = StringDecoder.decode("")
    private val defaultTag = StringDecoder.decode("")
    /**
     * Formats the used and total numbers shown in the clear panel's normal look.
     */
    var decimalFormat = DecimalFormat(StringDecoder.decode(""))
    /**
     * When true, updateViews does not attach the three click PendingIntents during that update.
     */
    var clickDisabled = false
    /**
     * Both lastRefreshTime and lastUpdateTime are stamped with the current time by updateViews
     * after the boost panel is set.
     */
    var lastRefreshTime = 0L
    /**
     * Ten minutes, 600,000 ms: an action recorded more recently than this keeps that panel in its
     * normal look.
     */
    val widgetRefreshInterval = 10 * 60 * 1000L
    val minuteInterval = 60 * 1000L
    /**
     * Latest byte count delivered by the junk scan callback in updateViews; it persists between
     * refreshes.
     */
    var junkSize = 0L

    fun startUpdating() {
        if (subscription == null || subscription?.isDisposed == true) {
            // The initial delay of 0 means the first tick fires at once, so the widget redraws as
            // soon as updating starts. Later ticks come every 10 s in debug builds and every 5 min
            // otherwise.
            Observable.interval(
                0, if (DebugFlags.isDebug()) {
                    10 * 1000L
                } else {
                    5 * 60 * 1000L // 5分钟
                }, TimeUnit.MILLISECONDS
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WidgetUpdateObserver())
        }
    }

    /**
     * Setting the field to null after disposing lets the next startUpdating pass its guard and
     * create a fresh timer.
     */
    fun stopUpdating() {
        subscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        subscription = null
    }

    /**
     * A zero time counts as never recorded and is always expired. For example, with the time 11
     * minutes ago and a 10-minute interval, 660,000 > 600,000 gives true.
     */
    fun isTimeExpired(time: Long, interval: Long): Boolean {
        return time == 0L || System.currentTimeMillis() - time > interval
    }

    /**
     * Receives interval ticks on the main thread and hands its Disposable to the shared
     * subscription field.
     */
    class WidgetUpdateObserver : Observer<Any> {
        override fun onComplete() {
        }

        override fun onNext(t: Any) {
            refreshIfNeeded((t as Number).toLong())
        }

        override fun onSubscribe(d: Disposable) {
            subscription = d
        }

        override fun onError(e: Throwable) {
        }

        fun refreshIfNeeded(count: Long) {
            LogUtils.log(StringDecoder.decode(""))
            // The redraw is skipped when the screen is off or the keyguard is showing, and only a
            // log line is written in either case.
            val isScreenOn = isScreenOn()!!
            if (isScreenOn) {
                val isKeyguardLocked = isKeyguardLocked()!!
                if (isKeyguardLocked) {
                    LogUtils.log(StringDecoder.decode(""))
                } else {
                    refreshWidget(CommonApp.Companion.get().getApplication())
                }
            } else {
                LogUtils.log(StringDecoder.decode(""))
            }
        }
    }

    /**
     * Returns true only on API 26 or later, when the launcher reports pin support and at least one
     * instance of widgetClass exists. A null context gives false.
     */
    fun hasWidgetAdded(context: Context?, widgetClass: Class<*>): Boolean {
        if (context == null) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
            val myProvider = ComponentName(context, widgetClass)
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {
                val widgetIds = appWidgetManager.getAppWidgetIds(myProvider)
                if (widgetIds != null && widgetIds.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    fun refreshWidget(context: Context) {
        // Used below as the progress value for the clear panel's ring, not for the battery panel.
        val batteryColors = AdPlacementConfig.getUsagePercent()
        val batteryManager =
            context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Current battery level as a percentage, 0 to 100.
        val battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        updateViews(context, batteryColors, battery)
    }

    /**
     * 刷新小组件的加速、清理和电量三块视图
     */
    private fun updateViews(context: Context, batteryColors: Int, battery: Int) {
        val layout = RemoteViews(context.packageName, R.layout.widget_clear_boost_battery_layout)

        val pair = getMemorySizes()
        // Total minus available, so this holds used memory in bytes.
        val availRamBigDecimal =
            BigDecimal(java.lang.Double.valueOf(pair.first.toDouble() - pair.second.toDouble() * 1.0))
        val totalRamBigDecimal = BigDecimal(pair.first)
        // Worked example: with 8,000,000,000 total and 3,000,000,000 available, used/total is
        // 0.625 at scale 3. Multiplying by 1000 gives 625.000, and dividing by 10 at scale 1 gives
        // the string "62.5".
        val memoryPercent = availRamBigDecimal
            .divide(totalRamBigDecimal, 3, BigDecimal.ROUND_HALF_DOWN)
            .multiply(BigDecimal(1000))
            .divide(BigDecimal(10), 1, BigDecimal.ROUND_HALF_DOWN)
            .toPlainString()
        LogUtils.log(StringDecoder.decode(""))
        LogUtils.log(StringDecoder.decode("") + memoryPercent + "%")
        LogUtils.log(StringDecoder.decode("") + (memoryPercent.toDouble() > 50))
        LogUtils.log(StringDecoder.decode("") + isTimeExpired(CleanTimeStore.getInstance().lastPhoneBootTime, widgetRefreshInterval))
        LogUtils.log(StringDecoder.decode(""))
        // The alert look needs used memory above 50% and an expired lastPhoneBootTime. At 62.5%,
        // with no boost recorded in the last 10 minutes, the foreground icon shows and the
        // percentage text is hidden.
        if (memoryPercent.toDouble() > 50 && isTimeExpired(
                CleanTimeStore.getInstance().lastPhoneBootTime, widgetRefreshInterval
            )
        ) {
            layout.setViewVisibility(R.id.tv_boost_desc, View.GONE)
            layout.setViewVisibility(R.id.iv_foreground_boost, View.VISIBLE)
            layout.setImageViewResource(R.id.iv_background_boost, R.drawable.bg_widget_boost)
        } else {
            layout.setViewVisibility(R.id.iv_foreground_boost, View.GONE)
            layout.setViewVisibility(R.id.tv_boost_desc, View.VISIBLE)
            layout.setImageViewResource(R.id.iv_background_boost, R.drawable.bg_widget_boost_blue)
            layout.setTextViewText(R.id.tv_boost_desc, memoryPercent + StringDecoder.decode(""))
        }
        lastRefreshTime = System.currentTimeMillis()
        lastUpdateTime = System.currentTimeMillis()

        // Whatever junkSize holds when the check below runs is what gets used. If the callback is
        // delivered later, that value comes from an earlier scan.
        CleanEngine.getScanJunkSize(CommonApp.Companion.get().getApplication()) { size: Long, _: Boolean ->
            junkSize = size
        }
        LogUtils.log(StringDecoder.decode(""))
        LogUtils.log(StringDecoder.decode("") + PairFactory.formatSize(junkSize))
        LogUtils.log(StringDecoder.decode("") + isTimeExpired(CleanTimeStore.getInstance().lastJunkCleanTime, widgetRefreshInterval))
        LogUtils.log(StringDecoder.decode(""))
        // Integer division turns bytes into whole MiB, so the value must be at least 101. For
        // example, 105,000,000 bytes gives 100 (no alert), while 110,000,000 bytes gives 104
        // (alert).
        if (junkSize > 0 && isTimeExpired(
                CleanTimeStore.getInstance().lastJunkCleanTime, widgetRefreshInterval
            ) && 100 < junkSize / (1 shl 20)
        ) {
            layout.setViewVisibility(R.id.iv_progress_clear_center_ic, View.GONE)
            layout.setImageViewResource(R.id.iv_clear, R.drawable.ic_widget_clear)
            layout.setTextViewText(R.id.tv_clean_desc, StringDecoder.decode(""))
            layout.setTextColor(R.id.tv_clean_desc, ContextCompat.getColor(context, R.color.color_ff3434))

            val pair = PairFactory.formatSize(junkSize)
            layout.setTextViewText(R.id.tv_clear_size, "${pair.first}${pair.second}")
            layout.setTextColor(R.id.tv_clear_size, ContextCompat.getColor(context, R.color.color_ff3434))
        } else {
            // In the normal look, the ring bitmap replaces the icon and the text shows used/total
            // from AdPlacementConfig.
            layout.setViewVisibility(R.id.iv_progress_clear_center_ic, View.VISIBLE)
            val clearBitmap = createProgressBitmap(
                context,
                batteryColors,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.widget_progress_start),
                    ContextCompat.getColor(context, R.color.widget_progress_end)
                )
            )
            layout.setImageViewBitmap(R.id.iv_clear, clearBitmap)
            layout.setTextViewText(R.id.tv_clean_desc, StringDecoder.decode(""))
            layout.setTextColor(R.id.tv_clean_desc, ContextCompat.getColor(context, R.color.color_4f525d))

            // Only the total's unit is appended. For example, this produces both numbers formatted
            // by decimalFormat, joined by a slash and followed by junkSizePair.second.
            val nowJunkSizePair = PairFactory.formatSize(AdPlacementConfig.getUsedSize())
            val junkSizePair = PairFactory.formatSize(AdPlacementConfig.getTotalSize())
            layout.setTextViewText(
                R.id.tv_clear_size,
                "${decimalFormat.format(nowJunkSizePair.first.toString().toDouble())}/${
                    decimalFormat.format(
                        junkSizePair.first.toString().toDouble()
                    )
                }${junkSizePair.second}"
            )
            layout.setTextColor(R.id.tv_clear_size, ContextCompat.getColor(context, R.color.color_4f525d))
        }

        // The alert look needs no power-saving action in the last 10 minutes and a battery level
        // under 80. At 65% the text turns red; at 85%, or after a recent saving, a ring drawn at
        // the battery level is shown.
        if (isTimeExpired(
                CleanTimeStore.getInstance().lastPowerUserSavingTime, widgetRefreshInterval
            ) && battery < 80
        ) {
            layout.setViewVisibility(R.id.iv_progress_battery_center_ic, View.GONE)
            layout.setImageViewResource(R.id.iv_battery, R.drawable.ic_widget_battery)
            layout.setTextViewText(R.id.tv_battery_desc, StringDecoder.decode(""))
            layout.setTextColor(R.id.tv_battery_desc, ContextCompat.getColor(context, R.color.color_ff3434))
            layout.setTextViewText(R.id.tv_battery_size, "$battery%")
            layout.setTextColor(R.id.tv_battery_size, ContextCompat.getColor(context, R.color.color_ff3434))
        } else {
            layout.setViewVisibility(R.id.iv_progress_battery_center_ic, View.VISIBLE)
            val batteryBitmap = createProgressBitmap(
                context,
                battery,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.widget_progress_start),
                    ContextCompat.getColor(context, R.color.widget_progress_end)
                )
            )
            layout.setImageViewBitmap(R.id.iv_battery, batteryBitmap)
            layout.setTextViewText(R.id.tv_battery_desc, StringDecoder.decode(""))
            layout.setTextColor(R.id.tv_battery_desc, ContextCompat.getColor(context, R.color.color_4f525d))
            layout.setTextViewText(R.id.tv_battery_size, "$battery%")
            layout.setTextColor(R.id.tv_battery_size, ContextCompat.getColor(context, R.color.color_4f525d))
        }

        if (!clickDisabled) {
            // Each panel gets its own request code, 4501 to 4503, and its own target activity and
            // extra.
            initPendingIntent(context, NewJunkCleanActivity::class.java, junkCleanExtra, 4501).apply {
                layout.setOnClickPendingIntent(R.id.ll_clear, this)
            }
            initPendingIntent(context, NewQuickenActivity::class.java, quickenExtra, 4502).apply {
                layout.setOnClickPendingIntent(R.id.fl_boost, this)
            }
            initPendingIntent(
                context,
                NewPowerSavingActivity::class.java,
                powerSavingExtra,
                4503
            ).apply {
                layout.setOnClickPendingIntent(R.id.ll_battery, this)
            }
        }

        // Updating by ComponentName pushes this layout to every placed instance of
        // WidgetClearBoostBattery4X1.
        val widget = ComponentName(context, WidgetClearBoostBattery4X1::class.java)
        AppWidgetManager.getInstance(context).updateAppWidget(widget, layout)
    }

    /**
     * Returns total memory first and available memory second, both in bytes from
     * ActivityManager.MemoryInfo.
     */
    private fun getMemorySizes(): Pair<Long, Long> {
        val activityManager =
            Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return Pair(memoryInfo.totalMem, memoryInfo.availMem)
    }

    /**
     * Inflates a detached progress layout, with no parent, so it can be drawn off-screen. It then
     * turns the configured ring into a Bitmap, because RemoteViews can carry images but not this
     * custom view.
     */
    private fun createProgressBitmap(context: Context, progress: Int, colors: IntArray): Bitmap {
        val view =
            LayoutInflater.from(context).inflate(R.layout.widget_circle_progress, null, false)
        val circleProgressView =
            view.findViewById<WidgetCircleProgressView>(R.id.progress_view)!!
        circleProgressView.setWithText(false)
        circleProgressView.setColors(colors)
        circleProgressView.setProgress(progress)
        return BitmapUtils.viewToBitmap(circleProgressView)
    }

    private fun initPendingIntent(
        context: Context,
        className: Class<out Activity>,
        extra: String,
        requestCode: Int
    ): PendingIntent {
        val intent = Intent(context, className)
        intent.putExtra(extraKey, extra)
        // The tracking hooks wrap the PendingIntent.getActivity call with the same request code,
        // intent and flag as the real call.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val pendingIntent =
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent,
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        return pendingIntent
    }

    private fun isKeyguardLocked(): Boolean? {
        // Falls back to false when no application instance is available.
        val context = CommonApp.Companion.get().getApplication() ?: return false
        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Reports true while the keyguard restricts input, such as on the lock screen.
        return keyguardManager.inKeyguardRestrictedInputMode()
    }

    private fun isScreenOn(): Boolean? {
        val context = CommonApp.Companion.get().getApplication() ?: return false
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // isInteractive is true while the device is awake and ready for the user, which is used
        // here as the screen-on state.
        return powerManager.isInteractive
    }

}
