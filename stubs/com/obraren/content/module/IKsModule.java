// Stand-in for the maker's content SDK IKsModule: the Kuaishou video module.
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.video.VideoParams;

public interface IKsModule {
    void loadVideo(Activity activity, VideoParams params, ContentConfig config);
}
