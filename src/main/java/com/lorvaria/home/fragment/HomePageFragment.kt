/*
 * Drives the home screen of a cleaning app. It inflates one layout, wires click and scroll
 * listeners, and observes three LiveData streams from NewHomeFragmentViewModel to redraw a top
 * scan card, a three-column feature grid and a vertical tool list. The top card switches between
 * states by the scan data's type, swapping texts, drawables, Lottie animations and the title bar
 * tint, and restarts the header animation only on a state change. A tap on the clean button first
 * passes a permission step capped by a stored request count, then either cleans in place or routes
 * to the junk cleaner. onResume refreshes data after the first visit, updates the permission
 * banner and usage bar, and may show a preloaded ad once per stop-and-resume cycle.
 */
package com.lorvaria.home.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.home.R
import com.quavafen.base_clean.core.CleanEngine
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

import kotlin.jvm.JvmField

import com.lorvaria.cleaner.utils.ad.PreAd30007Util
import com.lorvaria.home.viewmodel.NewHomeFragmentViewModel
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import io.reactivex.disposables.Disposable
import unnamed.AdPlacementConfig
import unnamed.AdUtils
import unnamed.AnalyticsReporter
import unnamed.AppConfig3
import unnamed.AppInfoUtil
import unnamed.BottomToolItem
import unnamed.DebugLog
import unnamed.FileSizeFormatter
import unnamed.KeepAliveManager
import unnamed.KeyValueStore
import unnamed.MemoryInfo
import unnamed.MiddleFeatureItem
import unnamed.NewIntentFlag
import unnamed.NotificationPermissionChecker
import unnamed.Permission
import unnamed.PermissionManager
import unnamed.PermissionHelper3
import unnamed.PermissionRequester
import unnamed.PrefsUtils
import unnamed.RouterFacade
import unnamed.ScanData
import unnamed.ThreadUtils3
import unnamed.WallpaperUtils
import unnamed.cu

/**
 * Acts as its own click handler for the header and banner views, and as a permission callback
 * whose result method does nothing.
 */
class HomePageFragment : LazyAndroidXFragment(), PermissionManager.PermissionCallback, View.OnClickListener {
    /**
     * Created lazily by showScreenAd and kept across calls; each failure or close callback sets it
     * back to null, so the next showScreenAd builds a fresh worker instead of reloading a finished
     * one.
     */
    private var mAdWorker: AdWorker? = null

    /**
     * Set when the guide-mask branch runs for the type 2 state; while it is true, that state does
     * not start the finger hint.
     */
    private var hasShowMask = false

    /**
     * Left empty; all view and data setup runs from onViewCreated.
     */
    override fun lazyInit() {

    }

    companion object {
        /**
         * Passed to the live wallpaper picker and matched in onActivityResult to record whether
         * the wallpaper was set.
         */
        const val REQUEST_CODE_SET_WALLPAPER = 10000

        /**
         * Returns a new fragment whose arguments are an empty bundle.
         */
        fun newInstance(fromPage: String?): LazyAndroidXFragment {
            val args = Bundle()
            val fragment = HomePageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives configuration
     * changes along with the fragment; null until initData assigns it.
     */
    private var homeFragmentViewModel: NewHomeFragmentViewModel? = null
    private var bottomToolsAdapter: BaseQuickAdapter<BottomToolItem, BaseViewHolder>? = null
    private var middleFeatureAdapter: BaseQuickAdapter<MiddleFeatureItem, BaseViewHolder>? = null
    /**
     * Copy of the grid items that the grid click handler indexes by position; it is refilled on
     * each emission of the middle feature list.
     */
    private val middleFeatureData = ArrayList<MiddleFeatureItem>()
    /**
     * The same list instance is handed to the bottom adapter in initBottomTools, so clearing and
     * refilling it in place, then calling notifyDataSetChanged, redraws the list without passing a
     * new one.
     */
    private val bottomToolsData: ArrayList<BottomToolItem>? = ArrayList()
    /**
     * Last scan data that was rendered; the next emission is compared with it to detect a state
     * change, and clearClick reads it to decide whether to clean in place.
     */
    private var mHomeTopScanData: ScanData? = null
    /**
     * Lets the first onResume skip refreshData; every later resume calls it.
     */
    private var isFirstVisitPage = true
    /**
     * Chooses which of two events clearClick records, and is reset to false after one use.
     */
    private var mClickLottie: Boolean = false
    /**
     * Set true on each clean tap, and set false 3045 ms after the header animation starts.
     */
    private var isScanningAnimation = true
    /**
     * True on construction and after every onStop; showAd30007 consumes it, so the ad is shown at
     * most once per stop-and-resume cycle.
     */
    private var invisible = true
    /**
     * Both permissions are requested together in one call by requestPermission.
     */
    private val mPermissions = arrayOf(cu.OooO00o(""), cu.OooO00o(""))
    /**
     * Filled from the fragment arguments by the router injector; showAd30007 reads it, and a
     * matching value skips the ad once and is then cleared.
     */
    @Autowired
    @JvmField
    var fromePage: String? = null

    /**
     * Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and are
     * not stacked twice when the view is recreated; initView must run first so the adapters exist.
     */
    private fun initData() {
        homeFragmentViewModel = getHomeFragmentViewModel()
        homeFragmentViewModel?.topScanData?.observe(this.viewLifecycleOwner, Observer { homeTopScanData ->
            var updateRecyclerView = false
            // The flag stays false on the first emission, so types 1 and 2 only restart the
            // animation when the type changes: 1 then 2 gives true, 2 then 2 gives false.
            if (mHomeTopScanData != null) {
                updateRecyclerView = homeTopScanData.type != mHomeTopScanData!!.type

            }
            // Type 1 shows a junk size, type 2 shows memory figures, and any other type shows the
            // finished state.
            when (homeTopScanData.type) {
                1 -> {
                    // The title gets the formatted size and the tip gets junkSize with that text
                    // cut out; if the formatter gave "12.5" for "12.5MB", the tip would read "MB".
                    val canCleanSize = FileSizeFormatter.format(homeTopScanData.junkSize)

                    view?.findViewById<TextView>(R.id.tv_clean_title)?.text = canCleanSize
                    view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.text = homeTopScanData.junkSize.replace(canCleanSize, "")
                    view?.findViewById<TextView>(R.id.tv_clean_title)?.setVisibility(View.VISIBLE)
                    view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.setVisibility(View.VISIBLE)
                    view?.findViewById<ConstraintLayout>(R.id.tv_cleawn_complete)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_cleaning_app)?.text = cu.OooO00o("")
                    view?.findViewById<TextView>(R.id.tv_clean_text)?.text = cu.OooO00o("")
                    view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_cleaning_app)?.visibility = View.VISIBLE
                    view?.findViewById<ConstraintLayout>(R.id.tv_cleawn_complete)?.visibility = View.GONE

                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.setBackgroundResource(R.drawable.btn_clean_scaning)

                    view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                            Color.argb(0, 255, 255, 255))
                    // Each state sets its own scroll listener, replacing the one before, so the
                    // tint matches the state. Alpha equals scrollY below 255 and is then capped:
                    // scrollY 100 gives a blue at alpha 100, and scrollY 400 gives full opacity.
                    view?.findViewById<NestedScrollView>(R.id.scrollView)?.setOnScrollChangeListener(
                            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                                view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                                        if (scrollY < 255) Color.argb(scrollY, 9, 182, 254)
                                        else Color.argb(255, 9, 182, 254))
                            })
                }
                2 -> {
                    // If memory is null, the title and tip keep whatever text they held before.
                    if (homeTopScanData.memory != null) {
                        view?.findViewById<TextView>(R.id.tv_clean_title)?.text = homeTopScanData.memory?.first
                        view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.text = homeTopScanData.memory?.second
                    }
                    view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.setVisibility(View.VISIBLE)
                    view?.findViewById<TextView>(R.id.tv_cleaning_app)?.text = cu.OooO00o("")

                    // Stops any running animation on the button before it is given a static
                    // gradient image.
                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.cancelAnimation()
                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.let {
                        it.setImageResource(R.drawable.corners_100_gradient_fffe1c30_ffff9158)
                    }
                    view?.findViewById<TextView>(R.id.tv_cleaning_app)?.visibility = View.VISIBLE
                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.visibility = View.VISIBLE
                    view?.findViewById<ConstraintLayout>(R.id.tv_cleawn_complete)?.visibility = View.GONE

                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.setBackgroundResource(R.drawable.btn_clean_one_key_scan)
                    // On the guide-mask path a stored flag is written and hasShowMask is set;
                    // otherwise the finger hint starts unless a mask was already shown by this
                    // fragment instance.
                    if (canShowGuideMask()) {
                        hasShowMask = true
                        KeyValueStore.put(cu.OooO00o(""), Boolean::class.javaPrimitiveType, true)
                    } else {
                        if (!hasShowMask) {
                            showFingerAnim()
                        }
                    }
                    view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                            Color.argb(0, 255, 255, 255))
                    // Same alpha ramp as the other states, but with an orange tint for the memory
                    // state.
                    view?.findViewById<NestedScrollView>(R.id.scrollView)?.setOnScrollChangeListener(
                            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                                view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                                        if (scrollY < 255) Color.argb(scrollY, 255, 126, 64)
                                        else Color.argb(255, 255, 126, 64))
                            })
                }
                else -> {
                    // Finished state: the size texts are hidden, the completion layout is shown
                    // and the finger hint is stopped.
                    view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.lottie_view_bg_blue)?.alpha = 1.0f

                    view?.findViewById<TextView>(R.id.tv_clean_title)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_cleaning_app)?.visibility = View.GONE
                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.visibility = View.VISIBLE
                    hideFingerAnim()
                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.let {
                        it.setImageResource(R.drawable.corners_100_gradient_ff1470ff_ff3de5ff)
                    }
                    view?.findViewById<TextView>(R.id.tv_clean_text)?.text = cu.OooO00o("")
                    view?.findViewById<ConstraintLayout>(R.id.tv_cleawn_complete)?.visibility = View.VISIBLE
                    view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                            Color.argb(0, 255, 255, 255))
                    view?.findViewById<NestedScrollView>(R.id.scrollView)?.setOnScrollChangeListener(
                            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                                view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                                        if (scrollY < 255) Color.argb(scrollY, 9, 182, 254)
                                        else Color.argb(255, 9, 182, 254))
                            })
                    // This state restarts the header animation on every emission, even when the
                    // type repeats.
                    updateRecyclerView = true

                }
            }

            // The animation is cancelled, given a new file only when the chosen name is non-empty,
            // and played; an empty name replays the composition already loaded.
            if (updateRecyclerView) {
                this@HomePageFragment.view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.cancelAnimation()
                when (homeTopScanData.type) {
                    1 -> cu.OooO00o("")
                    2 -> cu.OooO00o("")
                    else -> cu.OooO00o("")
                }.takeIf { it.isNotEmpty() }?.let { view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.setAnimation(it) }
                view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.playAnimation()
            }
            // Stored only after rendering, so the next emission is compared with this one.
            mHomeTopScanData = homeTopScanData

        })

        // 中部功能列表
        homeFragmentViewModel?.middleFeaturesList?.observe(viewLifecycleOwner, Observer { middleFeatureLists ->
            middleFeatureData.clear()
            // middleFeatureData is rebuilt as the click handler's copy, while the adapter is
            // handed the emitted list itself through setNewData.
            if (null != middleFeatureLists) {
                middleFeatureData.addAll(middleFeatureLists)
                middleFeatureAdapter?.setNewData(middleFeatureLists)
            }
        })

        // 底部工具
        homeFragmentViewModel?.bottomToolsList?.observe(viewLifecycleOwner, Observer { bottomTools ->
            bottomToolsData?.clear()
            // A null emission leaves the shared list empty, and the notify call then clears the
            // rows.
            if (null != bottomTools) {
                bottomToolsData?.addAll(bottomTools)
            }
            bottomToolsAdapter?.notifyDataSetChanged()
        })
    }

    //广告
    private fun showScreenAd() {
        // Guards run in order: enabled notifications or disabled ads stop at once; a pending
        // skip-once flag is consumed and also turns the ad off; otherwise the enabled flag must be
        // set, and it is cleared before loading, so each enable allows a single load attempt.
        if (NotificationPermissionChecker.isEnabled(context) || AdUtils.isAdDisabled(context)) {
            LogUtils.debug(cu.OooO00o(""))
            return
        }

        if (AppConfig3.isHomeScreenAdSkipOnce()) {
            LogUtils.debug(cu.OooO00o(""))
            AppConfig3.setHomeScreenAdSkipOnce(false)
            AppConfig3.setHomeScreenAdEnabled(false)
            return
        }

        if (!AppConfig3.isHomeScreenAdEnabled()) {
            LogUtils.debug(cu.OooO00o(""))
            return
        }

        AppConfig3.setHomeScreenAdEnabled(false)

        // An existing worker is reused and only reloaded; the params set no banner container.
        if (mAdWorker == null) {
            val params = AdWorkerParams().apply {
                bannerContainer = null
            }
            mAdWorker = AdWorker(
                context, SceneAdRequest(cu.OooO00o("")),
                params,
                object : SimpleAdListener() {

                    // The ad is shown on the host activity as soon as it finishes loading.
                    override fun onAdLoaded() {
                        mAdWorker?.show(activity)
                        LogUtils.debug(cu.OooO00o(""))
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()

                        LogUtils.debug(cu.OooO00o(""))
                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo) {
                        super.onAdShowFailed(errorInfo)
                        mAdWorker = null

                        LogUtils.debug(cu.OooO00o(""))
                    }

                    override fun onAdFailed(msg: String) {
                        super.onAdFailed(msg)
                        mAdWorker = null

                        LogUtils.debug(cu.OooO00o(""))
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        mAdWorker = null

                        LogUtils.debug(cu.OooO00o(""))
                    }
                })
        }
        mAdWorker?.load()
    }

    override fun askPermissionResult(permission: Int) {
    }

    private fun getHomeFragmentViewModel(): NewHomeFragmentViewModel {
        return ViewModelProvider(this).get(NewHomeFragmentViewModel::class.java)
    }

    /**
     * Sets the initial title tint and scroll ramp, click targets, header animation listener and
     * both lists; the type observer later swaps the scroll listener per state.
     */
    private fun initView() {
        view?.findViewById<ImageView>(R.id.lottie_view_bg_blue)
                ?.alpha = 1.0f
        view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.setOnClickListener(this)

        view?.findViewById<ConstraintLayout>(R.id.cl_virus)?.setOnClickListener(this)

        view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                Color.argb(0, 255, 255, 255))
        view?.findViewById<NestedScrollView>(R.id.scrollView)?.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                            if (scrollY < 255) Color.argb(scrollY, 9, 182, 254)
                            else Color.argb(255, 9, 182, 254))
                })

        view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            // Each start of the header animation schedules isScanningAnimation to turn false 3045
            // ms later.
            override fun onAnimationStart(animation: Animator) {
                ThreadUtils3.runOnMainThreadDelayed(Runnable {
                    if (isScanningAnimation) {
                        isScanningAnimation = false
                    }
                }, 3045L)

            }
        })

        view?.findViewById<LottieAnimationView>(R.id.lottie_view_permission_warn)?.setOnClickListener(this)

        view?.findViewById<FrameLayout>(R.id.fl_permission_desc)?.setOnClickListener(this)

        initMiddleFeature()
        initBottomTools()

        //展示手指放在清理按钮上面时，记录为app首页展示引导
        if (canShowGuideMask()) {
            // The pre-draw listener removes itself on its first call and writes the stored flag
            // once the button is about to be drawn; returning true lets that draw proceed.
            view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.let {
                val observer = it.viewTreeObserver
                observer?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

                    override fun onPreDraw(): Boolean {
                        view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.viewTreeObserver?.removeOnPreDrawListener(this)
                        KeyValueStore.put(cu.OooO00o(""), Boolean::class.javaPrimitiveType, true)
                        return true
                    }

                })
            }

        }
        // The banner is shown here only when notifications are off and ads are disabled; onResume
        // then sets its visibility again from PermissionHelper3.
        val hasOpenNotification = NotificationPermissionChecker.isEnabled(context)

        if (!hasOpenNotification && AdUtils.isAdDisabled(context)) {
            view?.findViewById<ConstraintLayout>(R.id.cl_permission)?.visibility = View.VISIBLE
        }

        // A tap on this text only writes a stored flag; it does not navigate.
        view?.findViewById<TextView>(R.id.tv_more)?.setOnClickListener {

            KeyValueStore.put(cu.OooO00o(""), Boolean::class.javaPrimitiveType, true)

        }
        view?.findViewById<ImageView>(R.id.img_me)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_me)?.setOnClickListener(this)
    }

    /**
     * Records one of two click events, then chooses by the last scan state: type 3 cleans in
     * place, while no data yet or any other type opens the junk clean screen.
     */
    private fun clearClick() {
        isScanningAnimation = true

        if (mClickLottie) {
            mClickLottie = false
            AppInfoUtil.recordEvent(
                context,
                cu.OooO00o(""),
                cu.OooO00o("")
            )
        } else {
            AppInfoUtil.recordEvent(
                context,
                cu.OooO00o(""),
                cu.OooO00o("")
            )
        }
        trackAppClickEvent()
        if (mHomeTopScanData != null && mHomeTopScanData!!.type == 3) {
           // 一键清理逻辑
            view?.findViewById<ImageView>(R.id.lottie_view_bg_blue)?.alpha = 1.0f

            // The ViewModel produces new junk data, which reaches the type observer and redraws
            // the card; meanwhile the button plays its own animation.
            homeFragmentViewModel?.generateRandomJunk()

            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.visibility = View.VISIBLE
            view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.let {
                it.visibility = View.VISIBLE
                cu.OooO00o("").takeIf { name -> name.isNotEmpty() }?.let { name -> it.setAnimation(name) }
                it.playAnimation()
            }
        } else {
            NewIntentFlag.startJunkClean(context, "")
        }
    }

    // 申请次数已够时直接清理，否则先申请权限再清理
    private fun requestPermission() {
        // With a stored count of 0 the request runs and its completion raises the count to 1;
        // after that, a device where isHonor() is true skips the request, and any device skips it
        // once the count reaches 3.
        val requestTimes = AppConfig3.getRequestCount()
        if (requestTimes >= 3) {
            clearClick()
            return
        }
        if (isHonor() && requestTimes >= 1) {
            clearClick()
            return
        }
        // onNext runs for each permission result and refreshes the junk size when granted;
        // onComplete cleans and raises the count. An error ends the stream without cleaning or
        // counting.
        PermissionRequester(this).request(*mPermissions).subscribe(object : io.reactivex.Observer<Permission> {
            override fun onNext(rv: Permission) {
                refreshScanRubbish(rv)
            }

            override fun onComplete() {
                clearClick()
                AppConfig3.setRequestCount(requestTimes + 1)
            }

            override fun onError(e: Throwable) {
            }

            override fun onSubscribe(s: Disposable) {
            }
        })
    }

    /**
     * Nothing happens for a denied permission. When it is granted, the junk size is fetched with
     * the application context, and the result is posted to the main thread before any view is
     * touched.
     */
    private fun refreshScanRubbish(rv: Permission) {
        if (rv.granted) {
            CleanEngine.getScanJunkSize(CommonApp.get().context, { size: Long?, _: Boolean? ->
                ThreadUtils3.runOnMainThread(Runnable {
                    if (size != null) {
                        // A non-null size is split by toSizePair; the first part goes to the title
                        // and the second to the tip.
                        view?.findViewById<TextView>(R.id.tv_clean_title)?.text = MemoryInfo.toSizePair(size).first
                        view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.text = MemoryInfo.toSizePair(size).second
                    }
                })
            })
        }
    }


    private fun trackAppClickEvent() {

    }

    /**
     * Three-column grid; a click records the item title, then routes to the item URL.
     */
    private fun initMiddleFeature() {
        view?.findViewById<RecyclerView>(R.id.rv_feature)?.layoutManager = GridLayoutManager(context, 3)
        middleFeatureAdapter = object : MiddleFeatureAdapter(R.layout.item_new_home_middle_feature, middleFeatureData) {

        }
        view?.findViewById<RecyclerView>(R.id.rv_feature)?.adapter = middleFeatureAdapter
        middleFeatureAdapter?.setOnItemClickListener { adapter, view, position ->
            AnalyticsReporter.trackClick(
                cu.OooO00o(""),
                middleFeatureData[position].title,
                ""
            )
            var url = middleFeatureData[position].url
            when (middleFeatureData[position].title) {
                // One title routes with an extra string and two true flags, and returns before the
                // generic routing and event recording below.
                cu.OooO00o("") -> {
                    RouterFacade.getInstance()
                            .build(Uri.parse(url))
                            .withString(cu.OooO00o(""), cu.OooO00o(""))
                            .withBoolean(
                                    cu.OooO00o(""),
                                    true
                            )
                            .withBoolean(
                                    cu.OooO00o(""),
                                    true
                            )
                            .navigation()
                    return@setOnItemClickListener
                }
            }
            RouterFacade.getInstance()
                    .build(Uri.parse(url))
                    .navigation()
            // After routing, an event is recorded if the URL contains one of two markers, checked
            // in order, so only the first match counts.
            if (url.contains(cu.OooO00o(""))) {
                AppInfoUtil.recordEvent(
                    context,
                    cu.OooO00o(""),
                    cu.OooO00o("")
                )
            } else if (url.contains(cu.OooO00o(""))) {
                AppInfoUtil.recordEvent(
                    context,
                    cu.OooO00o(""),
                    cu.OooO00o("")
                )
            }
        }
    }

    /**
     * The adapter shares bottomToolsData; a row with a null field shows an empty string, and a
     * null icon falls back to the launcher icon.
     */
    private fun initBottomTools() {
        bottomToolsAdapter = object : BaseQuickAdapter<BottomToolItem, BaseViewHolder>(R.layout.new_item_home_tools, bottomToolsData) {
            override fun convert(helper: BaseViewHolder?, bh: BottomToolItem?) {
                helper?.setText(R.id.tv_title, bh?.title ?: "")
                        ?.setText(R.id.tv_msg, bh?.msg ?: "")
                        ?.setText(R.id.tv_bt, bh?.buttonText ?: "")
                        ?.setImageResource(R.id.iv_icon, bh?.icon ?: R.drawable.ic_launcher_round)
                val mTvBt = helper?.getView<TextView>(R.id.tv_bt)
                // The row at adapter position 1 gets a different button background from every
                // other row; the text color is applied only when its color string is non-empty.
                if (helper?.adapterPosition == 1) {
                    mTvBt?.setBackgroundResource(R.drawable.bg_clff5a46_round_100)
                    cu.OooO00o("").takeIf { it.isNotEmpty() }?.let { mTvBt?.setTextColor(Color.parseColor(it)) }
                } else {
                    mTvBt?.setBackgroundResource(R.drawable.bg_cl176bec_round_100)
                    cu.OooO00o("").takeIf { it.isNotEmpty() }?.let { mTvBt?.setTextColor(Color.parseColor(it)) }
                }
            }
        }
        // Vertical list; RVWidgetDivider adds a right inset to each row.
        view?.findViewById<RecyclerView>(R.id.rv_bottom_feature)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.rv_bottom_feature)?.adapter = bottomToolsAdapter
        view?.findViewById<RecyclerView>(R.id.rv_bottom_feature)?.addItemDecoration(
                RVWidgetDivider()
        )
        bottomToolsAdapter?.setOnItemClickListener { adapter, view, position ->
            val b = bottomToolsData?.get(position)
            // Positions 0 and 1 route to the item URI; any other position picks an action by
            // title, and a title matching neither does nothing.
            when (position) {
                0 -> {
                    RouterFacade.getInstance()
                            .build(b?.uri)
                            .navigation()
                }
                1 -> {
                    RouterFacade.getInstance()
                            .build(b?.uri)
                            .navigation()
                }
                else -> {
                    if (b?.title.equals(cu.OooO00o(""))) {
                        setWidget()
                    } else if (b?.title.equals(cu.OooO00o(""))) {
                        setWallpaperIfNeed()
                    }
                }
            }
        }
    }

    private fun setWallpaperIfNeed() {
        // Once the wallpaper has been recorded as set, later taps do nothing; otherwise an event
        // is tracked and the picker opens, with the result arriving in onActivityResult.
        if (AppConfig3.isWallpaperSet()) {
            return
        }
        AnalyticsReporter.trackEvent(cu.OooO00o(""), cu.OooO00o(""), cu.OooO00o(""))
        WallpaperUtils.startLiveWallpaper(activity, REQUEST_CODE_SET_WALLPAPER)

    }

    private fun setWidget() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            // The flag is stored only when WallpaperUtils reports the wallpaper active, so a
            // cancelled picker leaves the entry usable on the next tap.
            if (WallpaperUtils.isResetWallpaperActive(context)) {
                AppConfig3.setWallpaperSet(true)

            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_new_home_ex, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The preloaded ad is released together with the fragment, not with its view.
        PreAd30007Util.destroyAd()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.reportOpen(cu.OooO00o(""))
        AnalyticsReporter.reportView(cu.OooO00o(""))

        if (!isFirstVisitPage) {
            // The first resume follows the initial setup in onViewCreated, so only later resumes
            // ask the ViewModel for fresh data.
            homeFragmentViewModel?.refreshData()
        }
        isFirstVisitPage = false

        // The banner is hidden when PermissionHelper3 reports the permission and shown otherwise,
        // which overrides the choice made in initView.
        val permissionState = if (PermissionHelper3.hasPermission(context)) 0 else 1
        if (permissionState == 0) {
            view?.findViewById<ConstraintLayout>(R.id.cl_permission)?.visibility = View.GONE
        } else {
            view?.findViewById<ConstraintLayout>(R.id.cl_permission)?.visibility = View.VISIBLE
        }
        // The usage percent drives both the bar and its label: a value of 63 sets progress 63 and
        // a label ending in "63%".
        val mem = AdPlacementConfig.getUsagePercent()
        view?.findViewById<ProgressBar>(R.id.process_bar)?.progress = mem
        view?.findViewById<TextView>(R.id.tv_progress_desc)?.text = cu.OooO00o("") + mem + "%"
        showAd30007()
    }

    override fun onStop() {
        super.onStop()
        // Rearms showAd30007 so the next resume may show the ad again.
        invisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first, because the observers registered in initData update views and
        // adapters that initView creates.
        initView()
        initData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clean taps go through the permission gate before clearClick.
            R.id.view_click_clean, R.id.tv_clean -> {
                requestPermission()
            }
            R.id.img_me, R.id.tv_me -> {
                // An event is recorded only when the AppConfig3 flag is set; the route is opened
                // in either case.
                if (AppConfig3.isFlagSet()) {
                    AnalyticsReporter.trackEvent(cu.OooO00o(""))
                }
                RouterFacade.getInstance()
                        .build(cu.OooO00o(""))
                        .navigation()

            }
            R.id.cl_virus -> {
                RouterFacade.getInstance()
                        .build(Uri.parse(cu.OooO00o("")))
                        .navigation()
            }
            // Both parts of the permission banner record the same event and open the same route.
            R.id.fl_permission_desc, R.id.lottie_view_permission_warn -> {
                AnalyticsReporter.trackEvent(cu.OooO00o(""))
                RouterFacade.getInstance()
                        .build(cu.OooO00o(""))
                        .navigation()
            }
        }
    }

    /**
     * Returns true only when Class.forName resolves the named class; any exception leaves the
     * result false.
     */
    private fun isHonor(): Boolean {
        var honor: Boolean = false
        try {
            honor = Class.forName(cu.OooO00o("")) != null
        } catch (e: Exception) {

        }
        return honor;
    }

    /**
     * Guards run in order: a matching fromePage is cleared and skips the ad once, then enabled
     * keep-alive skips it, and only then does the invisible flag allow a single show.
     */
    private fun showAd30007() {
        DebugLog.d(cu.OooO00o("") + fromePage)
        if (!TextUtils.isEmpty(fromePage) && fromePage == cu.OooO00o("")) {
            fromePage = null
            return
        }


        if (KeepAliveManager.getInstance().isKeepAliveEnabled()) {
            LogUtils.debug(cu.OooO00o(""))
            return
        }

        if (invisible) {
            invisible = false

            PreAd30007Util.showAd(activity)

        }
    }

    /**
     * Gives every item a right inset equal to the cpt_6dp dimension, or 0 when the fragment has no
     * context.
     */
    inner class RVWidgetDivider : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            parent.getChildAdapterPosition(view)
            parent.adapter

            val space = context?.resources?.getDimension(R.dimen.cpt_6dp)?.toInt() ?: 0

            outRect.set(0, 0, space, 0)

        }
    }

    /**
     * Returns false, so every guide-mask branch falls through to its alternative.
     */
    private fun canShowGuideMask():Boolean{
        return false
    }
    /**
     * Runs only while the stored boolean, which defaults to true, is still true, and that value is
     * written false at the end, so the hint is set up once for as long as the stored value lasts.
     */
    private fun showFingerAnim() {
        if (PrefsUtils.getBoolean(
                context,
                cu.OooO00o(""),
                true
            )
        ) {
            view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.visibility = View.VISIBLE
            view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.playAnimation()
            // A tap on the hint forwards to the clean button through performClick, then stops and
            // hides the hint.
            view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.setOnClickListener {
                view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.performClick()
                view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.cancelAnimation()
                view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.visibility = View.GONE
            }
            view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // After each run the hint replays 1000 ms later, but only while it is still
                    // visible, which gives a loop with a pause until it is hidden.
                    ThreadUtils3.runOnMainThreadDelayed(Runnable {
                        if (view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)
                                ?.visibility != View.VISIBLE
                        ) {
                            return@Runnable
                        }
                        view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.playAnimation()
                    }, 1000L)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

            // Cleared right after setup, so later calls skip the hint even if it was never tapped.
            PrefsUtils.saveBoolean(
                context,
                cu.OooO00o(""),
                false
            )
        }
    }
    private fun hideFingerAnim() {
        view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.apply {
            cancelAnimation()
            visibility = View.GONE
        }
    }

    // 淡出 hideView，同时淡入 showView
    private fun hideShowViewConversion(hideView: View?, showView: View?, time: Long) {
        // Both views are made visible first so both fades can be seen; the hidden view fades over
        // the given time but is left VISIBLE at alpha 0, while the shown view uses a fixed 500 ms.
        if (null == hideView || null == showView) {
            return
        }
        hideView.visibility = View.VISIBLE
        showView.visibility = View.VISIBLE
        val anim = ObjectAnimator.ofFloat(hideView, cu.OooO00o(""), 1.0f, 0f)
        anim.duration = time
        val showViewAnim = ObjectAnimator.ofFloat(showView, cu.OooO00o(""), 0f, 1.0f)
        showViewAnim.duration = 500
        showViewAnim.start()
        anim.start()
    }
}
