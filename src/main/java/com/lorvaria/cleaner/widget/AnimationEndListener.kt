/*
 * Adapts a lambda to Animator.AnimatorListener, running it from onAnimationEnd and doing nothing
 * in the other three callbacks.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator

class AnimationEndListener(val callback: () -> Unit) : Animator.AnimatorListener {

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
