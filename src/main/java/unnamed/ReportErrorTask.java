/*
 * Main-thread task that passes the Volley error's message to the callback's onError; the message
 * can be null, and nothing happens without a callback.
 */
package unnamed;

import com.android.volley.VolleyError;

public class ReportErrorTask implements Runnable {
    public final MainThreadErrorListener owner;
    public final VolleyError error;

    public ReportErrorTask(MainThreadErrorListener owner, VolleyError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onError(error.getMessage());
        }
    }
}
