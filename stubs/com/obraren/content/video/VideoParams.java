// Stand-in for the maker's content SDK VideoParams: what the app asks a video feed for.
package com.obraren.content.video;

public class VideoParams {
    private String contentId;
    private VideoListener listener;

    public String getContentId() {
        return contentId;
    }

    public VideoListener getListener() {
        return listener;
    }
}
