/*
 * Forwards an ad-shown event to the worker's current IAdListener as onAdShowed, and does nothing
 * if that listener is null when the runnable runs.
 */
package unnamed;

public class ShowRunnable implements Runnable {
    private final RewardVideoInteractionListener listener;

    public ShowRunnable(RewardVideoInteractionListener rewardVideoInteractionListener) {
        this.listener = rewardVideoInteractionListener;
    }

    @Override
    public void run() {
        if (listener.adWorker.currentAdListener() != null) {
            listener.adWorker.currentAdListener().onAdShowed();
        }
    }
}
