package com.lorvaria.base.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具：开关关闭时不输出。
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "cleaner";

    private static boolean logEnabled = true;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    private static String tagOf(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (logEnabled) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void logd(String tag, String msg) {
        log(tag, msg);
    }

    public static void printLog(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (logEnabled) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logi(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String msg) {
        if (logEnabled) {
            Log.e(DEFAULT_TAG, String.valueOf(msg));
        }
    }
}
