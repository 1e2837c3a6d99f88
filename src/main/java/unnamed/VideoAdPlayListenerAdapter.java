/*
 * Implements the VideoAdPlayListener callbacks as empty methods, so a subclass can override just
 * the ones it needs, and an instance used as is ignores every playback, progress, retry, load and
 * error event.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.vedio_ad.VideoAdPlayListener;

public class VideoAdPlayListenerAdapter implements VideoAdPlayListener {
    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onVideoAdPaused() {

    }

    @Override
    public void onVideoAdComplete() {

    }

    @Override
    public void onProgressUpdate(long currentProgress, long duration) {

    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoError(int errorCode, int param) {

    }
}
