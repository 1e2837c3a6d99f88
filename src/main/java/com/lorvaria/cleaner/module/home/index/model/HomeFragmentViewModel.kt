/*
 * Builds and refreshes the three LiveData sources behind a home screen: a top scan banner, three
 * middle feature cards and a list of bottom tool entries. Every constructor first runs the three
 * init methods, so the lists and the first scan are set up before any fragment or activity
 * reference is stored. Card and tool states are chosen by comparing CleanTimeStore timestamps with
 * the 10- and 30-minute windows through isDirty. The top banner is animated by a JunkScanTask on a
 * Timer that steps through installed packages every 100 ms. Meanwhile CleanEngine measures junk
 * and stores the result in memory. refreshData re-applies all three checks to the items already
 * posted and reposts them.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.app.Activity
import android.content.pm.PackageInfo
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.utils.HomeCleanViewState
import com.lorvaria.cleaner.utils.SpanUtil
import com.quavafen.base_clean.core.CleanEngine

import java.util.Random
import java.util.Timer
import java.util.TimerTask

import unnamed.AdUtils
import unnamed.AppListHelper
import unnamed.CleanSizeHelper
import unnamed.CleanStateHelper
import unnamed.CleanTimeStore
import unnamed.DateFormatter
import unnamed.DateUtils3
import unnamed.DensityHelper
import unnamed.LogHelper
import unnamed.PairFactory
import unnamed.PermissionHelper2
import unnamed.ThreadUtils3
import unnamed.zg

class HomeFragmentViewModel : ViewModel {

    /**
     * Set by the secondary constructors only after the init methods have run, so this and activity
     * are still null during initTopData, initMiddleData and initBottomToolsData.
     */
    private var fragment: Fragment? = null
    private var activity: Activity? = null

    /**
     * True while a JunkScanTask is stepping through packages. Each tick sets it and the final tick
     * clears it, and refreshTopData will not start another scan while it is set.
     */
    var isJunkScanning = false

    /**
     * Guards the CleanEngine measurement so only one runs at a time. It is volatile so that the
     * write made in the engine callback is seen by later calls on other threads.
     */
    @Volatile
    var isScan: Boolean = false

    var current = MutableLiveData<String>()

    /**
     * Result of the last CleanEngine measurement, built by PairFactory from the size. It is only
     * ever assigned, never cleared, and JunkScanTask waits for it to be non-null before finishing.
     */
    var memory: Pair<String, String>? = null

    /**
     * Kotlin runs the property initializers first, including the LiveData fields and mRandom
     * declared further down, so they already exist when the init methods below use them.
     */
    constructor() : super() {
        initTopData()
        initMiddleData()
        initBottomToolsData()
    }

    /**
     * Every secondary constructor delegates to this(), so the init work runs exactly once per
     * instance, whichever host is passed.
     */
    constructor(fragment: HomeFragmentEx) : this() {
        this.fragment = fragment
    }

    constructor(activity: Activity) : this() {
        this.activity = activity
    }

    constructor(fragment: CleanModuleFragment) : this() {
        this.fragment = fragment
    }

    /**
     * All three are filled with postValue, so values reach observers on the main thread later.
     * Reading .value right after a post may still return the older value.
     */
    var middleFeaturesList = MutableLiveData<List<HomeMiddleFeatureItem>>()
    var bottomToolsList = MutableLiveData<List<HomeToolsItem>>()
    var topScanData = MutableLiveData<HomeTopScanData>()

    /**
     * Posts an idle banner with state 1. refreshTopData then decides whether to start a scan or to
     * show the finished state 3.
     */
    private fun initTopData() {
        val homeTopScanData = HomeTopScanData(0, 1, "", zg.OooO00o(""), null)
        topScanData.postValue(homeTopScanData)
        refreshTopData()
    }

    /**
     * 异步刷新清理状态
     */
    private fun asyncRefreshVideoSize(item: HomeMiddleFeatureItem, fragment: Fragment) {

        // Only results 1 and 2 change the item; any other result leaves its message as it was.
        PermissionHelper2.checkFragmentPermissions(fragment, PermissionHelper2.PermissionCallback { result ->
            if (result == 1) {
                // For result 1 the message follows the clean state. NORMAL resets it, CLEAN shows
                // the CleanSizeHelper size rendered as HTML, and any other state leaves it
                // unchanged.
                CleanStateHelper.observeCleanState { homeCleanViewState ->
                    when (homeCleanViewState) {
                        HomeCleanViewState.NORMAL -> {
                            item.msg = SpannableStringBuilder(zg.OooO00o(""))
                        }
                        HomeCleanViewState.CLEAN -> {
                            val size = CleanSizeHelper.cleanSize
                            val total = String.format(zg.OooO00o(""), size)
                            item.msg = Html.fromHtml(total)
                        }
                        else -> {
                        }
                    }
                }
            } else if (result == 2) {
                item.msg = SpannableStringBuilder(zg.OooO00o(""))
            }
        })
    }

    /**
     * Shared by the init and refresh methods and by JunkScanTask, which reaches it through its
     * model reference.
     */
    var mRandom = Random()

    /**
     * Always builds exactly three cards, in the order boost, virus, power saving. Each card is
     * either cleanable with a prompt or a non-cleanable blue variant.
     */
    private fun initMiddleData() {
        val temp = mRandom.nextFloat() * 7 + 8
        var tempStr = String.format(zg.OooO00o(""), temp)
        val list = ArrayList<HomeMiddleFeatureItem>()
        // Boost counts as done only when isHadBoost holds, meaning a boost happened today and
        // within the last 30 minutes.
        if (isHadBoost()) {
            val homeMiddleFeatureItem = HomeMiddleFeatureItem(
                zg.OooO00o(""),
                SpannableStringBuilder(zg.OooO00o("")),
                R.drawable.ic_easy_accelerate_blue,
                zg.OooO00o(""),
                false
            )
            list.add(homeMiddleFeatureItem)
        } else {
            // IntRange.random includes both ends, so this picks 50..400 and the next line picks
            // 10..29.
            val decimal1 = IntRange(50, 400).random().toString()

            val decimal2 = IntRange(10, 29).random().toString()
            val total = decimal1 + "." + decimal2 + zg.OooO00o("")
            val spanTotal = SpannableStringBuilder(total)
            spanTotal.setSpan(
                AbsoluteSizeSpan(DensityHelper.dpToPx(12f)),
                0,
                (decimal1.length + decimal2.length + 1),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spanTotal.setSpan(
                AbsoluteSizeSpan(DensityHelper.dpToPx(12f)),
                (decimal1.length + decimal2.length + 1),
                total.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spanTotal.setSpan(
                ForegroundColorSpan(hiddenColor(zg.OooO00o(""))),
                0,
                total.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // The card text has two colored pieces. The second piece is a random whole percent
            // from 10 to 30, for example 17%.
            val spannableStringBuilder = SpanUtils.with(null)
                .append(zg.OooO00o(""))
                .setForegroundColor(hiddenColor(zg.OooO00o("")))
                .append(IntRange(10, 30).random().toString() + "%")
                .setForegroundColor(hiddenColor(zg.OooO00o("")))
                .create()


            val homeMiddleFeatureItem = HomeMiddleFeatureItem(
                zg.OooO00o(""),
                spannableStringBuilder,
                R.drawable.ic_easy_accelerate,
                zg.OooO00o(""),
                true
            )
            list.add(homeMiddleFeatureItem)
        }
        // isDirty is also true when no virus clean was ever recorded (time 0), so a first run
        // shows the cleanable card.
        if (isDirty(CleanTimeStore.getInstance().getLastVirusCleanTime(), MINUTE_30)) {
            val homeMiddleFeatureItem = HomeMiddleFeatureItem(
                zg.OooO00o(""),
                Html.fromHtml(String.format(zg.OooO00o(""), zg.OooO00o(""))),
                R.drawable.ic_easy_accelerate_guard_virus,
                zg.OooO00o(""),
                true
            )
            list.add(homeMiddleFeatureItem)
        } else {
            val homeMiddleFeatureItem = HomeMiddleFeatureItem(
                zg.OooO00o(""),
                SpannableStringBuilder(zg.OooO00o("")),
                R.drawable.ic_easy_accelerate_guard_virus_blue,
                zg.OooO00o(""),
                false
            )
            list.add(homeMiddleFeatureItem)
        }
        // The power card is non-cleanable only when the last net-speed time is today and no more
        // than 30 minutes old. A timestamp from another day always gives the cleanable card.
        if (DateUtils3.isSameDay(CleanTimeStore.getInstance().getLastNetSpeedTime(), System.currentTimeMillis())) {
            if (isDirty(CleanTimeStore.getInstance().getLastNetSpeedTime(), MINUTE_30)) {

                val spannableStringBuilder = SpanUtils.with(null)
                    .append(zg.OooO00o(""))
                    .setForegroundColor(hiddenColor(zg.OooO00o("")))
                    .append(IntRange(10, 30).random().toString() + "%")
                    .setForegroundColor(hiddenColor(zg.OooO00o("")))
                    .create()
                val homeMiddleFeatureItem = HomeMiddleFeatureItem(
                    zg.OooO00o(""),
                    spannableStringBuilder,
                    R.drawable.ic_power_saving,
                    zg.OooO00o(""),
                    true
                )
                list.add(homeMiddleFeatureItem)
            } else {
                val homeMiddleFeatureItem = HomeMiddleFeatureItem(
                    zg.OooO00o(""),
                    SpannableStringBuilder(zg.OooO00o("")),
                    R.drawable.ic_power_saving_blue,
                    zg.OooO00o(""),
                    false
                )
                list.add(homeMiddleFeatureItem)
            }
        } else {
            val spannableStringBuilder = SpanUtils.with(null)
                .append(zg.OooO00o(""))
                .setForegroundColor(hiddenColor(zg.OooO00o("")))
                .append(IntRange(10, 30).random().toString() + "%")
                .setForegroundColor(hiddenColor(zg.OooO00o("")))
                .create()
            val homeMiddleFeatureItem = HomeMiddleFeatureItem(
                zg.OooO00o(""),
                spannableStringBuilder,
                R.drawable.ic_power_saving,
                zg.OooO00o(""),
                true
            )
            list.add(homeMiddleFeatureItem)
        }


        middleFeaturesList.postValue(list)
    }


    /**
     * Both conditions must hold: the same calendar day per DateUtils3, and at most 30 minutes
     * elapsed. A boost 20 minutes ago gives 1,200,000 ms ≤ 1,800,000 and returns true; one 31
     * minutes ago returns false.
     */
    private fun isHadBoost(): Boolean {
        val nowTime = System.currentTimeMillis()
        val lastBoostTime = AdUtils.getLastBoostTime()
        return DateUtils3.isSameDay(lastBoostTime, nowTime)
                && (nowTime - lastBoostTime) <= MINUTE_30
    }

    /**
     * Posts two tools at once, then adds two more into the same list object from a background
     * thread.
     */
    private fun initBottomToolsData() {
        val list = ArrayList<HomeToolsItem>()

        val builder = SpanUtil.builder()
            .appendColor(zg.OooO00o(""), hiddenColor(zg.OooO00o("")))
            .append(zg.OooO00o(""))
        list.add(
            HomeToolsItem(
                zg.OooO00o(""),
                builder.build(),
                R.drawable.ic_easy_accelerate_guard_wechat,
                zg.OooO00o(""),
                2,
                Uri.parse(zg.OooO00o(""))
            )
        )
        val builder1 = SpanUtil.builder()
            .append(zg.OooO00o(""))
            .appendColor(zg.OooO00o(""), hiddenColor(zg.OooO00o("")))
        val systemFileItem = HomeToolsItem(
            zg.OooO00o(""),
            builder1.build(),
            R.drawable.ic_system_file,
            zg.OooO00o(""),
            2,
            Uri.parse(zg.OooO00o(""))
        )
        list.add(systemFileItem)
        val builder2 = SpanUtil.builder()
            .append(zg.OooO00o(""))
            .appendColorSpan(zg.OooO00o(""), hiddenColor(zg.OooO00o("")))
        // postValue keeps a reference to list, so items the background runnable adds later become
        // part of bottomToolsList.value without a new post. Observers see them on the next post,
        // for example from refreshBottomToolsData.
        bottomToolsList.postValue(list)


        // The installed package count is read here on the calling thread, twice, once for each
        // appended piece. Only building the spannable happens in the background.
        val spannableStringBuilder = SpanUtil.builder()
            .append(AppListHelper.getInstance(CommonApp.getInstance().context)
                .installedPackages.size.toString() + zg.OooO00o(""))
            .appendColorSpan("${AppListHelper.getInstance(CommonApp.getInstance().context)
                .installedPackages.size}", hiddenColor(zg.OooO00o("")))


        // Updates systemFileItem in place and appends the temperature and battery items, so those
        // two always follow the two items already posted.
        ThreadUtils3.runInBackground(Runnable {

            systemFileItem.msgSpannable = spannableStringBuilder.build()

            val powerItem = HomeToolsItem(
                zg.OooO00o(""),
                Html.fromHtml(String.format(zg.OooO00o(""))),
                R.drawable.ic_temperature,
                zg.OooO00o(""),
                2,
                Uri.parse(zg.OooO00o(""))
            )
            list.add(powerItem)

            val batteryItem = HomeToolsItem(
                zg.OooO00o(""),
                SpanUtil.builder().append(zg.OooO00o("")).build(),
                R.drawable.ic_battery,
                zg.OooO00o(""),
                2,
                Uri.parse(zg.OooO00o(""))
            )
            list.add(batteryItem)

        })

    }

    /**
     * Starts two things side by side: a CleanEngine size measurement, limited to one at a time,
     * and a new JunkScanTask that animates the top banner.
     */
    fun generateRandomJunk() {
        // If a measurement is already running, no new one starts, but a banner task is still
        // scheduled below.
        if (!this.isScan) {
            this.isScan = true
            CleanEngine.getScanJunkSize(
                CommonApp.getInstance().context
            ) { size, junk ->

                memory = PairFactory.createPair(size.toLong())
                this.isScan = false
                LogUtils.log(zg.OooO00o("") + memory + zg.OooO00o("") + isScan)
            }
        }
        val checkPackages =
            AppListHelper.getInstance(CommonApp.getInstance().context).installedPackages
        // The start index is random in 0..size/2 inclusive. With 41 packages, nextInt(21) gives
        // 0..20, so the animation always covers at least the second half of the list.
        val currIndex = mRandom.nextInt(checkPackages.size / 2 + 1)

        // A fresh data object for each scan. JunkScanTask mutates and reposts this same instance
        // on every tick.
        val data = HomeTopScanData(0, 1, "", "", null)

        val timer = Timer()
        val timerTask = JunkScanTask(currIndex, checkPackages, this, data)
        // The first tick comes after 100 ms, then one every 100 ms until the task cancels itself.
        timer.schedule(timerTask, 100, 100)
    }

    /**
     * Re-evaluates the items already posted rather than rebuilding them. The middle and tools
     * refreshes do nothing while their LiveData has no value yet.
     */
    fun refreshData() {
        refreshMiddleData()
        refreshBottomToolsData()
        refreshTopData()
    }

    /**
     * Changes only buttonState and buttonText, and only when the feature's switch in
     * CommonSettingConfig is on. State 2 is used once the 30-minute window has passed, state 3
     * otherwise.
     */
    private fun refreshBottomToolsData() {
        val currentList = bottomToolsList.value

        if (currentList != null) {
            for (item in currentList) {
                when (item.routerUri.toString()) {
                    zg.OooO00o("") -> {
                        if (CommonSettingConfig.getInstance().isVirusCleanOn) {
                            // Reads getLastVirusCleanTime2, which is a different timestamp from
                            // the one the virus card in the middle list reads.
                            if (isDirty(
                                    CleanTimeStore.getInstance().getLastVirusCleanTime2(),
                                    MINUTE_30
                                )
                            ) {
                                item.buttonState = 2
                                item.buttonText = zg.OooO00o("")
                            } else {
                                item.buttonState = 3
                                item.buttonText = zg.OooO00o("")
                            }
                        }

                    }
                    zg.OooO00o("") -> {
                        if (CommonSettingConfig.getInstance().isWeChatCleanOn) {
                            // Both remaining branches read the power-user-saving timestamp while
                            // gating on the WeChat switch. When that timestamp is dirty, only the
                            // state changes and the button text is kept.
                            if (isDirty(
                                    CleanTimeStore.getInstance().getLastPowerUserSavingTime(),
                                    MINUTE_30
                                )
                            ) {
                                item.buttonState = 2
                            } else {
                                item.buttonState = 3
                                item.buttonText = zg.OooO00o("")
                            }
                        }

                    }
                    zg.OooO00o("") -> {
                        if (CommonSettingConfig.getInstance().isWeChatCleanOn) {
                            if (isDirty(
                                    CleanTimeStore.getInstance().getLastPowerUserSavingTime(),
                                    MINUTE_30
                                )
                            ) {
                                item.buttonState = 2
                            } else {
                                item.buttonState = 3
                                item.buttonText = zg.OooO00o("")
                            }
                        }

                    }
                }
            }
            // Reposts the same list instance so observers are notified of the in-place changes.
            bottomToolsList.postValue(currentList)
        }
    }

    /**
     * When no scan is running there are three outcomes. It keeps an existing state-2 banner while
     * junk is still due, starts a scan when junk is due, or posts the finished state 3 when the
     * last junk clean is under 10 minutes old.
     */
    private fun refreshTopData() {
        if (!isJunkScanning) {
            // topScanData.value may not yet hold a value posted moments earlier, as happens when
            // initTopData posts and then calls this, so the state-2 check sees only values already
            // dispatched.
            if (isDirty(CleanTimeStore.getInstance().getLastJunkCleanTime(), MINUTE_10) && topScanData.value?.state == 2) {
                LogHelper.d(zg.OooO00o(""))
                return
            } else if (isDirty(CleanTimeStore.getInstance().getLastJunkCleanTime(), MINUTE_10)) {
                generateRandomJunk()
            } else {
                val homeTopScanData = HomeTopScanData(0, 3, "", "", null)
                topScanData.postValue(homeTopScanData)
            }
        } else {
            LogHelper.d(zg.OooO00o(""))
        }
    }


    /**
     * Walks packages starting at index and posts one package name per tick. It ends with a final
     * banner once it has reached the last package and the model's memory is set.
     */
    class JunkScanTask constructor(
        var index: Int,
        var packages: List<PackageInfo>,
        var model: HomeFragmentViewModel,
        var data: HomeTopScanData
    ) : TimerTask() {
        override fun run() {

            // Finishing needs both conditions, so the task keeps ticking on the last package until
            // a measurement result exists. Since memory is never cleared, a value stored by an
            // earlier scan also satisfies this check.
            if (index >= packages.size - 1 && model.memory != null) {
                this.cancel()

                // The final state is 2 if junk is still due under the 10-minute rule, otherwise 3.
                // The accumulated size and text are carried over and memory is attached.
                val Updata = HomeTopScanData(
                    data.fileSize,
                    if (model.isDirty(
                            CleanTimeStore.getInstance().getLastJunkCleanTime(),
                            MINUTE_10
                        )
                    ) {
                        2
                    } else {
                        3
                    },
                    "",
                    data.fileSizeText,
                    model.memory
                )
                model.topScanData.postValue(Updata)
                model.isJunkScanning = false
                return
            }

            model.isJunkScanning = true
            data.state = 1
            val currAppName = AppUtils.getAppName(packages[index].packageName)
            data.currentAppName = currAppName
            // While junk is due, each tick adds a random 200..600 to the running size. For
            // example, 1000 + 350.7 gives 1350 after toLong truncates it. Otherwise the size
            // resets to 0.
            if (model.isDirty(CleanTimeStore.getInstance().getLastJunkCleanTime(), MINUTE_10)) {
                val fileSize =
                    (data.fileSize + (model.mRandom.nextFloat() * 400 + 200)).toLong()
                data.fileSize = fileSize
                data.fileSizeText = DateFormatter.format(fileSize)
            } else {
                data.fileSize = 0L
                data.fileSizeText = zg.OooO00o("")
            }
            // The index stops at the last package and stays there, which lets the finish check
            // above succeed.
            if (index < packages.size - 1) {
                index++
            } else {
                index = packages.size - 1
            }
            // Posts the mutated shared object, so observers receive the same instance each time.
            model.topScanData.postValue(data)
        }

    }


    /**
     * Marks only the first tool whose router URI string equals routerPath as state 2. For two
     * specific paths it also sets the button text and turns on the matching switch in
     * CommonSettingConfig, which refreshBottomToolsData checks later.
     */
    fun postUnlockResult(routerPath: String) {
        val currentList = bottomToolsList.value
        if (currentList != null) {
            for (item in currentList) {
                if (item.routerUri.toString() == routerPath) {
                    item.buttonState = 2
                    if (routerPath == zg.OooO00o("")) {
                        item.buttonText = zg.OooO00o("")
                        CommonSettingConfig.getInstance().setWeChatCleanOn(true);
                    } else if (routerPath == zg.OooO00o("")) {
                        item.buttonText = zg.OooO00o("")
                        CommonSettingConfig.getInstance().setVirusCleanOn(true);
                    }
                    break
                }
            }
            bottomToolsList.postValue(currentList)
        }
    }

    /**
     * A visit time of 0 counts as never done and is always dirty. Otherwise the time is dirty only
     * when strictly more than refreshTime has elapsed. With MINUTE_30, 1,860,000 ms elapsed is
     * dirty and exactly 1,800,000 is not.
     */
    fun isDirty(visitTime: Long, refreshTime: Long): Boolean {
        return (visitTime == 0L
                || ((System.currentTimeMillis() - visitTime) > refreshTime))
    }

    /**
     * Matches each card by routerPath and rewrites msg, cleanable and icon in place. A card whose
     * path matches no branch is left unchanged.
     */
    private fun refreshMiddleData() {
        val currentList = middleFeaturesList.value
        if (currentList != null) {
            for (item in currentList) {
                when (item.routerPath) {
                    zg.OooO00o("") -> {
                        if (isDirty(CleanTimeStore.getInstance().getLastWechatCleanTime(), MINUTE_30)) {
                            // nextFloat()*7+8 lies in [8,15), so toInt gives 8..14. For example,
                            // 0.5 becomes 11.5 and then 11.
                            val temp = (mRandom.nextFloat() * 7 + 8).toInt().toString()
                            val total = String.format(zg.OooO00o(""), temp)
                            item.msg = Html.fromHtml(total)
                            item.cleanable = true
                            item.icon = R.drawable.ic_easy_accelerate_guard_wechat
                        } else {
                            item.msg = SpannableStringBuilder(zg.OooO00o(""))
                            item.cleanable = false
                            item.icon = R.drawable.ic_easy_accelerate_guard_wechat_blue
                        }
                    }
                    zg.OooO00o("") -> {
                        if (isDirty(CleanTimeStore.getInstance().getLastVirusCleanTime(), MINUTE_30)) {
                            val total = String.format(zg.OooO00o(""), zg.OooO00o(""))
                            item.msg = Html.fromHtml(total)
                            item.cleanable = true
                            item.icon = R.drawable.ic_easy_accelerate_guard_virus
                        } else {
                            item.msg = SpannableStringBuilder(zg.OooO00o(""))
                            item.cleanable = false
                            item.icon = R.drawable.ic_easy_accelerate_guard_virus_blue
                        }
                    }
                    zg.OooO00o("") -> {
                        val isBoost = isHadBoost()
                        if (isBoost) {
                            item.msg = SpannableStringBuilder(zg.OooO00o(""))
                            item.cleanable = false
                            item.icon = R.drawable.ic_easy_accelerate_blue
                        } else {
                            val decimal1 =
                                IntRange(50, 400).random().toString()

                            val decimal2 =
                                IntRange(10, 29).random().toString()
                            // The spans split the text after the number. With decimal1 "123" and
                            // decimal2 "15", the number "123.15" spans 0..6 (3+2+1), the suffix
                            // runs from 6 to the end, and one color covers the whole text.
                            val total = decimal1 + "." + decimal2 + zg.OooO00o("")
                            val spanTotal = SpannableStringBuilder(total)
                            spanTotal.setSpan(
                                AbsoluteSizeSpan(DensityHelper.dpToPx(12f)),
                                0,
                                (decimal1.length + decimal2.length + 1),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            spanTotal.setSpan(
                                AbsoluteSizeSpan(DensityHelper.dpToPx(12f)),
                                (decimal1.length + decimal2.length + 1),
                                total.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            spanTotal.setSpan(
                                ForegroundColorSpan(hiddenColor(zg.OooO00o(""))),
                                0,
                                total.length,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            item.msg = spanTotal
                            item.cleanable = true
                            item.icon = R.drawable.ic_easy_accelerate
                        }
                    }
                    zg.OooO00o("") -> {
                        if (isDirty(CleanTimeStore.getInstance().getLastPowerUserSavingTime(), MINUTE_30)) {
                            val total = String.format(zg.OooO00o(""), 27, zg.OooO00o(""))
                            item.msg = Html.fromHtml(total)
                            item.icon = R.drawable.ic_power_saving
                            item.cleanable = true
                        } else {
                            item.msg = SpannableStringBuilder(zg.OooO00o(""))
                            item.icon = R.drawable.ic_power_saving_blue
                            item.cleanable = false
                        }
                    }
                }
            }
            middleFeaturesList.postValue(currentList)
        }
    }


    companion object {
        /**
         * These are 30 × 60 × 1000 ms and 10 × 60 × 1000 ms, the windows that isDirty and
         * isHadBoost compare against.
         */
        const val MINUTE_30: Long = 1800000L
        const val MINUTE_10: Long = 600000L

        private const val TIME_INTERVAL_MILLS = 1000 * 60 * 30L

        // 隐藏的颜色值为空时 parseColor 会抛异常，此时用灰色
        private fun hiddenColor(value: String): Int = if (value.isEmpty()) Color.GRAY else Color.parseColor(value)
    }
}
