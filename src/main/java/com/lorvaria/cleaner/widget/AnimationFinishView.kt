/*
 * Shows the completion screen for a boost. startFinishAnimation fills in the title and subtitle,
 * reveals the finish animation and the description row, and decides whether the ad row appears. It
 * then starts the Lottie animation and attaches a listener built from onFinish. Callers pass
 * adIsLoad to say whether an ad is ready to show.
 */
package com.lorvaria.cleaner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel

import unnamed.AdUtils

class AnimationFinishView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    var mQuickModel: QuickenModel? = null

    var appDatas: ArrayList<BoostAppInfo>? = null

    var appDatasIndex: Int = 0


    init {
        // Passing attachToRoot as true puts the layout's views directly under this LinearLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.animation_finish_view_layout, this, true)
    }


    fun onCleanup() {}

    fun startFinishAnimation(onFinish: () -> Unit, title: String?, subTitle: String?, adIsLoad: Boolean) {
        findViewById<TextView>(R.id.tv_title).text = title.toString()
        findViewById<TextView>(R.id.tv_sub_title).text = subTitle.toString()
        findViewById<LottieAnimationView>(R.id.lottieview_finish).let {
            it.visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.ll_boost_finish_desc).let {
            it.visibility = View.VISIBLE
        }
        // The ad row stays hidden whenever AdUtils.shouldHideAd says so, whatever adIsLoad is.
        // Otherwise it shows only when adIsLoad is true.
        findViewById<LinearLayout>(R.id.ll_play_ad).let {
            if(AdUtils.shouldHideAd(context)){
                it.visibility = View.GONE
            }else{
                it.visibility = if(adIsLoad) VISIBLE else GONE
            }
        }

        findViewById<LottieAnimationView>(R.id.lottieview_finish).playAnimation()
        findViewById<LottieAnimationView>(R.id.lottieview_finish).addAnimatorListener(
            AnimationEndListener(onFinish)
        )

       findViewById<LinearLayout>(R.id.ll_boost_finish_desc).let {
            it.visibility = View.VISIBLE
        }

    }

}
