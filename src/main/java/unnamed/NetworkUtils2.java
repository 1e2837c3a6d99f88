/*
 * Reports whether an active network is available; a null context, missing service or absent active
 * network all count as offline.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils2 {
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;

        // The service name comes from StringDecoder, and the result is cast to
        // ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(StringDecoder.decode(""));
        if (cm == null) return false;

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) return false;

        //noinspection RedundantIfStatement
        if (!networkInfo.isAvailable()) return false;

        return true;
    }
}
