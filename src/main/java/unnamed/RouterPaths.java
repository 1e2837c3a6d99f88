/*
 * Route path constants for navigating to activities and fragments across feature modules; as
 * interface fields they are implicitly public static final, and most follow a /group/Name pattern.
 */
package unnamed;

public interface RouterPaths {

    /**
     * QUICKEN_FRAGMENT and QUICKEN_ACTIVITY share the /boost group and the Quicken base name, one
     * for each page type.
     */
    String QUICKEN_FRAGMENT = "/boost/QuickenFragment";

    /**
     * Unlike the other entries, this is a full URI with its own scheme, not a /group/Name path.
     */
    String CLEAN_APP_SCHEME = "clean://com.example.clear.housekeeper";


    /**
     * SCENE_AD_LAUNCH_WHEEL below is this same path with a type=wheel query appended.
     */
    String SCENE_AD_LAUNCH = "/scenead/SceneADLaunch";

    /**
     * JunkCleanResult
     */
    String JUNK_CLEAN_RESULT_ACTIVITY = "/junkclean/CleanResultActivity";

    /**
     * Kept in the /boost group although it names a result flow ad fragment.
     */
    String BOOST_RESULT_FLOW_AD_FRAGMENT = "/boost/BoostResultFlowAdFragment";

    /**
     * Web
     */
    String COMMON_WEB_VIEW_FRAGMENT = "/web/CommonWebViewFragment";
    String COMMON_WEB_VIEW_ACTIVITY = "/web/CommonWebViewActivity";

    /**
     * SHARE
     */
    String SHARE_ACTIVITY = "/business/share/ShareActivity";

    /****************************************************
     * 强力加速
     *********************************/
    String QUICKEN_ACTIVITY = "/boost/QuickenActivity";
    /**
     * Several boost pages exist alongside NEW_ variants, such as BOOST_ACTIVITY and
     * NEW_BOOST_ACTIVITY, whose paths differ only by the New prefix.
     */
    String STORM_BOOST_ACTIVITY = "/boost/StormBoostActivity";
    String HOME_BATTERY_FRAGMENT = "/battery/HomeBatterFragment";
    String BOOST_ACTIVITY = "/boost/BoostActivity";
    String JUNK_CLEAN_ACTIVITY = "/boost/JunkCleanActivity";
    String NEW_BOOST_ACTIVITY = "/boost/NewBoostActivity";
    String NEW_JUNK_CLEAN_ACTIVITY = "/boost/NewJunkCleanActivity";
    String CPU_COOLER_ACTIVITY = "/boost/CPUCoolerActivity";
    /**
     * Lives under the /app group although it is listed with the boost pages.
     */
    String CLEANER_AD_START_ACTIVITY = "/app/CleanerADStartActivity";
    /****************************************************
     * 主功能页面
     *********************************/

    String HOME_ACTIVITY = "/app/HomeActivity";
    /******************************** 强力加速 **********************************/
    String GAME_BOOST_ACTIVITY = "/boost/GameBoostActivity";// 游戏加速页面;
    String WECHAT_CLEAN_ACTIVITY = "/boost/WechatCleanActivity";  // 微信清理

    /**
     * 权限引导
     */
    String PERMISSION_GUIDE_ACTIVITY = "/permission/PermissionGuideActivity";

    /**
     * 权限申请
     */
    String PERMISSION_ACTIVITY = "/permission/PermissionActivity";
    /**
     * These tool pages share the /boost group with the acceleration pages.
     */
    String DESKTOP_TOOLS_ACTIVITY = "/boost/DesktopToolsActivity";// 桌面工具
    String POWER_SAVE_ACTIVITY = "/boost/PowerSaveActivity";
    String APP_MANAGER_ACTIVITY = "/boost/AppManagerActivity"; // APP管理
    String DUPLICATE_PHOTO_ACTIVITY = "/boost/DuplicatePhotoActivity";  // 相似照片合并页面
    String OPTIMIZATION_ENGINE_ACTIVITY = "/boost/OptimizationEngineActivity"; // 优化引擎管理

    /********************************
     * 病毒扫描
     **********************************/
    String VIRUS_SCAN_ACTIVITY = "/virus/VirusScanActivity";
    String VIRUS_RESULT_ACTIVITY = "/virus/VirusResultActivity";
    /**
     * RESULT_PAGE_ACTIVITY and NEW_RESULT_PAGE_ACTIVITY end in the same page name but differ in
     * group, /resultpage versus /newResultPage, so they are separate routes.
     */
    String RESULT_PAGE_ACTIVITY = "/resultpage/ResultPageActivity";
    String NEW_RESULT_PAGE_ACTIVITY = "/newResultPage/ResultPageActivity";
    /**
     * BUBBLE_VIDEO_SCHEME_PAGE and BUBBLE_SCHEME_PAGE both sit in the /main group.
     */
    String BUBBLE_VIDEO_SCHEME_PAGE = "/main/BubbleVideoSchemePage";

    /******************************** 应用锁 **********************************/
    /**
     * 设置应用锁密码
     */
    String APP_LOCKER_PASSWORD_ACTIVITY = "/locker/AppLockerPassWordActivity";

    /**
     * Three segments deep, nested under /resultpage/fragment, unlike the two-segment paths around
     * it.
     */
    String SCREEN_AD_FLOW_ACTIVITY =  "/resultpage/fragment/ScreenAdFlowActivity";

    /**
     * 应用锁引导页
     */
    String APP_LOCKER_GUIDE_ACTIVITY = "/locker/AppLockerGuideActivity";

    /**
     * 应用锁密码设置页
     */
    String APP_LOCKER_SETTING_PASSWORD_ACTIVITY = "/locker/AppLockerSettingPassWordActivity";

    /**
     * 应用锁首页
     */
    String APP_LOCKER_HOME_ACTIVITY = "/locker/AppLockerHomeActivity";

    /**
     * 应用锁设置页
     */
    String APP_LOCKER_SETTING_ACTIVITY = "/locker/AppLockerSettingActivity";

    /**
     * 打开第三方应用商店下载应用中转页
     */
    String DOWNLOAD_SCHEME_ACTIVITY = "/download/DownloadSchemeActivity";

    /**
     * One of the /locker pages; the locker constants are spread through this section rather than
     * grouped together.
     */
    String APP_LOCKER_SECURITY_ACTIVITY = "/locker/AppLockerSecurityActivity";

    /**
     * 设置页
     */
    String SETTING_ACTIVITY = "/main/SettingActivity";

    /**
     * 气泡scheme处理页
     */
    String BUBBLE_SCHEME_PAGE = "/main/BubbleSchemePage";

    /**
     * 开屏广告页
     */
    String LAUNCH_AD_ACTIVITY = "/launch/LaunchAdActivity";

    /**
     * 锁屏推送页面
     */
    String LOCK_SCREEN_PUSH_ACTIVITY = "/push/activity/LockScreenPushActivity";

    /**
     * 广告转盘页面
     */
    String SCENE_AD_LAUNCH_WHEEL = "/scenead/SceneADLaunch?type=wheel";

    /**
     * 唤醒广告页
     */
    String UNLOCK_AD_ACTIVITY = "/main/UnlockAdActivity";

    /**
     * These entries use lowercase segment names rather than class-style page names.
     */
    String VIDEO_CLEAN = "/video/clean";

    String ACCOUNT_LOGIN = "/account/login";

    String HOME_FRAGMENT_EX = "/variant/HomeFragmentEx";

    /**
     * NEW_HOME_FRAGMENT_EX moves the page to the /newvariant group, while HOME_FRAGMENT_EX stays
     * under /variant.
     */
    String NEW_HOME_FRAGMENT_EX = "/newvariant/NewHomeFragmentEx" ;
    //组件化主页
    String MODULAR_FRAGMENT = "/variant/ModularFragment";
    String BATTERY_LIFE_ACTIVITY = "/battery/BatteryLifeActivity";
    String CLEAN_MODULAR_UI_ACTIVITY = "/clean/ModularUiActivity";
    String HOME_TOOL_FRAGMENT = "/variant/HomeToolFragment";
    String BOOST_MODULAR_UI_ACTIVITY = "boost/ModularUiActivity";

    String REQUEST_OPEN_PERMISSION = "/permission/RequestOpenPermission";
    /**
     * A separate string from PERMISSION_GUIDE_ACTIVITY, written in upper case.
     */
    String PERMISSION_GUIDE_UPPER_ACTIVITY = "/permission/GUIDEACTIVITY";

    /**
     * Scene SDK Web 页面
     */
    String SCENE_SDK_WEB_ACTIVITY = "/web/SceneSdkWebActivity";
}
