/*
 * Forwards the end of video playback to the worker's current IAdListener as onVideoFinish, and
 * does nothing if that listener is null when the runnable runs.
 */
package unnamed;

public class VideoFinishRunnable implements Runnable {
    private final RewardVideoInteractionListener listener;

    public VideoFinishRunnable(RewardVideoInteractionListener rewardVideoInteractionListener) {
        this.listener = rewardVideoInteractionListener;
    }

    @Override
    public void run() {
        if (listener.adWorker.currentAdListener() != null) {
            listener.adWorker.currentAdListener().onVideoFinish();
        }
    }
}
