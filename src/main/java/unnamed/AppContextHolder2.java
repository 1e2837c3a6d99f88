/*
 * Holds one process-wide Context in a mutable static field, null until some code assigns it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder2 {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
}
