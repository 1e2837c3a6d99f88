/*
 * Centered dialog with an icon, title, content text and an animated action button; updateContent
 * fills these, loads a banner ad into fl_ad and preloads an exit ad. The back key never closes it:
 * the first press shows a toast and stamps the time, and a second press within five seconds shows
 * the exit ad if loaded, or requests one. The adLoaded and adRequesting flags are shared between
 * that key handler and the exit ad listener. Closing the exit ad resets both flags, then
 * dismissAndLaunch dismisses the dialog and starts an activity from a decoded action and category.
 */
package com.lorvaria.cleaner.module.home.dialog

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.RippleButtonView
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AdUtils
import unnamed.AnalyticsReporter
import unnamed.BaseDialog
import unnamed.DebugLog
import unnamed.Observable2
import unnamed.StringDecoder
import unnamed.UnitResult

class QuitShowDialog(private val hostActivity: FragmentActivity?) : BaseDialog(hostActivity) {

    /**
     * Built once on the first banner load and reused by later updateContent calls.
     */
    private var bannerAdWorker: AdWorker? = null
    /**
     * Replaced by each new exit ad request, so the back handler always shows the latest one.
     */
    private var exitAdWorker: AdWorker? = null
    private var adLoaded = false           // 广告已加载
    private var adRequesting = false       // 广告请求中，防止重复请求
    /**
     * Starting at 0 makes the first back press always take the toast branch, since the elapsed
     * time is far above 5000 ms.
     */
    private var lastBackPressTime = 0L

    private val adTag = StringDecoder.decode("")

    /**
     * Stays -1 until updateContent runs, and trackAction reports nothing for -1.
     */
    private var actionType = -1

    init {
        setContentView(R.layout.dialog_quit_show_layout)
        // Reports whichever type updateContent last set before dismissing.
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            trackAction(actionType);
            dismiss()
        }
        // Kept hidden until the banner listener's onAdLoaded makes it visible.
        findViewById<FrameLayout>(R.id.fl_ad)!!.visibility = View.GONE
    }

    override fun setupWindow() {
        window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.apply {
            // Assigning attributes back goes through Window.setAttributes, so the edited gravity
            // and size are applied.
            attributes = attributes
        }
        setCanceledOnTouchOutside(false)
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Example: a press at t=1000 shows the toast and stamps 1000; a press at 4000
                // (3000 ms later) takes the ad branch. That branch does not restamp, so a press at
                // 7000 (6000 ms after 1000) shows the toast again.
                if (System.currentTimeMillis() - lastBackPressTime < 5000L) {
                    // If a request is still in flight, loadExitAd returns at once because
                    // adRequesting is true.
                    if (adLoaded) {
                        // 广告已加载好，直接展示
                        getActivity()?.let { exitAdWorker?.show(it) }
                    } else {
                        // 广告未加载好，重新请求
                        loadExitAd()
                    }
                } else {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    lastBackPressTime = System.currentTimeMillis()
                }
                // Consuming every back press keeps the dialog from being dismissed by the back
                // key.
                true
            } else {
                false
            }
        }
    }

    /**
     * Null or empty arguments leave the layout's default icon and text. block is wired to the
     * button only when buttonStr is non-empty.
     */
    fun updateContent(type: Int, resId: Int?, title: String?, content: String?, buttonStr: String?, block: Observable2<UnitResult>) {
        actionType = type;

        if (resId != null) {
            findViewById<ImageView>(R.id.iv_ic)?.setImageResource(resId)
        }
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title)?.text = title
        }
        if (!TextUtils.isEmpty(content)) {
            findViewById<TextView>(R.id.tv_content)?.text = content
        }
        if (!TextUtils.isEmpty(buttonStr)) {
            findViewById<RippleButtonView>(R.id.tv_bt)?.tvBtn?.text = buttonStr
            // Order on click: run the caller's block, report the type, then dismiss.
            findViewById<RippleButtonView>(R.id.tv_bt)?.setOnClickListener {
                block.invoke()
                trackAction(type);
                dismiss()
            }
        }

        // Animations start whether or not buttonStr was set; the !! throws if the layout has no
        // tv_bt.
        findViewById<RippleButtonView>(R.id.tv_bt)!!.startRippleAnimation()
        findViewById<RippleButtonView>(R.id.tv_bt)!!.startButtonAnimation()

        hostActivity?.let {
            loadDeepCleanResultFlowAd(it)
        }
        // Skips a new exit request when one is already loaded, so repeated updateContent calls
        // reuse it.
        if (!adLoaded)
            loadExitAd()
    }

    /**
     * 按类型上报按钮点击事件
     */
    private fun trackAction(type: Int) {
        // Only types 1 to 5 send an event, one per type; any other value is ignored.
        when (type) {
            1 -> {
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            4 -> {
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            2 -> {
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            3 -> {
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            5 -> {
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }


    }

    private fun loadExitAd() {
        // With adRequesting still true after a successful load, no new request is made until a
        // failure or close callback clears it.
        if (adRequesting) return
        adRequesting = true
        adLoaded = false

        val adRequest = SceneAdRequest(StringDecoder.decode(""))
        val adWorkerParams = AdWorkerParams()
        if (hostActivity == null) return

        val adWorker = AdWorker(
            hostActivity,
            adRequest,
            adWorkerParams,
            object : SimpleAdListener() {
                // adRequesting is left true here, so the loaded ad is not replaced by another
                // request.
                override fun onAdLoaded() {
                    DebugLog.d("$adTag${StringDecoder.decode("")}")
                    adLoaded = true
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    DebugLog.d("$adTag${StringDecoder.decode("")}$msg")
                    adRequesting = false
                    adLoaded = false
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    DebugLog.d("$adTag${StringDecoder.decode("")}")
                    adRequesting = false
                    adLoaded = false
                }

                override fun onAdShowed() {
                    DebugLog.d("$adTag${StringDecoder.decode("")}")
                    super.onAdShowed()
                }

                // Clearing both flags lets the next back press or updateContent start a fresh
                // request.
                override fun onAdClosed() {
                    super.onAdClosed()
                    DebugLog.d("$adTag${StringDecoder.decode("")}")
                    adRequesting = false
                    adLoaded = false
                    dismissAndLaunch()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    DebugLog.d("$adTag${StringDecoder.decode("")}")
                    super.onAdShowFailed(errorInfo)
                    DebugLog.d("$adTag${StringDecoder.decode("")}${errorInfo?.message}")
                    adRequesting = false
                    adLoaded = false
                }
            }
        )
        exitAdWorker = adWorker
        adWorker.load()
    }

    private fun dismissAndLaunch() {
        // Dismisses only while the host is still alive; the launch below runs either way.
        val canDismiss = hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed
        if (canDismiss) dismiss()

        // The intent is built from a decoded action plus a decoded category and is started only
        // when a host exists.
        val intent = Intent(StringDecoder.decode(""))
        intent.addCategory(StringDecoder.decode(""))
        hostActivity?.startActivity(intent)
    }

    fun getActivity(): FragmentActivity? {
        return hostActivity
    }

    private fun loadDeepCleanResultFlowAd(activity: Activity) {
        // Returns early when the layout has no fl_ad container.
        if (findViewById<FrameLayout>(R.id.fl_ad) == null)
            return
        val adLayout = findViewById<FrameLayout>(R.id.fl_ad)
        if (AdUtils.isActivityInvalid(activity)) {
            return
        }
        if (adLayout != null) {
            // Creates the worker only once; later calls just call load again on the same worker.
            if (bannerAdWorker == null) {
                val adRequest = SceneAdRequest(StringDecoder.decode(""))
                val adWorkerParams = AdWorkerParams()
                adWorkerParams.bannerContainer = adLayout
                bannerAdWorker = AdWorker(
                    activity, adRequest, adWorkerParams,
                    object : SimpleAdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            // The container becomes visible only after a banner loads, and show
                            // renders it into the bannerContainer set above.
                            adLayout.visibility = View.VISIBLE
                            bannerAdWorker?.show(activity)
                        }
                    }
                )
            }
            bannerAdWorker?.load()
        }

    }


}
