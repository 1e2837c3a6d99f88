/*
 * LaunchHandler whose canLaunch returns false for every context and URL.
 */
package unnamed;

import android.content.Context;

public class NoopUrlInterceptor extends LaunchHandler {

    @Override
    public boolean canLaunch(Context context, String url) {
        return false;
    }
}
