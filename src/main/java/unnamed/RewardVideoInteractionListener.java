/*
 * Receives playback events for one shown reward video and re-dispatches each as a runnable through
 * ThreadUtils.post; the runnable then calls the worker's current IAdListener. Only onVideoComplete
 * records state, the flag CloseRunnable reads to decide whether the reward callbacks fire before
 * the close.
 */
package unnamed;

import com.mcto.sspsdk.IQyRewardVideoAd;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 爱奇艺激励视频广告回调监听器
 */
public class RewardVideoInteractionListener implements IQyRewardVideoAd.IAdInteractionListener {

    public final IqiyiRewardVideoAd adWorker;

    /**
     * Starts false and is never reset; because doShow builds a new listener per show, it covers a
     * single showing.
     */
    private boolean videoCompleted;

    public RewardVideoInteractionListener(IqiyiRewardVideoAd adWorker) {
        this.adWorker = adWorker;
    }

    boolean isVideoCompleted() {
        return videoCompleted;
    }

    @Override
    public void onAdClick() {
        LogUtils.logd(adWorker.logTag(), StringDecoder.decode(""));
        ThreadUtils.post(new ClickRunnable(this));
    }

    @Override
    public void onAdClose() {
        LogUtils.logd(adWorker.logTag(), StringDecoder.decode(""));
        ThreadUtils.post(new CloseRunnable(this));
    }

    @Override
    public void onAdShow() {
        LogUtils.logd(adWorker.logTag(), StringDecoder.decode(""));
        ThreadUtils.post(new ShowRunnable(this));
    }

    @Override
    public void onVideoComplete() {
        // Set before the finish runnable is posted.
        videoCompleted = true;

        LogUtils.logd(adWorker.logTag(), StringDecoder.decode(""));
        ThreadUtils.post(new VideoFinishRunnable(this));
    }

    @Override
    public void onVideoError(int errorCode) {
        LogUtils.logd(adWorker.logTag(), StringDecoder.decode(""));
        // The error code travels inside the runnable to become part of the reported failure.
        ThreadUtils.post(new VideoErrorRunnable(this, errorCode));

    }
}
