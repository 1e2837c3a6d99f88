/*
 * Lazily creates one Volley RequestQueue per process and returns that same queue on every later
 * call.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局共用的 Volley 请求队列
 */
public class RequestQueueProvider {

    private static volatile RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        // Double-checked locking on the volatile field; the queue is built from the application
        // context, so it never holds the caller's activity.
        if (requestQueue == null) {
            synchronized (RequestQueueProvider.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }
}
