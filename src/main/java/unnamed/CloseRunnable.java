/*
 * Reports an ad close to the worker's current listener. When the video reached its end,
 * onStimulateSuccess and onRewardFinish fire first, so the reward callbacks always come before
 * onAdClosed.
 */
package unnamed;

public class CloseRunnable implements Runnable {
    private final RewardVideoInteractionListener listener;

    public CloseRunnable(RewardVideoInteractionListener rewardVideoInteractionListener) {
        this.listener = rewardVideoInteractionListener;
    }

    @Override
    public void run() {
        if (listener.adWorker.currentAdListener() != null) {
            // The flag is read when this runs, not when the close was posted.
            if (listener.isVideoCompleted()) {
                listener.adWorker.currentAdListener().onStimulateSuccess();
                listener.adWorker.currentAdListener().onRewardFinish();
            }
            listener.adWorker.currentAdListener().onAdClosed();
        }
    }
}
