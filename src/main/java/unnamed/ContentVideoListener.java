/*
 * Implements the content page SDK's video listener with empty bodies for all five callbacks
 * (start, pause, resume, complete and error), so playback events are received and ignored,
 * including the error's two int codes.
 */
package unnamed;

import com.kwad.sdk.api.KsContentPage;

public class ContentVideoListener implements KsContentPage.VideoListener {
    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        //视频开始播放回调
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        //视频暂停播放回调
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        //视频继续播放回调
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        //视频播放完成回调
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
        //视频播放错误回调
    }
}
