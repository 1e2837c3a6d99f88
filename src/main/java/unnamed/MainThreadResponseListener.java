/*
 * Volley success listener that posts each JSON response to the main looper as a ParseResponseTask,
 * which converts it and calls the callback there.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;

import org.json.JSONObject;

public class MainThreadResponseListener implements Response.Listener<JSONObject> {
    public final ApiCallback callback;

    public MainThreadResponseListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        new Handler(Looper.getMainLooper()).post(new ParseResponseTask(this, response));
    }
}
