/*
 * Callback whose onResponse ignores every response; being final, it cannot be overridden.
 */
package unnamed;

import com.nearme.instant.router.callback.Callback;

public final class ResponseCallback extends Callback {
    @Override
    public final void onResponse(Callback.Response response) {
    }
}
