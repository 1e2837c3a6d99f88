/*
 * Drives the header of a modular home screen: it inflates head and foot views, binds the cleaning
 * widgets, and observes a HomeFragmentViewModel whose top scan data moves the header between three
 * looks, swapping texts, button backgrounds, visibility and the Lottie animation. Taps on the
 * clean button or the animation go through requestPermission, which asks for runtime permissions
 * only while a stored request count is low, then calls clickClean. clickClean either regenerates
 * junk data locally or opens the junk-clean screen. headView must run before any state arrives,
 * because it fills the view fields the observer writes to. The module id comes in through the
 * fragment arguments, is read in onCreateView and is handed to the model in requestData.
 */
package com.lorvaria.cleaner.module.home.index.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.modular.CleanModuleModel
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel
import com.obraren.toolmodularui.ModularFragment
import com.obraren.toolmodularui.ModularViewModel

import io.reactivex.disposables.Disposable

import unnamed.AnalyticsReporter
import unnamed.AppConfig3
import unnamed.AppInfoUtil
import unnamed.FileSizeFormatter
import unnamed.NewIntentFlag
import unnamed.Permission
import unnamed.PermissionRequester
import unnamed.RouterFacade
import unnamed.StringDecoder
import unnamed.StringExtensions

/**
 * Registered with ARouter under this path so it can be built by path rather than by class.
 */
@Route(path = "/variant/ModularFragment")
class CleanModuleFragment : ModularFragment(), View.OnClickListener {
    /**
     * Set from the fragment arguments in onCreateView and sent to the model by requestData; stays
     * -1 when the argument is absent.
     */
    var modularId = -1
    /**
     * Created in initData; until headView has run it is null, so the safe calls in clickClean and
     * onResume do nothing.
     */
    private var homeFragmentViewModel: HomeFragmentViewModel? = null
    /**
     * Passed as varargs to PermissionRequester in requestPermission.
     */
    private val mPermissions = arrayOf<String>(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    private var tvMe: TextView? = null
    private var imgMe: ImageView? = null
    private var tvClean: TextView? = null
    private var scanLottieView: LottieAnimationView? = null
    private var tvCleaningApp: TextView? = null
    private var tvCleanTitle: TextView? = null
    private var lottieViewBg: ImageView? = null
    private var tvCleanTitleTip: TextView? = null
    /**
     * Set by the animation's click listener so clickClean can tell a tap on the animation from a
     * tap on the button; cleared after one use.
     */
    private var mClickLottie = false
    /**
     * Lets onResume skip refreshData on the first resume only.
     */
    private var isFirstVisitPage = true
    private var isScanningAnimation = true
    private var ivFinishBg: ImageView? = null
    private var tvCleanComplete: TextView? = null
    private var tvCleawnComplete: TextView? = null
    private var cleanEndImg: ImageView? = null
    /**
     * Last state delivered by the observer; compared with the next one to decide whether to
     * restart the animation, and checked by clickClean.
     */
    private var mHomeTopScanData: HomeTopScanData? = null

    /**
     * 点击清理
     */
    private fun clickClean() {
        isScanningAnimation = true
        // Sends one of two events depending on whether the tap came through the animation.
        if (mClickLottie) {
            mClickLottie = false
            AppInfoUtil.recordEvent(context, StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            AppInfoUtil.recordEvent(context, StringDecoder.decode(""), StringDecoder.decode(""))
        }
        // Reads tvClean's current label, so it reflects the state shown at the moment of the tap.
        trackAppClickEvent()
        // State 3 falls into the observer's final branch (the cleaned look); only then is junk
        // data regenerated and the animation shown. In states 1 or 2, or before any data arrives,
        // the junk-clean screen is opened instead.
        if (mHomeTopScanData != null && mHomeTopScanData?.state == 3) {
            homeFragmentViewModel?.generateRandomJunk()
            scanLottieView?.visibility = View.VISIBLE
        } else {
            NewIntentFlag.startJunkClean(context, "")
        }

    }

    private fun initData() {
        val model = HomeFragmentViewModel(this@CleanModuleFragment)
        homeFragmentViewModel = model
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed;
        // if topScanData is null no observer is attached.
        model.topScanData?.observe(this.viewLifecycleOwner, Observer { data ->
            var reDrawAnimation = false
            var mTempScanData = mHomeTopScanData
            if (mTempScanData != null) {
                if (data.state != mTempScanData.state) {
                    reDrawAnimation = true
                }
            }
            // State 1 shows scanning progress, state 2 a finished scan with size and unit, any
            // other value the cleaned look.
            when (data.state) {
                1 -> {
                    ivFinishBg?.visibility = View.GONE
                    tvCleanComplete?.visibility = View.GONE
                    // With a size text, the title shows the formatted size and the tip the result
                    // of formatText; otherwise the text is shown as is, which prints "null" when
                    // it is null.
                    if (!TextUtils.isEmpty(data.fileSizeText)) {
                        val formatSize: String = FileSizeFormatter.format(data.fileSizeText)
                        tvCleanTitle?.text = formatSize
                        tvCleanTitleTip?.text = StringExtensions.formatText(data.fileSizeText, formatSize, "")
                    } else {
                        tvCleanTitle?.text = "${data.fileSizeText}"
                    }
                    tvCleaningApp?.text = StringDecoder.decode("") + data.currentAppName
                    tvClean?.text = StringDecoder.decode("")
                    StringDecoder.decode("").takeIf { it.isNotEmpty() }?.let { tvClean?.setTextColor(Color.parseColor(it)) }
                    tvClean?.setBackgroundResource(R.drawable.btn_click_to_clean_fish)
                    tvCleaningApp?.visibility = View.VISIBLE
                    tvCleanTitle?.visibility = View.VISIBLE
                    tvCleanTitleTip?.visibility = View.VISIBLE
                    scanLottieView?.visibility = View.VISIBLE
                    // Not clickable during the scan, so taps on the animation do not fire its
                    // listener.
                    scanLottieView?.isClickable = false
                    tvCleaningApp?.visibility = View.VISIBLE
                    scanLottieView?.visibility = View.VISIBLE
                }
                2 -> {
                    scanLottieView?.visibility = View.VISIBLE
                    ivFinishBg?.visibility = View.GONE
                    tvCleanComplete?.visibility = View.GONE
                    // When no size pair is supplied, the title and tip keep their earlier text.
                    if (data.fileSizeUnit != null) {
                        tvCleanTitle?.text = data.fileSizeUnit?.first
                        tvCleanTitleTip?.text = data.fileSizeUnit?.second
                    }
                    tvCleanTitle?.visibility = View.VISIBLE
                    tvCleanTitleTip?.visibility = View.VISIBLE
                    val builder = SpannableStringBuilder(StringDecoder.decode(""))
                    tvCleaningApp?.text = builder
                    tvClean?.text = StringDecoder.decode("")
                    tvClean?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tvClean?.setBackgroundResource(R.drawable.btn_scan_again_fish)
                    tvCleaningApp?.visibility = View.VISIBLE
                    scanLottieView?.isClickable = true
                }
                else -> {
                    scanLottieView?.visibility = View.INVISIBLE
                    scanLottieView?.isClickable = true
                    tvClean?.visibility = View.VISIBLE
                    tvClean?.text = StringDecoder.decode("")
                    tvCleaningApp?.visibility = View.GONE
                    tvCleanTitle?.visibility = View.GONE
                    tvCleanTitleTip?.visibility = View.GONE
                    ivFinishBg?.visibility = View.VISIBLE
                    tvCleanComplete?.visibility = View.VISIBLE
                    tvClean?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tvClean?.setBackgroundResource(R.drawable.btn_click_to_clean_fish)
                    // Reapplies the full-screen layout and transparent status bar each time the
                    // cleaned look is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val window: Window? = activity?.window
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        window?.statusBarColor = Color.TRANSPARENT
                    }
                    // The cleaned look always restarts the animation, even when the same state
                    // repeats.
                    reDrawAnimation = true
                }
            }
            // Cancels the running animation before loading the file chosen by the new state, then
            // plays it from the start.
            if (reDrawAnimation) {
                scanLottieView?.cancelAnimation()
                scanLottieView?.setAnimation(
                    when (data.state) {
                        1 -> StringDecoder.decode("")
                        2 -> StringDecoder.decode("")
                        else -> StringDecoder.decode("")
                    }
                )
                scanLottieView?.playAnimation()
            }
            // Stored after the comparison, so the next delivery is compared with this one.
            mHomeTopScanData = data
        })
    }

    /**
     * Must run before initData, because the observer writes to the fields filled here.
     */
    private fun initModuleView(view: View) {
        tvMe = view.findViewById(R.id.tv_me)
        imgMe = view.findViewById(R.id.img_me)
        tvClean = view.findViewById(R.id.tv_clean)
        scanLottieView = view.findViewById(R.id.lottie_view)
        tvCleanTitle = view.findViewById(R.id.tv_clean_title)
        tvCleaningApp = view.findViewById(R.id.tv_cleaning_app)
        ivFinishBg = view.findViewById(R.id.iv_finish_bg)
        tvCleanComplete = view.findViewById(R.id.tv_clean_complete)
        tvCleawnComplete = view.findViewById(R.id.tv_cleawn_complete)
        lottieViewBg = view.findViewById(R.id.lottie_view_bg)
        tvCleanTitle = view.findViewById(R.id.tv_clean_title)
        tvCleanTitleTip = view.findViewById(R.id.tv_clean_title_tip)
        tvCleaningApp = view.findViewById(R.id.tv_cleaning_app)
        cleanEndImg = view.findViewById(R.id.clean_end_img)
        // A tap on the animation is routed through tvClean's click so both share onClick and the
        // permission flow; the flag marks where it came from.
        scanLottieView?.setOnClickListener {
            mClickLottie = true
            tvClean?.performClick()
        }
        tvClean?.setOnClickListener { onClick(it) }
        tvMe?.setOnClickListener { onClick(it) }
        imgMe?.setOnClickListener { onClick(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0 全透明实现
            val window: Window? = activity?.window
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window?.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Returns true only when Class.forName finds the class; any exception, including a missing
     * class, yields false.
     */
    private fun isHonor(): Boolean {
        try {
            val cls = Class.forName(StringDecoder.decode(""))
            return cls != null
        } catch (e: Exception) {
            // 类不存在时视为非荣耀设备
        }
        return false
    }

    /**
     * Uses a persisted request count: at 3 or more it goes straight to clickClean without storing
     * anything; when isHonor() is true and the count is at least 1 it also skips the request;
     * otherwise it asks first. Example: count 0 asks and stores 1; count 2 asks and stores 3;
     * count 3 calls clickClean directly.
     */
    private fun requestPermission() {
        var curention = AppConfig3.getRequestCount()
        if (curention >= 3) {
            clickClean()
            return
        }
        if (isHonor() && curention >= 1) {
            clickClean();
        } else {
            val requester = PermissionRequester(this@CleanModuleFragment)
            // Each Permission in onNext is ignored, so clickClean runs after completion whether or
            // not access was granted; an error ends the stream without onComplete, so cleaning
            // does not start then.
            requester.request(*mPermissions).subscribe(object : io.reactivex.Observer<Permission> {
                override fun onNext(t: Permission) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    clickClean()
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
        }
        // Incremented as soon as the request starts, not when it finishes, and also on the
        // isHonor() path.
        AppConfig3.setRequestCount(++curention)
    }


    /**
     * 上报清理按钮的点击事件
     */
    private fun trackAppClickEvent() {
        val text: CharSequence? = tvClean?.text
        // A null tvClean gives the text "null" here, which then takes the else branch unless it
        // matches the decoded label.
        val locationName: String = tvClean?.text.toString()
        if (StringDecoder.decode("") == locationName) {
            AnalyticsReporter.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                ""
            )
        } else {
            AnalyticsReporter.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                ""
            )
        }
    }

    override fun overlayItemDecoration(offset: Int) {
        
    }

    /**
     * Inflated without a parent, so the root's layout params from the XML are not applied.
     */
    override fun footView(): View? {
        super.footView()
        return LayoutInflater.from(requireContext()).inflate(
            R.layout.layout_module_foot, null
        )
    }

    /**
     * Order matters: views are bound first, then the observer is attached, then updateData runs.
     */
    override fun headView(): View? {
        val inflate = LayoutInflater.from(requireContext()).inflate(
            R.layout.layout_module_head, null
        )
        initModuleView(inflate)
        initData()
        updateData()
        return inflate
    }

    /**
     * Supplies the model that requestData calls with modularId.
     */
    override fun initModel(): ModularViewModel? {
        return CleanModuleModel()
    }

    override fun inflateLayout(): Int {
        return super.inflateLayout()
    }

    /**
     * Instance method that builds a new fragment carrying the id as a string argument; that
     * fragment's onCreateView parses it back into modularId.
     */
    fun newInstance(modularIdFormHomeModel: Int): CleanModuleFragment {
        val fragment = CleanModuleFragment()
        val bundle = Bundle()
        bundle.putString(StringDecoder.decode(""), modularIdFormHomeModel.toString())
        fragment.arguments = bundle
        return fragment
    }

    /**
     * The clean ids start the permission flow; the me text or image navigates by route path,
     * logging an event first when the flag is set; ll_virus navigates by a parsed URI.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.view_click_clean || viewId == R.id.tv_clean) {
            requestPermission()
        } else if (viewId == R.id.tv_me || viewId == R.id.img_me) {
            if (AppConfig3.isFlagSet()) {
                AnalyticsReporter.trackEvent(StringDecoder.decode(""))
            }
            RouterFacade.getInstance().build(StringDecoder.decode("")).navigation()
        }else if (viewId == R.id.ll_virus) {
            RouterFacade.getInstance().build(Uri.parse(StringDecoder.decode(""))).navigation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before the base class's onCreateView runs; a missing argument gives -1, while a
        // non-numeric one makes toInt throw.
        var modular = arguments?.getString(StringDecoder.decode(""))?.toInt() ?: -1
        modularId = modular
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Open and view reports are sent on every resume; the data refresh only from the second resume
     * on.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsReporter.reportOpen(StringDecoder.decode(""))
        AnalyticsReporter.reportView(StringDecoder.decode(""))
        if (!isFirstVisitPage) {
            homeFragmentViewModel?.refreshData()
        }
        isFirstVisitPage = false
        updateData()
    }

    /**
     * Sends modularId to the model, which is -1 when no argument was given.
     */
    override fun requestData() {
        getModel()?.requestData(modularId)
        updateData()
    }
}
