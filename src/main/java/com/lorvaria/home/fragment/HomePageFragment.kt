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
import com.lorvaria.home.viewmodel.HomePageViewModel
import com.quavafen.base_clean.core.CleanEngine
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

import kotlin.jvm.JvmField

import unnamed.a60
import unnamed.ah0
import unnamed.at
import unnamed.b80
import unnamed.bh0
import unnamed.c73
import unnamed.cu
import unnamed.dh0
import unnamed.g
import unnamed.hr
import unnamed.i43
import unnamed.ib0
import unnamed.l50
import unnamed.nu1
import unnamed.o30
import unnamed.qr
import unnamed.rr
import unnamed.rv1
import unnamed.s73
import unnamed.sr
import unnamed.sv1
import unnamed.ts
import unnamed.u02
import unnamed.vb0
import unnamed.vr
import unnamed.wq
import unnamed.xz2
import unnamed.y33
import unnamed.za0

class HomePageFragment : LazyAndroidXFragment(), b80.OooO0O0, View.OnClickListener {
    private var mAdWorker: AdWorker? = null

    private var hasShowMask = false

    override fun lazyInit() {

    }

    companion object {
        const val REQUEST_CODE_SET_WALLPAPER = 10000

        fun newInstance(fromPage: String?): LazyAndroidXFragment {
            val args = Bundle()
            val fragment = HomePageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var homeFragmentViewModel: HomePageViewModel? = null
    private var bottomToolsAdapter: BaseQuickAdapter<bh0, BaseViewHolder>? = null
    private var middleFeatureAdapter: BaseQuickAdapter<ah0, BaseViewHolder>? = null
    private val middleFeatureData = ArrayList<ah0>()
    private val bottomToolsData: ArrayList<bh0>? = ArrayList()
    private var mHomeTopScanData: dh0? = null
    private var isFirstVisitPage = true
    private var mClickLottie: Boolean = false
    private var isScanningAnimation = true
    private var invisible = true
    private val mPermissions = arrayOf(cu.OooO00o(""), cu.OooO00o(""))
    @Autowired
    @JvmField
    var fromePage: String? = null

    private fun initData() {
        homeFragmentViewModel = getHomeFragmentViewModel()
        homeFragmentViewModel?.topScanData?.observe(this.viewLifecycleOwner, Observer { homeTopScanData ->
            var updateRecyclerView = false
            if (mHomeTopScanData != null) {
                updateRecyclerView = homeTopScanData.OooOO0o() != mHomeTopScanData!!.OooOO0o()

            }
            when (homeTopScanData.OooOO0o()) {
                1 -> {
                    val canCleanSize = vr.OooO00o.OooO0O0(homeTopScanData.OooOO0())

                    view?.findViewById<TextView>(R.id.tv_clean_title)?.text = canCleanSize
                    view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.text = homeTopScanData.OooOO0().replace(canCleanSize, "")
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
                    view?.findViewById<NestedScrollView>(R.id.scrollView)?.setOnScrollChangeListener(
                            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                                view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                                        if (scrollY < 255) Color.argb(scrollY, 9, 182, 254)
                                        else Color.argb(255, 9, 182, 254))
                            })
                }
                2 -> {
                    if (homeTopScanData.OooOO0O() != null) {
                        view?.findViewById<TextView>(R.id.tv_clean_title)?.text = homeTopScanData.OooOO0O()?.first
                        view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.text = homeTopScanData.OooOO0O()?.second
                    }
                    view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.setVisibility(View.VISIBLE)
                    view?.findViewById<TextView>(R.id.tv_cleaning_app)?.text = cu.OooO00o("")

                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.cancelAnimation()
                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.let {
                        wq.OooO0o(it.context, it, R.drawable.corners_100_gradient_fffe1c30_ffff9158)
                    }
                    view?.findViewById<TextView>(R.id.tv_cleaning_app)?.visibility = View.VISIBLE
                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.visibility = View.VISIBLE
                    view?.findViewById<ConstraintLayout>(R.id.tv_cleawn_complete)?.visibility = View.GONE

                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.setBackgroundResource(R.drawable.btn_clean_one_key_scan)
                    if (canShowGuideMask()) {
                        hasShowMask = true
                        xz2.OooOOO(cu.OooO00o(""), Boolean::class.javaPrimitiveType, true)
                    } else {
                        if (!hasShowMask) {
                            showFingerAnim()
                        }
                    }
                    view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                            Color.argb(0, 255, 255, 255))
                    view?.findViewById<NestedScrollView>(R.id.scrollView)?.setOnScrollChangeListener(
                            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                                view?.findViewById<LinearLayout>(R.id.llTitle)?.setBackgroundColor(
                                        if (scrollY < 255) Color.argb(scrollY, 255, 126, 64)
                                        else Color.argb(255, 255, 126, 64))
                            })
                }
                else -> {
                    view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.lottie_view_bg_blue)?.alpha = 1.0f

                    view?.findViewById<TextView>(R.id.tv_clean_title)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_cleaning_app)?.visibility = View.GONE
                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.visibility = View.VISIBLE
                    hideFingerAnim()
                    view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.let {
                        wq.OooO0o(it.context, it, R.drawable.corners_100_gradient_ff1470ff_ff3de5ff)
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
                    updateRecyclerView = true

                }
            }

            if (updateRecyclerView) {
                this@HomePageFragment.view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.cancelAnimation()
                view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.setAnimation( when (homeTopScanData.OooOO0o()) {
                    1 -> cu.OooO00o("")
                    2 -> cu.OooO00o("")
                    else -> cu.OooO00o("")
                })
                view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.playAnimation()
            }
            mHomeTopScanData = homeTopScanData

        })

        // 中部功能列表
        homeFragmentViewModel?.middleFeaturesList?.observe(viewLifecycleOwner, Observer { middleFeatureLists ->
            middleFeatureData.clear()
            if (null != middleFeatureLists) {
                middleFeatureData.addAll(middleFeatureLists)
                middleFeatureAdapter?.setNewData(middleFeatureLists)
            }
        })

        // 底部工具
        homeFragmentViewModel?.bottomToolsList?.observe(viewLifecycleOwner, Observer { bottomTools ->
            bottomToolsData?.clear()
            if (null != bottomTools) {
                bottomToolsData?.addAll(bottomTools)
            }
            bottomToolsAdapter?.notifyDataSetChanged()
        })
    }

    //广告
    private fun showScreenAd() {
        if (hr.o0000Oo(context) || i43.OooO0Oo()) {
            LogUtils.OooO0o0(cu.OooO00o(""))
            return
        }

        if (ts.OoooOoO()) {
            LogUtils.OooO0o0(cu.OooO00o(""))
            ts.o00o0O(false)
            ts.o0ooOOo(false)
            return
        }

        if (!ts.Oooooo()) {
            LogUtils.OooO0o0(cu.OooO00o(""))
            return
        }

        ts.o0ooOOo(false)

        if (mAdWorker == null) {
            val params = AdWorkerParams().apply {
                bannerContainer = null
            }
            mAdWorker = AdWorker(
                context, SceneAdRequest(cu.OooO00o("")),
                params,
                object : u02() {

                    override fun onAdLoaded() {
                        mAdWorker?.o0000Oo0(activity)
                        LogUtils.OooO0o0(cu.OooO00o(""))
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()

                        LogUtils.OooO0o0(cu.OooO00o(""))
                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo) {
                        super.onAdShowFailed(errorInfo)
                        mAdWorker = null

                        LogUtils.OooO0o0(cu.OooO00o(""))
                    }

                    override fun onAdFailed(msg: String) {
                        super.onAdFailed(msg)
                        mAdWorker = null

                        LogUtils.OooO0o0(cu.OooO00o(""))
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        mAdWorker = null

                        LogUtils.OooO0o0(cu.OooO00o(""))
                    }
                })
        }
        mAdWorker?.o00000OO()
    }

    override fun askPermissionResult(permission: Int) {
    }

    private fun getHomeFragmentViewModel(): HomePageViewModel {
        return ViewModelProvider(this).get(HomePageViewModel::class.java)
    }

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

            override fun onAnimationStart(animation: Animator) {
                at.OooOO0O(Runnable {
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
            view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.let {
                val observer = it.viewTreeObserver
                observer?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

                    override fun onPreDraw(): Boolean {
                        view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.viewTreeObserver?.removeOnPreDrawListener(this)
                        xz2.OooOOO(cu.OooO00o(""), Boolean::class.javaPrimitiveType, true)
                        return true
                    }

                })
            }

        }
        val hasOpenNotification = hr.o0000Oo(context)

        if (!hasOpenNotification && i43.OooO0Oo()) {
            view?.findViewById<ConstraintLayout>(R.id.cl_permission)?.visibility = View.VISIBLE
        }

        view?.findViewById<TextView>(R.id.tv_more)?.setOnClickListener {

            xz2.OooOOO(cu.OooO00o(""), Boolean::class.javaPrimitiveType, true)

        }
        view?.findViewById<ImageView>(R.id.img_me)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_me)?.setOnClickListener(this)
    }

    private fun clearClick() {
        isScanningAnimation = true

        if (mClickLottie) {
            mClickLottie = false
            sr.OooO0o0(
                context,
                cu.OooO00o(""),
                cu.OooO00o("")
            )
        } else {
            sr.OooO0o0(
                context,
                cu.OooO00o(""),
                cu.OooO00o("")
            )
        }
        trackAppClickEvent()
        if (mHomeTopScanData != null && mHomeTopScanData!!.OooOO0o() == 3) {
           // 一键清理逻辑
            view?.findViewById<ImageView>(R.id.lottie_view_bg_blue)?.alpha = 1.0f

            homeFragmentViewModel?.generateRandomJunk()

            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.visibility = View.VISIBLE
            view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.let {
                it.visibility = View.VISIBLE
                it.setAnimation(cu.OooO00o(""))
                it.playAnimation()
            }
        } else {
            za0.OooOo00(context, "")
        }
    }

    // 申请次数已够时直接清理，否则先申请权限再清理
    private fun requestPermission() {
        val requestTimes = ts.Oooo00o()
        if (requestTimes >= 3) {
            clearClick()
            return
        }
        if (isHonor() && requestTimes >= 1) {
            clearClick()
            return
        }
        sv1(this).OooOOo(*mPermissions).subscribe(object : c73<rv1> {
            override fun onNext(rv: rv1) {
                refreshScanRubbish(rv)
            }

            override fun onComplete() {
                clearClick()
                ts.o00000Oo(requestTimes + 1)
            }

            override fun onError(e: Throwable) {
            }

            override fun onSubscribe(s: s73) {
            }
        })
    }

    private fun refreshScanRubbish(rv: rv1) {
        if (rv.OooO0O0) {
            CleanEngine.OooO00o.OooOoo0(CommonApp.OooO0OO.OooO00o().OooO0OO(), { size: Long?, _: Boolean? ->
                at.OooO(Runnable {
                    if (size != null) {
                        view?.findViewById<TextView>(R.id.tv_clean_title)?.text = nu1.OooO00o.OooO0O0(size).first
                        view?.findViewById<TextView>(R.id.tv_clean_title_tip)?.text = nu1.OooO00o.OooO0O0(size).second
                    }
                })
            }, null)
        }
    }


    private fun trackAppClickEvent() {

    }

    private fun initMiddleFeature() {
        view?.findViewById<RecyclerView>(R.id.rv_feature)?.layoutManager = GridLayoutManager(context, 3)
        middleFeatureAdapter = object : MiddleFeatureAdapter(R.layout.item_new_home_middle_feature, middleFeatureData) {

        }
        view?.findViewById<RecyclerView>(R.id.rv_feature)?.adapter = middleFeatureAdapter
        middleFeatureAdapter?.setOnItemClickListener { adapter, view, position ->
            rr.OooOO0(
                cu.OooO00o(""),
                middleFeatureData[position].OooOO0o(),
                ""
            )
            var url = middleFeatureData[position].OooOO0O()
            when (middleFeatureData[position].OooOO0o()) {
                cu.OooO00o("") -> {
                    g.OooOO0()
                            .OooO0OO(Uri.parse(url))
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
            g.OooOO0()
                    .OooO0OO(Uri.parse(url))
                    .navigation()
            if (url.contains(cu.OooO00o(""))) {
                sr.OooO0o0(
                    context,
                    cu.OooO00o(""),
                    cu.OooO00o("")
                )
            } else if (url.contains(cu.OooO00o(""))) {
                sr.OooO0o0(
                    context,
                    cu.OooO00o(""),
                    cu.OooO00o("")
                )
            }
        }
    }

    private fun initBottomTools() {
        bottomToolsAdapter = object : BaseQuickAdapter<bh0, BaseViewHolder>(R.layout.new_item_home_tools, bottomToolsData) {
            override fun convert(helper: BaseViewHolder?, bh: bh0?) {
                helper?.setText(R.id.tv_title, bh?.OooOOOO() ?: "")
                        ?.setText(R.id.tv_msg, bh?.OooOOO0() ?: "")
                        ?.setText(R.id.tv_bt, bh?.OooOO0() ?: "")
                        ?.setImageResource(R.id.iv_icon, bh?.OooOO0o() ?: R.drawable.ic_launcher_round)
                val mTvBt = helper?.getView<TextView>(R.id.tv_bt)
                if (helper?.adapterPosition == 1) {
                    mTvBt?.setBackgroundResource(R.drawable.bg_clff5a46_round_100)
                    mTvBt?.setTextColor(Color.parseColor(cu.OooO00o("")))
                } else {
                    mTvBt?.setBackgroundResource(R.drawable.bg_cl176bec_round_100)
                    mTvBt?.setTextColor(Color.parseColor(cu.OooO00o("")))
                }
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_bottom_feature)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.rv_bottom_feature)?.adapter = bottomToolsAdapter
        view?.findViewById<RecyclerView>(R.id.rv_bottom_feature)?.addItemDecoration(
                RVWidgetDivider()
        )
        bottomToolsAdapter?.setOnItemClickListener { adapter, view, position ->
            val b = bottomToolsData?.get(position)
            when (position) {
                0 -> {
                    g.OooOO0()
                            .OooO0OO(b?.OooOOO())
                            .navigation()
                }
                1 -> {
                    g.OooOO0()
                            .OooO0OO(b?.OooOOO())
                            .navigation()
                }
                else -> {
                    if (b?.OooOOOO().equals(cu.OooO00o(""))) {
                        setWidget()
                    } else if (b?.OooOOOO().equals(cu.OooO00o(""))) {
                        setWallpaperIfNeed()
                    }
                }
            }
        }
    }

    private fun setWallpaperIfNeed() {
        if (ts.OooO0oO()) {
            return
        }
        qr.OooOo0o(cu.OooO00o(""), cu.OooO00o(""), cu.OooO00o(""))
        l50.OooO0O0(activity, REQUEST_CODE_SET_WALLPAPER)

    }

    private fun setWidget() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            if (l50.OooO00o(context)) {
                ts.o0OOO0o(true)

            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_home_ex, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        vb0.OooO00o.OooO0oO()
    }

    override fun onResume() {
        super.onResume()
        rr.OooOo(cu.OooO00o(""))
        rr.Oooo00O(cu.OooO00o(""))

        if (!isFirstVisitPage) {
            homeFragmentViewModel?.refreshData()
        }
        isFirstVisitPage = false

        val permissionState = o30.OooO00o.OooO00o(context)
        if (permissionState == 0) {
            view?.findViewById<ConstraintLayout>(R.id.cl_permission)?.visibility = View.GONE
        } else {
            view?.findViewById<ConstraintLayout>(R.id.cl_permission)?.visibility = View.VISIBLE
        }
        val mem = ib0.OooO00o.OooO0O0()
        view?.findViewById<ProgressBar>(R.id.process_bar)?.progress = mem
        view?.findViewById<TextView>(R.id.tv_progress_desc)?.text = cu.OooO00o("") + mem + "%"
        showAd30007()
    }

    override fun onStop() {
        super.onStop()
        invisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.view_click_clean, R.id.tv_clean -> {
                requestPermission()
            }
            R.id.img_me, R.id.tv_me -> {
                if (ts.OooooOo()) {
                    rr.OooOooo(cu.OooO00o(""))
                }
                g.OooOO0()
                        .OooO0Oo(cu.OooO00o(""))
                        .navigation()

            }
            R.id.cl_virus -> {
                g.OooOO0()
                        .OooO0OO(Uri.parse(cu.OooO00o("")))
                        .navigation()
            }
            R.id.fl_permission_desc, R.id.lottie_view_permission_warn -> {
                qr.OooOooo(cu.OooO00o(""))
                g.OooOO0()
                        .OooO0Oo(cu.OooO00o(""))
                        .navigation()
            }
        }
    }

    private fun isHonor(): Boolean {
        var honor: Boolean = false
        try {
            honor = Class.forName(cu.OooO00o("")) != null
        } catch (e: Exception) {

        }
        return honor;
    }

    private fun showAd30007() {
        y33.OooO00o(cu.OooO00o("") + fromePage)
        if (!TextUtils.isEmpty(fromePage) && fromePage == cu.OooO00o("")) {
            fromePage = null
            return
        }


        if (a60.OooO0O0().OooO0o0()) {
            LogUtils.OooO0o0(cu.OooO00o(""))
            return
        }

        if (invisible) {
            invisible = false

            vb0.OooO00o.OooOO0(activity)

        }
    }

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

    private fun canShowGuideMask():Boolean{
        return false
    }
    private fun showFingerAnim() {
        if (sr.OooO0o(
                context,
                cu.OooO00o(""),
                true
            )
        ) {
            view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.visibility = View.VISIBLE
            view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.playAnimation()
            view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.setOnClickListener {
                view?.findViewById<LottieAnimationView>(R.id.tv_clean)?.performClick()
                view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.cancelAnimation()
                view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.visibility = View.GONE
            }
            view?.findViewById<LottieAnimationView>(R.id.lottie_view_clean)?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    at.OooOO0O(Runnable {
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

            sr.OooO00o(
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
