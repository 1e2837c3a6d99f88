/*
 * Volley error listener that posts each error to the main looper as a ReportErrorTask, so the
 * callback's onError runs on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MainThreadErrorListener implements Response.ErrorListener {
    public final ApiCallback callback;

    public MainThreadErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new Handler(Looper.getMainLooper()).post(new ReportErrorTask(this, error));
    }
}
