/*
 * Looks up the DebugToolManager for the given context, calls clearModels on it, and returns
 * whatever that call gives back.
 */
package unnamed;

import android.content.Context;

public class AdManagerProvider {
    public static DebugToolManager getAdManager(Context applicationContext) {
        DebugToolManager manager = DebugToolManager.getInstance(applicationContext);
        return manager.clearModels();
    }
}
