// Stand-in for the maker's content SDK InfoParams: what the app asks an info feed for.
package com.obraren.content.info;

public class InfoParams {
    private String contentId;
    private InfoListener listener;
    private boolean lsShowEnable;

    public String getContentId() {
        return contentId;
    }

    public InfoListener getListener() {
        return listener;
    }

    public boolean isLsShowEnable() {
        return lsShowEnable;
    }
}
