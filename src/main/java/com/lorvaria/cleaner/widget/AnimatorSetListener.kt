package com.lorvaria.cleaner.widget

import android.animation.AnimatorListenerAdapter

/**
 * 应用图标动画组的监听
 */
class AnimatorSetListener : AnimatorListenerAdapter()
