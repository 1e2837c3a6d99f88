// Stand-in for the maker's content SDK ICsjModule: the CSJ video and info module.
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.video.VideoParams;

public interface ICsjModule {
    void loadVideo(Activity activity, VideoParams params, ContentConfig config);

    void loadInfo(Activity activity, InfoParams params, ContentConfig config);
}
