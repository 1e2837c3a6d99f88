/*
 * Wraps another HudongAdCallback and passes each of its four events through unchanged, so a caller
 * may supply a null delegate and every event is then dropped silently.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class ForwardingHudongAdListener implements HudongAdCallback {

    /**
     * May be null; each callback method checks it before forwarding.
     */
    private final HudongAdCallback delegate;

    public ForwardingHudongAdListener(HudongAdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDataLoaded(HdAdData hdAdData) {
        if (delegate != null) {
            delegate.onDataLoaded(hdAdData);
        }
    }

    @Override
    public void onAdClick() {
        if (delegate != null) {
            delegate.onAdClick();
        }
    }

    @Override
    public void onClose() {
        if (delegate != null) {
            delegate.onClose();
        }
    }

    @Override
    public void onFail(String s) {
        if (delegate != null) {
            delegate.onFail(s);
        }
    }
}
