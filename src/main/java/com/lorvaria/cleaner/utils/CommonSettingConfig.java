/*
 * Process-wide singleton that holds business switches and falls back to defaults when the server
 * sends none. Some values live only on the instance: the ad duration, the home ad config, the
 * feature switches and the server config list. Others are read from or written to
 * InterProcessKvStore on each call. getSettingValue returns -1 until reload has run.
 */
package com.lorvaria.cleaner.utils;

import com.lorvaria.cleaner.module.home.index.model.bean.ConfigBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.InterProcessKvStore;

/**
 * 通用业务配置：服务端未下发时使用默认值。
 */
public class CommonSettingConfig {

    private static final String KEY_START_GUIDE_SHOWN = "common_setting_start_guide_shown";

    /** 开屏广告等待时长（秒） */
    private static final int DEFAULT_STARTUP_AD_DURATION = 5;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CommonSettingConfig instance;

    private int startupAdDuration = DEFAULT_STARTUP_AD_DURATION;

    /** 首页插屏配置 {广告位, 首次启动后延迟秒数, 展示间隔秒数}，未下发时为 null */
    private int[] homeAdConfig;

    /** 是否开启退出挽留弹窗 */
    private boolean backPressDialogEnabled;

    public static CommonSettingConfig getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, makes sure two threads that both pass the first check still create only one
        // instance.
        if (instance == null) {
            synchronized (CommonSettingConfig.class) {
                if (instance == null) {
                    instance = new CommonSettingConfig();
                }
            }
        }
        return instance;
    }

    public int getStartupAdDuration() {
        return startupAdDuration;
    }

    /**
     * Returns the field itself, which may be null, so callers must check it before reading the
     * three slots.
     */
    public int[] getHomeAdConfig() {
        return homeAdConfig;
    }

    public boolean isBackPressDialogEnabled() {
        return backPressDialogEnabled;
    }

    /**
     * 首次启动引导（通知权限、桌面小组件）已展示
     */
    public void onStartGuideShown() {
        // Stored in InterProcessKvStore, not in a field on the instance.
        InterProcessKvStore.putBoolean(KEY_START_GUIDE_SHOWN, true);
    }

    private static final String KEY_SETTING_VALUE = "common_setting_value";
    private static final String KEY_HIDE_ALL_AD = "common_setting_hide_all_ad";

    /** 通知栏据此判断配置是否变化 */
    private int settingValue = -1;

    /**
     * 重新读取本地保存的配置
     */
    public void reload() {
        // -1 is both the initial field value and the default for a missing key, so a caller cannot
        // tell "never reloaded" from "nothing stored".
        settingValue = InterProcessKvStore.getInt(KEY_SETTING_VALUE, -1);
    }

    public int getSettingValue() {
        return settingValue;
    }

    /**
     * 是否隐藏全部广告
     */
    public boolean isHideAllAd() {
        // Read from the store on every call and never cached, so a value written there shows up on
        // the next call without a reload.
        return InterProcessKvStore.getBoolean(KEY_HIDE_ALL_AD, false);
    }

    /** 病毒查杀入口是否开启，未下发时开启 */
    private boolean virusCleanOn = true;

    public boolean isVirusCleanOn() {
        return virusCleanOn;
    }

    /** 深度清理引导：未下发时在垃圾清理(0)与加速(1)的结果页开启 */
    private boolean deepCleanOn = true;

    public boolean isDeepCleanEnabled(int resultType) {
        // Only result types 0 and 1 qualify, and only while deepCleanOn is true. For example, type
        // 1 gives true and type 2 gives false.
        return deepCleanOn && (resultType == 0 || resultType == 1);
    }

    public boolean isDeepCleanType(int resultType) {
        // Gives the same answer as isDeepCleanEnabled for every type.
        return isDeepCleanEnabled(resultType);
    }

    /** 结果页底部信息流广告，未下发时关闭 */
    public boolean isFlowAdEnabled() {
        return false;
    }

    /** 结果页是否隐藏资讯，未下发时不隐藏 */
    public boolean isHideResultNews() {
        return false;
    }

    /** 广告提示样式3，未下发时用样式2 */
    public boolean isAdStyle3() {
        return false;
    }

    public boolean isAdTipStyle3() {
        return isAdStyle3();
    }

    /** 服务端下发的通用配置 */
    private final List<ConfigBean> configList = new ArrayList<>();

    public void setConfigList(List<ConfigBean> configBeans) {
        // Clearing first makes each call replace the whole list. A null argument leaves the list
        // empty and throws nothing, and the entries are copied into this object's own list.
        configList.clear();
        if (configBeans != null) {
            configList.addAll(configBeans);
        }
    }

    public void setVirusCleanOn(boolean on) {
        virusCleanOn = on;
    }

    /** 微信专清入口是否开启（看完解锁广告后开启） */
    private boolean weChatCleanOn;

    public boolean isWeChatCleanOn() {
        return weChatCleanOn;
    }

    public void setWeChatCleanOn(boolean on) {
        weChatCleanOn = on;
    }

    /** 首页底部工具：病毒查杀、强力省电是否已解锁 */
    public void setVirusScanUnlocked(boolean unlocked) {
        // These keys are inline literals, not constants like the ones above, so any code that
        // reads them must use exactly the same strings.
        InterProcessKvStore.putBoolean("common_setting_virus_scan_unlocked", unlocked);
    }

    public void setPowerSaveUnlocked(boolean unlocked) {
        InterProcessKvStore.putBoolean("common_setting_power_save_unlocked", unlocked);
    }
}
