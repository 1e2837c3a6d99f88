/*
 * Turns a network exception into a short user-facing message and shows it as a toast, always on
 * the main thread. The helpers that take an Object reduce it to an Exception or null before
 * reaching the same path.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.net.CommonServerError;

public class NetworkErrorToaster {

    public static boolean showErrorToast(final Context context, Exception error) {
        return showErrorToastWithMessage(context, error, null);
    }

    /**
     * Returns true only when the error is a VolleyError, whether or not a toast is shown. A null
     * or non-Volley error keeps the caller's msg, or the common text if msg is blank.
     */
    public static boolean showErrorToastWithMessage(final Context context, Exception error,
                                                    String msg) {

        if (context == null) {
            return false;
        }
        boolean result = false;
        if (error != null) {

            if (error instanceof VolleyError) {
                if (error instanceof CommonServerError) {
                    int code = ((CommonServerError) error).getErrorCode();
                    // Error code -100 is handled silently: no toast is shown and the method
                    // reports it as handled.
                    if (code == -100) {
                        return true;
                    } else {
                        // The server's own message replaces msg; if it is null or blank, the check
                        // below falls back to the common tip.
                        msg = ((CommonServerError) error).getMessage();
                    }
                }else if (error instanceof TimeoutError) {
                    msg = context.getString(R.string.network_error_timeout_tips);
                } else if (error instanceof ServerError) {
                    msg = context.getString(R.string.network_error_server_error_tips);
                } else if (error instanceof ParseError) {
                    msg = context.getString(R.string.network_error_parse_error_tips);
                } else if (error instanceof NetworkError) {
                    msg = context.getString(R.string.network_error_common_error_tips);
                } else if (error instanceof AuthFailureError) {
                    msg = context.getString(R.string.network_error_common_error_tips);
                } else {
                    msg = context.getString(R.string.network_error_common_error_tips);
                }

                result = true;
            }
        }

        // Whitespace-only messages count as empty, so "  " becomes the common network error text.
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            msg = context.getString(R.string.network_error_common_error_tips);
        }

        // Toasts must be shown from the main looper, so calls from other threads post the work
        // there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Copied to a final local because the posted Runnable cannot capture the reassigned
            // msg.
            final String finalMsg = msg;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Toast.makeText(context, finalMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return result;
    }

    public static boolean showObjectErrorToast(Context context, Object error) {
        return showObjectErrorToastWithMessage(context, error, null);
    }

    /**
     * Anything that is not an Exception is passed on as null, so only msg or the common text
     * appears and the result is false.
     */
    public static boolean showObjectErrorToastWithMessage(Context context, Object error, String msg) {
        Exception e = null;
        if (error != null && error instanceof Exception) {
            e = (Exception) error;
        }

        return showErrorToastWithMessage(context, e, msg);
    }
}
