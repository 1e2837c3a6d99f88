/*
 * Shows the result of a clean inside an inflated layout: the host sets fileSize, lastCleanTime and
 * the flags through the setters, then calls refreshCleanResult to choose between the just-cleaned
 * number view and the recent-clean text. loadAd stores the activity and builds one ad worker that
 * renders into adLayout, and destroyAd releases it so a later loadAd can build a new one. The
 * stored activity is also what the close button finishes, so that button does nothing until loadAd
 * runs or activity is assigned. showNewsFragment adds a news list fragment into the layout's news
 * container.
 */
package com.lorvaria.cleaner.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.lorvaria.base.view.DelayClickListener
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity
import com.quavafen.baidu.fragment.BaiduNewsListFragment
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

import unnamed.AdUtils
import unnamed.AdClickHelper
import unnamed.CleanResultAdRender
import unnamed.DateFormatter
import unnamed.StringDecoder
import unnamed.TextViewHelper

class ShortCleanResultView : FrameLayout {
    
    /**
     * Every constructor ends in init, so all view fields are assigned before any public method can
     * run.
     */
    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        init()
    }

    /**
     * Passed to DateFormatter.formatFileSize and reported through AdUtils when positive; zero or
     * less selects the plain recent-clean text.
     */
    private var fileSize = 0L //清理文件大小

    /**
     * Subtracted from System.currentTimeMillis, so it is epoch milliseconds; zero or less together
     * with a positive fileSize selects the just-cleaned layout.
     */
    private var lastCleanTime = 0L //上次清理时间

    private var onekeyClean = false //是否一键清理

    /**
     * 清理完成操作
     */
    private var operationAfterCompletion: Int = 0

    private var tipView: TextView? = null
    private var numberView: TextView? = null
    private var unitView: TextView? = null
    private var recentTipView: TextView? = null
    private var recentView: TextView? = null
    private var adIconView: ImageView? = null
    private var adImageView: ImageView? = null
    private var adTextView: TextView? = null
    private var adTitleView: TextView? = null
    private var adLayout: RelativeLayout? = null
    private var adButtonView: TextView? = null
    /**
     * Public so the host can set it directly; loadAd overwrites it, and the close button finishes
     * whatever it holds at click time.
     */
    var activity: Activity? = null
    private var oldLayout: ConstraintLayout? = null
    private var specialAdLayout: LinearLayout? = null
    private var adSourceView: ImageView? = null

    /**
     * Non-null from the first loadAd until destroyAd, which keeps loadAd from creating a second
     * worker.
     */
    private var adWorker: AdWorker? = null


    private fun init(){
        initViews()
    }

    private fun initViews(){
        // Inflates with this view as parent, so the returned view is this FrameLayout and the
        // lookups below search its inflated children.
        val view = View.inflate(context, R.layout.layout_short_video_clean_result, this)
        view?.let {
            tipView = it.findViewById(R.id.tv_clean_tip)
            numberView = it.findViewById(R.id.tv_clean_number)
            TextViewHelper.applyFont(numberView)
            unitView = it.findViewById(R.id.tv_clean_unit)
            recentTipView = it.findViewById(R.id.tv_clean_recent_tip)
            recentView = it.findViewById(R.id.tv_clean_recent)
            adIconView = it.findViewById(R.id.ad_icon_iv)
            adImageView = it.findViewById(R.id.ad_image_iv)
            adTextView = it.findViewById(R.id.ad_text_tv)
            adTitleView = it.findViewById(R.id.ad_title_tv)
            adSourceView = it.findViewById(R.id.iv_ad_source)
            TextViewHelper.enableMarquee(adTitleView)
            adLayout = it.findViewById(R.id.ad_layout)
            adButtonView = it.findViewById(R.id.ad_btn)
            specialAdLayout = it.findViewById(R.id.ad_special_layout)
            oldLayout = it.findViewById(R.id.ctl_old)
            adButtonView?.apply {
                setOnClickListener(object : DelayClickListener(){
                    override fun onDelayClick(v: View) {
                        // Passes adLayout, not the button itself, to AdClickHelper.
                        AdClickHelper.handleClick(adLayout)
                    }
                })
            }
            it.findViewById<View>(R.id.btn_close).setOnClickListener(object :DelayClickListener(){
                override fun onDelayClick(v: View) {
                    // activity is null until loadAd runs or the host assigns it; until then the
                    // click does nothing.
                    activity?.finish()
                }
            })
        }
    }

    /**
     * Each call adds a new fragment instance into layout_news; commitAllowingStateLoss lets the
     * add go through even after the host saved its state, at the cost of that state possibly being
     * lost.
     */
    fun showNewsFragment(fragmentManager: FragmentManager){
        // 添加新闻列表
        fragmentManager.beginTransaction().add(R.id.layout_news, BaiduNewsListFragment(), StringDecoder.decode(""))
            .commitAllowingStateLoss()
    }

    /**
     * 刷新清理数据
     */
    fun refreshCleanResult(){
        // Reads fileSize and lastCleanTime as last set, so the setters must run first.
        if (fileSize > 0){
            AdUtils.reportFileSize(fileSize)
        }
        // A positive size with no previous clean time shows the number and unit; every other case
        // goes to the recent text. The !! calls hold only while the layout contains these ids, and
        // views are only made visible here, never hidden.
        if (fileSize > 0 && lastCleanTime <= 0){
            //清理后的状态
            tipView!!.visibility = View.VISIBLE
            numberView!!.visibility = View.VISIBLE
            unitView!!.visibility = View.VISIBLE

            // The first element goes into the number view and the second into the unit view.
            val formatSize = DateFormatter.formatFileSize(fileSize, 1)
            numberView!!.setText(formatSize[0])
            unitView!!.setText(formatSize[1])
        }else{
            recentTipView!!.visibility = View.VISIBLE
            recentView!!.visibility = View.VISIBLE

            // In this branch a positive size means lastCleanTime is positive too, so the
            // elapsed-time text is always built.
            if (fileSize > 0) {
                val cleanSize = DateFormatter.formatFileSize(fileSize, 1)
                var timeInfo = ""
                // 距上次清理的时长
                if (lastCleanTime > 0) {
                    // Whole seconds since the last clean. Example: 150 s gives 2 minutes with a
                    // remainder of 30, so both parts go into the text; exactly 60 s is not over 60
                    // and stays in seconds.
                    val timeS = (System.currentTimeMillis() - lastCleanTime) / 1000L
                    timeInfo = if (timeS > 60) {
                        val minute = 60L
                        val tmp = timeS / minute
                        val ms = timeS % minute
                        (tmp).toString() + (if (ms != 0L) ms.toString() + StringDecoder.decode("") else StringDecoder.decode(""))
                    } else {
                        timeS.toString() + StringDecoder.decode("")
                    }
                }
                recentView!!.text =
                    timeInfo + StringDecoder.decode("")+cleanSize[0] + cleanSize[1]
            } else {
                recentView!!.text = StringDecoder.decode("")
            }
        }
        updateState()
    }

    private fun updateState(){
    }

    fun isOnekeyClean():Boolean{
        return onekeyClean
    }

    /**
     * Builds and loads a worker only while none exists; repeated calls just update activity.
     */
    fun loadAd(activity: Activity) {
        this.activity = activity
        if (adWorker == null) {
            val adWorkerParams = AdWorkerParams().apply {
                setBannerContainer(adLayout)
                // Every style type gets a CleanResultAdRender bound to the layout the factory
                // receives.
                setCusStyleRenderFactory { styleType, context, adLayout, ad ->
                    CleanResultAdRender(context, adLayout)
                }
            }

            val request = SceneAdRequest(StringDecoder.decode(""))
            adWorker = AdWorker(
                activity,
                request,
                adWorkerParams,
                AdLoadListener(activity, this)
            )
            adWorker!!.load()
        }
    }

    /**
     * Nulls the field after destroy so the next loadAd creates a fresh worker; with no worker this
     * does nothing.
     */
    fun destroyAd(){
        adWorker?.let {
            it.destroy()
            adWorker = null
        }
    }

    fun openResultPage(){
        // Started statically, without using this view's activity field.
        ResultPageActivity.start(3,"",StringDecoder.decode(""))
        updateState()
    }

    fun setOnekeyClean(onekeyClean: Boolean) {
        this.onekeyClean = onekeyClean
    }
    fun setFileSize(fileSize: Long) {
        this.fileSize = fileSize
    }

    fun getFileSize() : Long{
        return fileSize
    }

    fun setOperationAfterCompletion(operationAfterCompletion: Int) {
        this.operationAfterCompletion = operationAfterCompletion
    }

    fun getOperationAfterCompletion(): Int{
        return operationAfterCompletion
    }

    fun setLastCleanTime(lastCleanTime: Long){
        this.lastCleanTime = lastCleanTime
    }
    fun getLastCleanTime():Long{
        return lastCleanTime
    }
}
