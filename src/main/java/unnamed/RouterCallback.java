/*
 * Wraps another router Callback and forwards at most one response to it per setCallback, then
 * drops it. Every response is logged, and any code other than 1 also sends its message to the
 * router stat listener.
 */
package unnamed;

import com.nearme.instant.router.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public final class RouterCallback extends Callback {
    private final String responseTag = "router_response";
    private Callback callback;

    public final void setCallback(Callback callback1) {
        if (callback1 == null) {
            // A null argument installs a FallbackCallback instead of leaving the field empty.
            this.callback = new FallbackCallback();
        } else {
            this.callback = callback1;
        }
    }

    @Override
    public final void onResponse(Callback.Response response) {
        if (1 != response.getCode()) {
            Map<String, String> map = new HashMap<>();
            map.put("failMsg", response.getMsg());
            RouterStatManager.getInstance().getStatListener().onStat(map);
        }
        RouterLogger.log(this.responseTag, response.toString());
        Callback callback1 = this.callback;
        if (callback1 != null) {
            callback1.onResponse(response);
            // Clearing the field means later responses are only logged and counted; they are not
            // forwarded.
            this.callback = null;
        }
    }
}
