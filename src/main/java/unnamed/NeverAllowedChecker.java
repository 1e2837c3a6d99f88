/*
 * A LaunchHandler whose canLaunch answers false for every context and URL.
 */
package unnamed;

import android.content.Context;

public class NeverAllowedChecker extends LaunchHandler {
    @Override
    public boolean canLaunch(Context context, String targetUrl) {
        return false;
    }
}
