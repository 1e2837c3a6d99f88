// Stand-in for the maker's content SDK IBaiduModule: the Baidu info-feed module.
package com.obraren.content.module;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;

public interface IBaiduModule {
    void loadInfo(Activity activity, InfoParams params, ContentConfig config);

    Context getApplicationContent();
}
