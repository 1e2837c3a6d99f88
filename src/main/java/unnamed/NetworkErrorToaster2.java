/*
 * Shows a short toast for a failed network request and reports whether the failure was a Volley
 * error. Both entry points lead into showError: showNetworkError passes the exception through, and
 * showErrorForObject accepts any object but treats anything that is not an Exception as null.
 * showError picks the message from the error subtype, falls back to the caller's text or a generic
 * network string, and then shows the toast on the main thread, posting it there when called from
 * another thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.R;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;

/**
 * 网络错误提示友好性工具类
 * 兼容后台返回异常
 */
public class NetworkErrorToaster2 {

    public static boolean showNetworkError(Context context, Exception e) {
        return showError(context, e, null);
    }

    public static boolean showErrorForObject(Context context, Object volleyErBody) {
        Exception e = null;
        // A null or non-Exception body leaves e null, so the generic network message is shown and
        // false is returned.
        if (volleyErBody != null && volleyErBody instanceof Exception) {
            e = (Exception) volleyErBody;
        }
        return showError(context, e, null);
    }

    public static boolean showError(final Context context, Exception e, String back) {

        if (context == null) {
            return false;
        }

        // Becomes true only for VolleyError subtypes; a toast is shown either way, so the return
        // value only tells callers whether the error came from the network layer.
        boolean result = false;
        String toastText = back;
        if (e != null && e instanceof VolleyError) {
            // 网络类型错误
            result = true;
            if (e instanceof QuavafenServerError) {
                // The server's own message is used as it is; a null or blank message falls through
                // to the generic text below.
                String message = ((QuavafenServerError) e).getMessage();
                toastText = message;
            } else if (e instanceof TimeoutError) {
                toastText = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                toastText = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                toastText = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                toastText = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (e instanceof AuthFailureError) {
                toastText = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                toastText = context.getString(R.string.sceneAdSdk_net_work_error);
            }
        }

        // Example: back = "  " with a non-Volley exception trims to empty, so the generic network
        // message is shown instead of a blank toast.
        if (toastText == null || TextUtils.isEmpty(toastText.trim())) {
            toastText = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程
            ToastUtils2.makeText(context, toastText, Toast.LENGTH_SHORT).show();
        } else {
            // 子线程
            String text = toastText;
            // toastText is reassigned above, so it is first copied into text; the anonymous
            // Runnable can only capture effectively final locals.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils2.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return result;
    }
}
