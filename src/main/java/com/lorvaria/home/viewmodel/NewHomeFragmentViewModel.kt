/*
 * Supplies the home screen with three LiveData streams: a top junk-scan card, a middle feature
 * grid and a bottom tool list. Init builds them in the order top, middle, bottom, and refreshData
 * rebuilds them. Whether an entry is highlighted depends on timestamps from CleanTimeStore, which
 * isDirty checks against 10- or 30-minute windows. The top card is animated by JunkScanTask on a
 * Timer thread, which steps through installed apps posting growing random sizes while CleanEngine
 * measures the real junk size into memory. Lists and cards are published with postValue, so work
 * on background threads can update them.
 */
package com.lorvaria.home.viewmodel

import android.content.pm.PackageInfo
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.utils.SpanUtil
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBatteryUpdateUtil
import com.lorvaria.home.R
import com.quavafen.base_clean.core.CleanEngine
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.AdUtils
import unnamed.AppConfig3
import unnamed.AppListHelper
import unnamed.BottomToolItem
import unnamed.CleanTimeStore
import unnamed.DateFormatter
import unnamed.DateUtils3
import unnamed.MemoryInfo
import unnamed.MiddleFeatureItem
import unnamed.ScanData

class NewHomeFragmentViewModel : ViewModel() {

    /**
     * Set true by JunkScanTask on each animation tick and false when it finishes. While it is
     * true, refreshTopData does nothing, so a second animation does not start.
     */
    var isJunkScanning = false
    var current = MutableLiveData<String>()
    var middleFeaturesList = MutableLiveData<ArrayList<MiddleFeatureItem>>()
    var bottomToolsList = MutableLiveData<List<BottomToolItem>>()
    var topScanData = MutableLiveData<ScanData>()

    /**
     * Stays null until the CleanEngine callback stores the measured junk size. JunkScanTask will
     * not finish until this is non-null, even after it reaches the last app.
     */
    var memory: Pair<String, String>? = null

    /**
     * Written by generateRandomJunk and by the engine callback. It is volatile so the reset made
     * in the callback is seen by later callers on other threads.
     */
    @Volatile
    var isScan: Boolean = false

    /**
     * Shared with JunkScanTask, which draws its per-tick size increments from it.
     */
    val mRandom = Random()

    init {
        initTopData()
        initMiddleData()
        initBottomToolsData()
    }

    /**
     * Always adds the app-manager and video-clean tools. The float-ball tool is added only when
     * AppConfig3 reports it is not opened. The shortcut tool is added only when no
     * WidgetClearBoostBattery4X1 widget exists and the ROM is neither Vivo nor Xiaomi, so the list
     * holds 2 to 4 items.
     */
    private fun initBottomToolsData() {
        val bottomToolList: ArrayList<BottomToolItem> = arrayListOf()
        SpanUtil.getInstance().append("卸载36个不常用应用").setKeywordColor("36", Color.parseColor("#FE4500"))
        bottomToolList.add(
            BottomToolItem(
                "软件管理",
                SpanUtils.with(null)
                    .append("一键式管理你的软件")
                    .setForegroundColor(Color.parseColor("#888888"))
                    .create(),
                R.drawable.ic_system_file_item,
                "立即管理",
                2,
                Uri.parse("/boost/AppManagerActivity")
            )
        )

        bottomToolList.add(
            BottomToolItem(
                "视频专清",
                SpanUtils.with(null)
                    .append("488MB缓存待清理")
                    .setForegroundColor(Color.parseColor("#FF6451"))
                    .create(),
                R.drawable.ic_video_clean,
                "立即清理",
                2,
                Uri.parse("/video/clean")
            )
        )

        if (!AppConfig3.isFloatBallOpened()) {
            bottomToolList.add(
                BottomToolItem(
                    "悬浮球",
                    SpanUtils.with(null)
                        .append("手机加速更便捷")
                        .setForegroundColor(Color.parseColor("#888888"))
                        .create(),
                    R.drawable.ic_boost,
                    "立即开启",
                    2,
                    Uri.parse("/video/clean")
                )
            )
        }


        val bool = WidgetClearBoostBatteryUpdateUtil
            .hasWidgetAdded(
                CommonApp.getInstance().context,
                WidgetClearBoostBattery4X1::class.java
            )

        if (!bool
            && !RomUtils.isVivo() && !RomUtils.isXiaomi()
        ) {
            bottomToolList.add(
                BottomToolItem(
                    "快捷清理",
                    SpanUtils.with(null)
                        .append("桌面一键式清理")
                        .setForegroundColor(Color.parseColor("#888888"))
                        .create(),
                    R.drawable.ic_shotcut,
                    "立即开启",
                    2,
                    Uri.parse("/video/clean")
                )
            )
        }

        bottomToolsList.postValue(bottomToolList)
    }

    private fun initMiddleData() {
        // nextFloat is in [0,1), so phone lies in [8,15). With %.0f, 11.6 becomes "12" and 14.99
        // becomes "15".
        val phone = mRandom.nextFloat() * 7 + 8
        val phoneStr = String.format("%.0f", phone)

        val middleFeatures: ArrayList<MiddleFeatureItem> = arrayListOf()

        // A lastPhoneBootTime of 0 or older than 30 minutes gives the highlighted boost entry: a
        // white label, the red icon and true. Otherwise it gets the plain blue entry with no label
        // and false.
        if (isDirty(
                CleanTimeStore.getInstance().lastPhoneBootTime,
                TIME_INTERVAL_MILLS
            )
        ) {
            val spanUtil =
                SpanUtils.with(null).append("可加速 ").setForegroundColor(Color.parseColor("#ffffff"))
                    .create()
            middleFeatures.add(
                MiddleFeatureItem(
                    "手机加速", spanUtil, R.drawable.ic_accelerate_red, "/boost/BoostActivity",
                    true
                )
            )
        } else {
            middleFeatures.add(
                MiddleFeatureItem(
                    "手机加速", null, R.drawable.ic_normal_accelerate_blue,
                    "/boost/BoostActivity", false
                )
            )
        }

        middleFeatures
            .add(
                MiddleFeatureItem(
                    "CPU降温",
                    null,
                    R.drawable.ic_temperature_blue,
                    "/boost/CPUCoolerActivity",
                    true
                )
            )

        val lastNetSpeedTime = CleanTimeStore.getInstance().lastNetSpeedTime
        val currentTimeMillis = System.currentTimeMillis()
        val isSameDay = DateUtils3.isSameDay(lastNetSpeedTime, currentTimeMillis)

        // If the last net-speed time falls on another day, the power-save entry is always
        // highlighted. On the same day it is highlighted only once more than 30 minutes have
        // passed.
        if (isSameDay) {
            // 是同一天的数据,30分钟刷新一次
            if (isDirty(
                    CleanTimeStore.getInstance().lastNetSpeedTime,
                    TIME_INTERVAL_MILLS
                )
            ) {
                val spanUtil =
                    SpanUtils.with(null).append("可省电").setForegroundColor(
                        Color.parseColor("#ffffff")
                    ).create()
                middleFeatures
                    .add(
                        MiddleFeatureItem(
                            "强力省电",
                            spanUtil,
                            R.drawable.ic_power_saving_red,
                            "/boost/PowerSaveActivity",
                            true
                        )
                    )
            } else {
                middleFeatures
                    .add(
                        MiddleFeatureItem(
                            "强力省电",
                            null,
                            R.drawable.ic_power_saving_normal,
                            "/boost/PowerSaveActivity",
                            false
                        )
                    )
            }
        } else {
            val spanUtil =
                SpanUtils.with(null).append("可省电").setForegroundColor(Color.parseColor("#ffffff"))
                    .create()
            middleFeatures
                .add(
                    MiddleFeatureItem(
                        "强力省电",
                        spanUtil,
                        R.drawable.ic_power_saving_red,
                        "/boost/PowerSaveActivity",
                        true
                    )
                )
        }

        middleFeatures
            .add(
                MiddleFeatureItem(
                    "网络测速",
                    null,
                    R.drawable.ic_network_normal,
                    "clean://app.example/web/CommonWebViewActivity?htmlUrl=https://plugin.speedtest.cn/#/&title=网络测速&showTitle=true&showScreenAd=true",
                    true
                )
            )

        middleFeatures
            .add(
                MiddleFeatureItem(
                    "图片清理",
                    null,
                    R.drawable.ic_photo_normal,
                    "/boost/DuplicatePhotoActivity",
                    true
                )
            )

        middleFeatures
            .add(
                MiddleFeatureItem(
                    "微信专清",
                    null,
                    R.drawable.ic_wechat_normal,
                    "/boost/WechatCleanActivity",
                    false
                )
            )

        // value still holds the list delivered earlier, so it is emptied before the new one is
        // posted.
        middleFeaturesList.value?.clear()
        middleFeaturesList.postValue(middleFeatures)
    }

    private fun initTopData() {
        // Gives the card a type-1 state showing "0B" before refreshTopData decides whether to
        // animate.
        val scanData = ScanData(0, 1, "", "0B", null)
        topScanData.postValue(scanData)
        refreshTopData()
    }

    /**
     * True only when the last boost time is on the same calendar day as now and no more than 30
     * minutes ago. For example, a boost 20 minutes ago today returns true, and one 40 minutes ago
     * returns false.
     */
    private fun isHadBoost(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val curBoostTimestamp = AdUtils.getLastBoostTime()

        val isDirty = DateUtils3.isSameDay(curBoostTimestamp, currentTimeMillis)

        val isBoostDoneWithinTime = (currentTimeMillis - curBoostTimestamp) <= TIME_INTERVAL_MILLS

        return isDirty && isBoostDoneWithinTime
    }

    private fun refreshMiddleData() {
        initMiddleData()
    }

    private fun refreshTopData() {
        // value reflects the last value delivered on the main thread, not one still pending from
        // postValue. The card is left untouched while scanning, or when cleaning is stale and the
        // card already shows type 2.
        if (isJunkScanning
            || (isDirty(
                CleanTimeStore.getInstance().lastJunkCleanTime,
                MINUTE_10
            ) && topScanData.value?.type == 2)
        ) {
            LogUtils.log("扫描中或者上次扫描完成没清理,不做处理")
        } else {
            // If junk was cleaned within the last 10 minutes, the card is set straight to type 3
            // with no animation. Otherwise a fake scan runs.
            if (isDirty(CleanTimeStore.getInstance().lastJunkCleanTime, MINUTE_10)) {
                generateRandomJunk()
            } else {
                val scanData = ScanData(0, 3, "", "", null)
                topScanData.postValue(scanData)
            }
        }
    }

    fun generateRandomJunk() {
        // Only one engine scan runs at a time. The animation timer below still starts on every
        // call.
        if (!isScan) {
            isScan = true
            CleanEngine.getScanJunkSize(CommonApp.getInstance().application) { junkSize: Long, finished: Boolean ->
                memory = MemoryInfo.toSizePair(junkSize)
                isScan = false
            }

        }

        val apps = AppListHelper.getInstance(CommonApp.getInstance().application).getInstalledApps()
        // Picks a random start index in [0, size/2]. With 10 apps, nextInt(6) gives 0 to 5, so the
        // animation shows the last 5 to 10 apps.
        var i = mRandom.nextInt((apps.size) / 2 + 1)

        val scanData = ScanData(0, 1, "", "", null)

        // Each call creates its own Timer. The first run comes after 100 ms and then repeats every
        // 100 ms on the Timer's thread.
        Timer().schedule(JunkScanTask(i, apps, this, scanData), 100, 100)
    }


    /**
     * Holds its own index and a mutable ScanData that it updates and reposts on each tick until it
     * cancels itself.
     */
    class JunkScanTask(
        private var i: Int,
        private var apps: List<PackageInfo>,
        private var viewModel: NewHomeFragmentViewModel,
        private var scanData: ScanData
    ) : TimerTask() {
        override fun run() {
            // The task finishes only when the index has reached the last app and the engine has
            // supplied memory. Until then it keeps reposting the last app.
            if ((apps.size - 1 <= i) && viewModel.memory != null) {
                this.cancel()
                // Keeps the accumulated fileSize and size text, and attaches the real size pair.
                // The type is 2 if cleaning is still older than 10 minutes when it finishes, else
                // 3.
                val scanData = ScanData(
                    this.scanData.fileSize,
                    if (viewModel.isDirty(
                            CleanTimeStore.getInstance().lastJunkCleanTime,
                            MINUTE_10
                        )
                    ) {
                        2
                    } else {
                        3
                    },
                    "",
                    this.scanData.junkSize,
                    viewModel.memory!!
                )
                viewModel.topScanData.postValue(scanData)
                viewModel.isJunkScanning = false
                return
            }
            viewModel.isJunkScanning = true

            scanData.type = 1
            scanData.content = AppUtils.getAppName(apps[i].packageName)

            if (viewModel.isDirty(CleanTimeStore.getInstance().lastJunkCleanTime, MINUTE_10)) {
                // Adds a random 200 to 600 per tick, truncated to Long. For example, 350 + 412.7
                // becomes 762, which DateFormatter turns into display text.
                scanData.fileSize = (scanData.fileSize + (viewModel.mRandom.nextFloat() * 400 + 200)).toLong()
                scanData.junkSize =
                    DateFormatter.format(scanData.fileSize)

            } else {
                scanData.fileSize = 0
                scanData.junkSize = "0B"
            }

            // The index stops at size - 1, so the task can wait on memory without going out of
            // bounds.
            if (i < (apps!!.size - 1)) {
                i++
            } else {
                i = apps!!.size - 1
            }
            // Posts the same ScanData object on each tick, so observers receive that object each
            // time.
            viewModel?.topScanData?.postValue(scanData)
        }
    }

    /**
     * True when the time was never recorded (0) or strictly more than refreshTime has passed.
     * Checked at 5 minutes with MINUTE_10, 300000 > 600000 is false.
     */
    fun isDirty(visitTime: Long, refreshTime: Long): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        return visitTime == 0L || currentTimeMillis - visitTime > refreshTime
    }

    /**
     *  更新item为已解锁状态
     */
    fun postUnlockResult(routerPath: String) {
        // Changes the first item whose uri string equals routerPath in place, setting status 2.
        // For the virus-scan and power-save paths it also sets the button text and stores the
        // unlocked flag. The list is reposted even if nothing matched.
        val value = bottomToolsList.value
        if (value != null) {
            for (item in value) {
                if (item.uri.toString() != routerPath) {
                    continue
                }
                item.status = 2
                when (routerPath) {
                    "/virus/VirusScanActivity" -> {
                        item.buttonText = "快速查杀"
                        CommonSettingConfig.getInstance().setVirusScanUnlocked(true)
                    }

                    "/boost/PowerSaveActivity" -> {
                        item.buttonText = "快速省电"
                        CommonSettingConfig.getInstance().setPowerSaveUnlocked(true)
                    }
                }
                break
            }
            bottomToolsList.postValue(value)
        }
    }

    /**
     * Rebuilds the lists in the same order as init, except that the top card is only refreshed and
     * not reset first.
     */
    fun refreshData() {
        refreshMiddleData()

        initBottomToolsData()

        refreshTopData()
    }

    /**
     * The windows are in milliseconds: 600000 is 10 × 60 × 1000, and 1800000 is 30 minutes.
     */
    companion object {
        const val MINUTE_10 = 600000L
        const val MINUTE_30 = 1800000L
        private const val TIME_INTERVAL_MILLS = MINUTE_30
    }

}
