/*
 * Callback pair that receives a context and AuthCallback on start and stop.
 */
package unnamed;

import android.content.Context;

public interface LifecycleListener {
    void onStart(Context context, AuthCallback listener);

    void onStop(Context context, AuthCallback listener);
}
