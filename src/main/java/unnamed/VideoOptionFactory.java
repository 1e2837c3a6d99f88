/*
 * Builds a fresh video option on each call by nesting two network-specific extra options inside
 * the overall option.
 */
package unnamed;

import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;

/**
 * description ：用于配置sdk视频各个规则的工厂类
 *
 */
public class VideoOptionFactory {

    public static TTVideoOption buildVideoOption() {

        // Autoplay starts muted while the landing page plays with sound, and videos are limited to
        // between 5 and 15 seconds.
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)//广点通广告入参，设置是否静音
                .setGDTDetailPageMuted(false)//广点通广告入参，设置广点通落地页面是否静音
                .setGDTEnableDetailPage(true)//广点通广告入参，设置是否在落地页激活视频再玩
                .setGDTEnableUserControl(false)//广点通广告入参，设置是否显示用户控制栏
                .setGDTMaxVideoDuration(15)//广点通广告入参，设置最大视频时长,单位s
                .setGDTMinVideoDuration(5)//广点通广告入参，设置最小时长，单位s
                .setAutoPlayPolicy(0)//广点通广告入参，设置视频自动播放策略
                .build();

        BaiduExtraOptions gdtExtraOption_bd = new BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)//百度广告 ，设置视频自动播放策略
                .setCacheVideoOnlyWifi(true)//仅下载视频素材时使用，百度广告，true当设置Wi-Fi状态下才下载视频，false则直接下载
                .build();

        // Overall sound stays on, and the app volume is set to 1, the top of its 0 to 1 range.
        return new TTVideoOption.Builder()
                .setMuted(false)//广告入参，控制整体广告是否静音
                .setAdmobAppVolume(1f)//广告入参，设置admob广告app音量，从0~1
                .setGDTExtraOption(gdtExtraOption)
                .setBaiduExtraOption(gdtExtraOption_bd)
                .build();
    }
}
