// Stand-in for the maker's content SDK ContentApi: the content (video, info, novel) entry the app calls.
package com.obraren.content;

import android.app.Activity;

import com.obraren.content.info.InfoParams;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

public interface ContentApi {
    SceneXiaomanApi launchXiaoman(String codeId);

    void load(Activity activity, VideoParams params);

    void preloadInfo(Activity activity, InfoParams params);

    void load(Activity activity, NovelParams params);
}
