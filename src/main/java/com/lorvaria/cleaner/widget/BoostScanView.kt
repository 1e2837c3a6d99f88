/*
 * Runs the boost scan screen. startScan plays a Lottie scan animation and spins two images. When
 * the second spin ends, it notifies the registered ScanCallback, shows a random memory figure and
 * the app count, hides both spinners and calls onFinish. The app count comes from the QuickenModel
 * held by the hosting NewQuickenActivity. The animators are built lazily, so their target views
 * are looked up on first use, after the layout has been inflated.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity

import unnamed.StringDecoder

class BoostScanView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * Optional listener that is told when the scan ends. It is set through setCallBack and may
     * stay null, in which case the end step skips it.
     */
    private var callBack: ScanCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_boost_scan_layout, this, true)
    }

    private fun updateSoftwareCount() {

        // Works only when the view sits in a NewQuickenActivity. A ViewModelProvider scoped to
        // that activity returns the same QuickenModel the activity uses, so the list read here is
        // the activity's. With no list or an empty one the text is left unchanged; with 12 apps it
        // becomes "12款".
        if (context != null && context is NewQuickenActivity) {
            ViewModelProvider(context as NewQuickenActivity).get(QuickenModel::class.java).let {
                if (it.appList.value != null) {
                    if ((it.appList.value?.size ?: 0) > 0) {
                        findViewById<TextView>(R.id.tv_software).text = "${it.appList.value?.size}款"
                    }
                }
            }
        }
    }

    private fun startTranslation(onFinish: () -> Unit) {
        translationAnimator.duration = 500
        translationAnimator2.duration = 500

        translationAnimator.startDelay = 250
        translationAnimator.start()

        translationAnimator2.startDelay = 500
        translationAnimator2.start()

        translationAnimator2.addListener(CallbackAnimatorListener(onFinish))
    }

    val rotationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_rotation), StringDecoder.decode(""), 0f, 360f)
    }

    val rotationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_rotation2), StringDecoder.decode(""), 0f, 360f)
    }

    /**
     * The start and end values are read when this property is first accessed, so the row's width
     * at that moment fixes the slide distance. If it is read before layout, the width is 0 and the
     * end value is 0.
     */
    val translationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.ll_memory_acceleration), StringDecoder.decode(""),
            findViewById<LinearLayout>(R.id.ll_memory_acceleration).translationX,
            -findViewById<LinearLayout>(R.id.ll_memory_acceleration).width.toFloat()
        )
    }

    val translationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.ll_software_acceleration), StringDecoder.decode(""),
            findViewById<LinearLayout>(R.id.ll_memory_acceleration).translationX,
            -findViewById<LinearLayout>(R.id.ll_memory_acceleration).width.toFloat()
        )
    }


    fun startScan(onFinish: () -> Unit) {
        findViewById<LottieAnimationView>(R.id.lottie_view_scan).playAnimation()
        // Each loop of the scan animation refreshes the app count, so a list that arrives mid-scan
        // appears on the next loop.
        findViewById<LottieAnimationView>(R.id.lottie_view_scan)
            .addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                    updateSoftwareCount()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        rotationAnimator.repeatMode = ValueAnimator.RESTART
        // A repeatCount of 4 means five passes in all. At 1000 ms each, the spin runs about 5
        // seconds, and the linear interpolator keeps the speed even.
        rotationAnimator.repeatCount = 4
        rotationAnimator.duration = 1000
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.start()

        rotationAnimator2.repeatMode = ValueAnimator.RESTART
        rotationAnimator2.repeatCount = 4
        rotationAnimator2.duration = 1000
        rotationAnimator2.start()
        rotationAnimator2.interpolator = LinearInterpolator()

        // The end of the second spinner, not the end of the Lottie scan, is what marks the scan as
        // finished.
        rotationAnimator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            @SuppressLint("")
            override fun onAnimationEnd(animation: Animator?) {
                // The callback receives the count view before its text is refreshed below and
                // before it is made visible.
                if (callBack != null) {
                    callBack?.onScanFinished(findViewById<TextView>(R.id.tv_software))
                }
                findViewById<TextView>(R.id.tv_memory_acceleration).text =
                    (10..18).random().toString() + "%"
                findViewById<ImageView>(R.id.iv_rotation).visibility = View.GONE

                updateSoftwareCount()

                findViewById<TextView>(R.id.tv_software).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_rotation2).visibility = View.GONE
                // onFinish runs last, after every view change in this handler has been applied.
                onFinish()
            }

            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {
            }

        }
        )

    }

    /**
     * Passing null removes the listener.
     */
    fun setCallBack(callBack: ScanCallback?) {
        this.callBack = callBack
    }

    fun onCleanup() {

    }

    interface ScanCallback {
        fun onScanFinished(view: TextView)
    }

}
