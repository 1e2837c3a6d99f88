package com.lorvaria.cleaner.utils.ad

/**
 * 标记广告状态相关的方法（仅作标注）
 */
@Retention(AnnotationRetention.SOURCE)
annotation class State
