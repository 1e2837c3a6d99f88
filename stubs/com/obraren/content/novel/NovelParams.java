// Stand-in for the maker's content SDK NovelParams: what the app asks a novel page for.
package com.obraren.content.novel;

public class NovelParams {
    private String contentId;
    private NovelListener listener;

    public String getContentId() {
        return contentId;
    }

    public NovelListener getListener() {
        return listener;
    }
}
