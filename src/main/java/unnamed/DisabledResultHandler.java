package unnamed;

import android.content.Context;

/**
 * Handler that always denies launch.
 */
public class DisabledResultHandler extends LaunchHandler {
    @Override
    public boolean canLaunch(Context ctx, String packageName) {
        // This handler always denies launch
        return false;
    }
}
