/*
 * Configures the same CacheCleanActivity flow as the short-video screen for the route
 * /boost/WechatCleanActivity. Only the directory list, the title and the CleanTimeStore slot used
 * to read and save the last clean time differ.
 */
package com.lorvaria.cleaner.module.home.weixin;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.shortvideo.CacheCleanActivity;

import unnamed.CleanTimeStore;

/**
 * 微信专清：清理微信的缓存
 */
@Route(path = "/boost/WechatCleanActivity")
public class WechatCleanActivity extends CacheCleanActivity {

    /**
     * Mixes one cache folder under Android/data with two folders under a tencent directory outside
     * Android/data. All three are relative paths.
     */
    private static final String[] CACHE_DIRS = {
            "Android/data/com.tencent.mm/cache",
            "tencent/MicroMsg/xlog",
            "tencent/MicroMsg/crash",
    };

    @Override
    protected String[] getCacheDirs() {
        return CACHE_DIRS;
    }

    @Override
    protected int getTitleRes() {
        return R.string.wechat_clean_title;
    }

    @Override
    protected long getLastCleanTime() {
        return CleanTimeStore.getInstance().getLastWechatCleanTime();
    }

    @Override
    protected void saveCleanTime(long time) {
        CleanTimeStore.getInstance().setLastWechatCleanTime(time);
    }
}
