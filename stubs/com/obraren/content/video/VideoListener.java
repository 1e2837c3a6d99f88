// Stand-in for the maker's content SDK VideoListener: told when a video feed fails to load.
package com.obraren.content.video;

public interface VideoListener {
    void onLoadedError(String msg);
}
