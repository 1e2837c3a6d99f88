/*
 * Runs the given lambda from onAnimationEnd only, which Android also calls after cancel; other
 * callbacks do nothing.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator

class CallbackAnimatorListener(val callback: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        callback()
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}

}
