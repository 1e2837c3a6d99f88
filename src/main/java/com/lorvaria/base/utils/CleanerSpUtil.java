package com.lorvaria.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.base.CommonApp;

/**
 * 清理模块的 SharedPreferences 工具，开屏页启动时初始化。
 */
public class CleanerSpUtil {

    public static final CleanerSpUtil INSTANCE = new CleanerSpUtil();

    private SharedPreferences sp;

    public void init() {
        if (sp == null) {
            sp = CommonApp.getInstance().getContext().getSharedPreferences("cleaner_sp", Context.MODE_PRIVATE);
        }
    }
}
