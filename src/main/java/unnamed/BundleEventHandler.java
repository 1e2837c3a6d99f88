/*
 * Turns each DataEvent into a Bundle holding its data serialized under "data" and stores it on the
 * ResultTarget; other events are ignored.
 */
package unnamed;

import android.os.Bundle;

public class BundleEventHandler implements EventHandler {

    public final ResultTarget bundleTarget;

    public BundleEventHandler(HandlerContext hctx, ResultTarget out) {
        this.bundleTarget = out;
    }

    @Override
    public void handle(Event event) throws Throwable {
        if (event instanceof DataEvent) {
            Bundle bundle = new Bundle();
            bundle.putString("data", new JsonSerializer().serialize(((DataEvent) event).getData()));
            // Each DataEvent replaces any bundle stored earlier.
            bundleTarget.bundle = bundle;
        }
    }

}
