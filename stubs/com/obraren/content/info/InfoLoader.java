// Stand-in for the maker's content SDK InfoLoader: loads one platform's info feed, as data or as a page.
package com.obraren.content.info;

import androidx.fragment.app.Fragment;

import com.obraren.content.ContentType;

public interface InfoLoader {
    ContentType getType();

    void loadData(String channel, InfoNativeListener listener);

    Fragment loadFragment(String channel);
}
