// Stand-in for the maker's content SDK ICsjNovelModule: the CSJ novel module.
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.novel.NovelParams;

public interface ICsjNovelModule {
    void loadNovel(Activity activity, NovelParams params, ContentConfig config);
}
