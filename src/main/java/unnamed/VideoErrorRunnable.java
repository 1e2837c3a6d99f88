/*
 * Turns a playback error into a show failure on the worker's current listener: an IAdListener2
 * receives an ErrorInfo with the error code and the message from buildErrorMessage, and any other
 * IAdListener gets the no-argument onAdShowFailed.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

public class VideoErrorRunnable implements Runnable {
    private final int errorCode;
    private final RewardVideoInteractionListener listener;

    public VideoErrorRunnable(RewardVideoInteractionListener listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (listener.adWorker.currentAdListener() instanceof IAdListener2) {
            ((IAdListener2) listener.adWorker.currentAdListener()).onAdShowFailed(new ErrorInfo(errorCode, listener.adWorker.buildErrorMessage(errorCode, null)));
        } else if (listener.adWorker.currentAdListener() instanceof IAdListener) {
            listener.adWorker.currentAdListener().onAdShowFailed();
        }
    }
}
