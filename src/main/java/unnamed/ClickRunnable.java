/*
 * Forwards an ad click to the worker's current IAdListener when the runnable runs, and does
 * nothing if no listener is set at that moment.
 */
package unnamed;

public class ClickRunnable implements Runnable {
    private final RewardVideoInteractionListener listener;

    public ClickRunnable(RewardVideoInteractionListener rewardVideoInteractionListener) {
        this.listener = rewardVideoInteractionListener;
    }

    @Override
    public void run() {
        if (listener.adWorker.currentAdListener() != null) {
            listener.adWorker.currentAdListener().onAdClicked();
        }
    }
}
