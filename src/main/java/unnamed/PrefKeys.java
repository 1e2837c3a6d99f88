/*
 * Holds the names of SharedPreferences files and of the keys stored in them, grouped by feature.
 * The groups cover guide flags, last-run times for the cleaning and boost tools, widget prompts,
 * notification and lock-screen pop-up times, home-screen ad pop-up times, list and tab config, the
 * camouflage switches, push registration ids, and the activation flags. Only constants live here.
 * The stored string is the value, not the field name, so changing a value means data saved under
 * the old value is no longer found.
 */
package unnamed;

// Constant fields for SharedPreferences
public class PrefKeys {
    //pref文件名
    public static final String accountSharedFile = "account_shared_file";
    /**
     * A second account file name next to the shared one. Keys are scoped per file, so the same key
     * in both files holds two separate values.
     */
    public static final String accountPrivateFile = "account_private_file";
    /**
     * Cache file name; values stored here are kept apart from those in both account files.
     */
    public static final String cacheSharedFile = "cache_shared_file";
    public static final String activityChannel = "activity_channel";

    /**
     * Keys match exactly, case included, so each constant must keep its value for earlier stored
     * data to be read back.
     */
    public static final String loginInfoKey = "login_info_key";
    /**
     * When this flag has never been written, the reading call's default value decides the result.
     */
    public static final String hasShowNewUserDialog = "has_show_new_user_dialog";

    //操作引导信息
    public static final String hasShowGuideMarer = "HAS_SHOW_GUIDE_MARER";
    /**
     * Guide flags, one per tool. These use lower snake case, while the guide key above is in upper
     * case.
     */
    public static final String hasShowGuideJunkClean = "has_show_guide_junk_clean";
    public static final String hasShowGuideOnekey = "has_show_guide_onekey";
    public static final String hasShowGuidePhoneBoost = "has_show_guide_phone_boost";

    //一键加速，上次手机重启时间
    public static final String lastPhoneBootTime = "last_phone_boot_time";
    //垃圾清理，上次清理时间
    public static final String lastJunkCleanTime = "last_junk_clean_time";
    //CPU降温，上次CPU降温时间
    public static final String lastCpuCoolerTime = "last_cpu_cooler_time";
    //微信大管家，上次监控微信的时间
    public static final String lastWechatCleanTime = "last_wechat_clean_time";
    //省电有意是，上次省点优化完成时间
    public static final String lastPowerSavingTime = "last_power_saving_time";
    //耗电应用，上次使用耗电应用管理界面时间
    public static final String lastPowerUserSavingTime = "last_power_user_saving_time";

    //游戏加速，上次游戏加速时间
    public static final String lastGameAccelerateTime = "last_game_accelerate_time";
    //应用管理，上次应用管理时间
    public static final String lastAppManagerTime = "last_app_manager_time";
    //手机权限，上次手机权限管理界面时间
    public static final String lastPermissionTime = "last_permission_time";

    //请求桌面添加小功能部件时间
    public static final String lastRequestWidgetTime = "LAST_REQUEST_WIDGET_TIME";
    //已经创建小功能部件
    public static final String hasAddedWidget = "has_added_widget";
    //上次查杀病毒时间
    public static final String lastVirusCleanTime = "last_virus_clean_time";
    //已添加1x1桌面小功能部件
    public static final String hasAdded1x1Widget = "has_added_1x1_widget";

    //累计创建桌面小功能部件弹框次数
    public static final String requestWidgetCount = "REQUEST_WIDGET_COUNT";


    //信息流 通知栏弹出时间
    public static final String lastNotificationTime = "LAST_NOTIFICATION_TIME";
    //信息流 通知栏启动状态
    public static final String lastNotificationStatus = "LAST_NOTIFICATION_STATUS";
    //信息流 壁纸浮屏弹出时间
    public static final String lastWallpaperTime = "LAST_WALLPAPER_TIME";
    //信息流 回到桌面时间
    public static final String lastShowHomeQuitDialogTime = "LAST_SHOW_HOME_QUIT_DIALOG_TIME";
    //信息流 壁纸浮屏启动状态
    public static final String lastWallpaperStatus = "LAST_WALLPAPER_STATUS";
    // 专题1 回到桌面时间
    public static final String lastShowHomeQuitDialogTime1 = "LAST_SHOW_HOME_QUIT_DIALOG_TIME_1";
    //  专题1 上一次回到桌面时间弹窗弹出的时候属于的专题功能
    public static final String lastShowHomeQuitDialogTime1Function = "LAST_SHOW_HOME_QUIT_DIALOG_TIME_1_FUNCTION";


    //首页回到桌面广告弹框时间
    public static final String lastShowAdHomeKeyTime = "last_show_ad_home_key_time";
    //首页一键锁屏广告弹框时间
    public static final String lastLockscreenClickBootTime = "last_lockscreen_click_boot_time";
    //信息流 手机锁屏弹出时间
    public static final String lastShowAdScreenTime = "LAST_SHOW_AD_SCREEN_TIME";

    //公共列表页配置
    public static final String commonListConfig = "COMMON_LIST_CONFIG";
    //公共tab配置
    public static final String commonTabConfig = "COMMON_TAB_CONFIG";


    //首页一键锁屏广告，上次贴边均值
    public static final String lastLockscreenClickBootPercent = "last_lockscreen_click_boot_percent";
    //首页一键锁屏广告，上次立即清理按钮时间
    public static final String lastLockscreenClickJunkTime = "last_lockscreen_click_junk_time";
    //上次挂载1x1小组件时间
    public static final String lastUploadWidgetActive1x1Time = "last_upload_widget_active_1x1_time";
    //首页一键锁屏广告，上次立即省电按钮时间
    public static final String lastLockscreenClickPowerTime = "last_lockscreen_click_power_time";
    //上次挂载4x1小组件时间
    public static final String lastUploadWidgetActive4x1Time = "last_upload_widget_active_4x1_time";
    //首页上次显示亮屏返回桌面时间
    public static final String lastHomeShowScreenAdTime = "last_home_show_screen_ad_time";
    //上次进入banner跳转tab页面时间
    public static final String lastBannerTabTime = "last_banner_tab_time";
    //上次首页清理广告显示时间
    public static final String lastHomeAdCleanTime = "last_home_ad_clean_time";

    //首次打开应用时间
    public static final String firstOpenAppTime="first_open_app_time";
    //上次预下载banner封面图时间
    public static final String lastBannerDownloadTime = "last_banner_download_time";

    //累计清理内存值
    public static final String cumulativeCleanedMemory = "CUMULATIVE_CLEANED_MEMORY";
    //临时伪装，淘宝
    public static final String tempCamouflageTaobao = "temp_camouflage_taobao";
    //临时伪装，拼多多
    public static final String tempCamouflagePdd = "temp_camouflage_pdd";
    //临时伪装，微信
    public static final String tempCamouflageWeixin = "temp_camouflage_weixin";
    //临时伪装，关闭
    public static final String tempCamouflageClose = "temp_camouflage_close";
    //临时伪装，安装应用
    public static final String tempCamouflageInstall = "temp_camouflage_install";
    //临时伪装，卸载应用
    public static final String tempCamouflageUninstall = "temp_camouflage_uninstall";
    //原本渠道
    public static final String tempChannel = "temp_channel";

    //个推推送，上次找回client id
    public static final String pushKeyClientidGetui = "push_key_clientid_getui";
    //个推推送，上次找id类型
    public static final String pushKeyTypeGetui = "push_key_type_getui";

    //小米推送，上次找回registerid
    public static final String pushKeyRegisteridXiaomi = "push_key_registerid_xiaomi";
    //小米推送，上次registerid类型
    public static final String pushKeyTypeXiaomi = "push_key_type_xiaomi";
    //华为推送，上次registerid类型
    public static final String pushKeyTypeHuawei = "push_key_type_huawei";
    //华为推送，上次registerid
    public static final String pushKeyTokenHuawei = "push_key_token_huawei";
    //VIVO推送，上次请求状态
    public static final String pushKeyReqVivo = "push_key_req_vivo";
    //VIVO推送，上次找回regid类型
    public static final String pushKeyTypeVivo = "push_key_type_vivo";

    //OPPO推送，上次请求状态
    public static final String pushKeyReqOppo = "push_key_req_oppo";
    //OPPO推送，上次找回regid类型
    public static final String pushKeyTypeOppo = "push_key_type_oppo";


    //锁屏上次进入锁屏推送弹窗时间
    public static final String lockScreenPushShowTime = "LOCK_SCREEN_PUSH_SHOW_TIME";
    //锁屏专题上次展示锁屏美化内容流视频时间
    public static final String lastShowLockerVideoAdTime = "LAST_SHOW_LOCKER_VIDEO_AD_TIME";
    //锁屏专题上次展示锁屏加速信息流广告时间
    public static final String lastShowLockerBoostAdTime = "LAST_SHOW_LOCKER_BOOST_AD_TIME";

    //是否激活成功
    public static final String activateSuccess = "ACTIVATE_SUCCESS";
    //是否是清理任务第一次出现
    public static final String keyIsCleanTaskFirst = "KEY_IS_CLEAN_TASK_FIRST";


}
