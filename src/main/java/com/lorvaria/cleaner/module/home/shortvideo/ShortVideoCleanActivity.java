/*
 * Configures a cache-cleaning screen, reached through the router path /video/clean, by overriding
 * four CacheCleanActivity hooks: the cache directory list, the title string, and reading and
 * saving the last clean time in the video slot of CleanTimeStore.
 */
package com.lorvaria.cleaner.module.home.shortvideo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;

import unnamed.CleanTimeStore;

/**
 * 短视频专清：清理短视频应用的缓存
 */
@Route(path = "/video/clean")
public class ShortVideoCleanActivity extends CacheCleanActivity {

    /**
     * Paths are relative and have no leading slash. Each entry names one app's cache folder under
     * Android/data.
     */
    private static final String[] CACHE_DIRS = {
            "Android/data/com.ss.android.ugc.aweme/cache",
            "Android/data/com.ss.android.ugc.aweme.lite/cache",
            "Android/data/com.smile.gifmaker/cache",
            "Android/data/com.kuaishou.nebula/cache",
    };

    @Override
    protected String[] getCacheDirs() {
        return CACHE_DIRS;
    }

    @Override
    protected int getTitleRes() {
        return R.string.short_video_clean_title;
    }

    @Override
    protected long getLastCleanTime() {
        return CleanTimeStore.getInstance().getLastVideoCleanTime();
    }

    @Override
    protected void saveCleanTime(long time) {
        CleanTimeStore.getInstance().setLastVideoCleanTime(time);
    }
}
