/*
 * Two-value state for the home video-clean entry. NORMAL has ordinal 0 and CLEAN has ordinal 1.
 */
package com.lorvaria.cleaner.utils;

/**
 * 首页视频清理条目的状态：未扫描、有可清理内容
 */
public enum HomeCleanViewState {
    NORMAL,
    CLEAN
}
