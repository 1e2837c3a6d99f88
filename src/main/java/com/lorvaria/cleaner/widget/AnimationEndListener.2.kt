package com.lorvaria.cleaner.widget

import android.animation.Animator

class AnimationEndListener(val callback: () -> Unit) : Animator.AnimatorListener{

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        callback.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}

}
