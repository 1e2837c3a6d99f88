// Stand-in for the maker's content SDK NovelListener: told when a novel page fails to load.
package com.obraren.content.novel;

public interface NovelListener {
    void onLoadedError(String msg);
}
