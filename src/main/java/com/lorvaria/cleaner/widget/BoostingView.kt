/*
 * Plays the boost screen: a rocket animation whose end runs the caller's callback, two app icons
 * that cycle through the apps held by the activity's QuickenModel, and a counter that runs from
 * the app count down to zero. startRocketAnimation drives all of it; the app list is read only
 * when the view's context is a NewQuickenActivity, so elsewhere only the rocket plays. Both icon
 * animations share appDatas and the appDatasIndex cursor, taking turns to show the next app on
 * each repeat.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity

import unnamed.AnalyticsReporter
import unnamed.AppContextHolder
import unnamed.StringDecoder

/**
 *  一键加速的view
 *
 */
class BoostingView : LinearLayout{


    /**
     * Fetched through ViewModelProvider on the activity, so it is the same instance the activity
     * sees; stays null if the context is not a NewQuickenActivity.
     */
    var mQuickModel : QuickenModel? = null

    var appDatas : ArrayList<BoostAppInfo>?= null
    /**
     * Shared by both icon animations and never reset, so once it reaches the list size the icons
     * keep their last image.
     */
    var appDatasIndex = 0;


    /**
     * Only this two-argument constructor exists; both icons start fully transparent until their
     * animations run.
     */
    constructor(context: Context, attr: AttributeSet):super(context,attr){
        LayoutInflater.from(context).inflate(R.layout.view_boosting_layout, this, true)
        findViewById<ImageView>(R.id.iv_boost_app_icon).alpha = 0F
        findViewById<ImageView>(R.id.iv_boost_app_icon2).alpha = 0F

    }

    fun startRocketAnimation(callBack: () -> Unit){
        AnalyticsReporter.reportEvent(StringDecoder.decode(""));
        //开启动画
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).playAnimation()

        // A listener is added on each call, so calling again makes earlier callbacks run too. The
        // callback fires at the rocket's end even when the method returns early below.
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).addAnimatorListener(AnimationEndListener(callBack))


        if (context != null && context is NewQuickenActivity) {

            mQuickModel =
                ViewModelProvider(context as NewQuickenActivity).get(QuickenModel::class.java);

            // The count with its suffix is set here and then replaced below by the bare count the
            // countdown starts from.
            findViewById<TextView>(R.id.tv_software).setText(""+(mQuickModel?.appList?.value?.size ?: 0) + "款")


        }

        appDatas = mQuickModel?.appList?.value;



        // Without an app list only the rocket plays.
        if(appDatas == null){
            return;
        }

        findViewById<TextView>(R.id.tv_software).setText(""+(appDatas?.size ?: 0))

        // Each of the two icons repeats size/2 times, so together they use at most size entries:
        // 10 apps give 5 repeats each and use all 10, while 11 apps also give 5 each and the last
        // app is never shown.
        var iconCycle = (appDatas?.size?:0)/2;

        // A list of 0 or 1 apps gives 0 here and skips the icons and the countdown.
        if(iconCycle == 0){
            //如果没有APP不加速
            return;
        };

        // Integer division of a 4000 ms budget: 5 cycles give 800 ms per run. Each animator plays
        // once plus repeatCount repeats, so the icons run one run longer than 4000 ms, plus their
        // start delay.
        var iconTime = (4000 / iconCycle).toLong()
        //moving app icons and text
        val appIcon = findViewById<ImageView>(R.id.iv_boost_app_icon)
        //开启Icon变换动画

        startIconAnimation(appIcon,iconTime,100,iconCycle)

        val appIcon2 = findViewById<ImageView>(R.id.iv_boost_app_icon2)

        // Starts 400 ms after the first icon, so the two are out of step.
        startIconAnimation(appIcon2,iconTime,500,iconCycle)
        startCountAnimation(4000, appDatas?.size ?: 0);

    }


    private fun startIconAnimation(icon :ImageView?,iconTime:Long,startDelay :Long,repeatCount:Int){

        if(repeatCount <= 0){
            return;
        }

        // Animates the property named by the decoded string from 1 to 0; only this animator's
        // listener reveals the list and swaps icons.
        val iconAnim = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""),1F, 0F)
        iconAnim.repeatCount = repeatCount
        iconAnim.repeatMode = ValueAnimator.RESTART
        iconAnim.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) {
              // Reveals the app list and description when the first icon animation starts; later
              // starts find them already visible.
              if(findViewById<LinearLayout>(R.id.ll_boost_software).visibility == View.GONE){
                  findViewById<LinearLayout>(R.id.ll_boost_software).visibility = View.VISIBLE
                  findViewById<TextView>(R.id.tv_boost_desc).visibility = View.VISIBLE
              }
            }

            override fun onAnimationEnd(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {
                if(appDatas == null || appDatas!!.isEmpty()){
                    return;
                }
                // 每次重复时换下一个应用图标
                if(appDatas!!.size > appDatasIndex){
                    icon?.let {
                        it.setImageDrawable(AppContextHolder.getAppIcon( it.context, appDatas!![appDatasIndex].packageName))
                        appDatasIndex++
                    }
                }
            }

        })



        val bounceAnim = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1F,1.1F,0.8F)
        bounceAnim.repeatCount = repeatCount
        val bounceAnim2 = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1F,1.1F,0.8F)
        bounceAnim2.repeatCount = repeatCount
        val offsetAnim = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 0F,-100F)
        offsetAnim.repeatCount = repeatCount
        val animSet = AnimatorSet()
        animSet.play(iconAnim).with(bounceAnim).with(bounceAnim2).with(offsetAnim)
        // The set's duration is applied to each child, while the repeat counts stay per child.
        animSet.duration = iconTime
        animSet.startDelay = startDelay
        animSet.start()
        animSet.addListener(AnimatorSetListener())
    }


    //应用数量变化
    private fun startCountAnimation(total: Long,endCount : Int){
        if(endCount == 0){
            return;
        }
        // Counts from endCount down to 0 over total ms after a 400 ms delay, so endCount is the
        // starting value. Adding the listener after start still catches the updates, since they
        // arrive on later frames.
        val animator = ValueAnimator.ofInt(endCount, 0)
        animator.duration = total
        animator.startDelay = 400
        animator.start()

        animator.addUpdateListener {
                
            // animatedValue is an Int here, so the text is the bare count.
            findViewById<TextView>(R.id.tv_software).setText(""+it.animatedValue)
        }
    }
}
