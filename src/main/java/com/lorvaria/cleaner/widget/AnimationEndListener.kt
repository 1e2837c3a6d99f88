package com.lorvaria.cleaner.widget

import android.animation.Animator

import unnamed.Observable2
import unnamed.UnitResult

class AnimationEndListener(val callback :Observable2<UnitResult>) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        callback.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {

    }

}
