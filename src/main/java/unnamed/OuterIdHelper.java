/*
 * Keeps one random 16-character id per app in shared preferences, creating it on first use.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.Module;

import java.util.UUID;

public final class OuterIdHelper {

    private OuterIdHelper() {
        throw new RuntimeException(OuterIdHelper.class.getSimpleName() + " should not be instantiated");
    }

    private static final String LOCAL_PREFS_FILENAME = "xmsdk_outer_id";
    private static final String OUTER_ID = "outer_id";

    public static Context getAppContext() {
        return Module.get(IBaiduModule.class).getApplicationContent();
    }

    public static String getOrCreateOuterId() {
        SharedPrefs sp = new SharedPrefs(getAppContext(), LOCAL_PREFS_FILENAME);
        String outerId = sp.getString(OUTER_ID);
        // Once stored, the id is returned unchanged on later calls. A new one is made only while
        // the stored value is empty.
        if (TextUtils.isEmpty(outerId)) {
            // A UUID without dashes has 32 hex characters, and only the first 16 are kept.
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.putString(OUTER_ID, outerId);
        }
        return outerId;
    }

}
