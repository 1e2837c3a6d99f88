/*
 * Reads the version name of the app's own package from the package manager and logs the message if
 * the lookup throws.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

// 获取应用版本的版本号
public class AppVersion {

    /**
     * 获取应用的版本号
     */
    public static String getVersionName(Context context){
        // Stays empty when the lookup fails, so callers get an empty string instead of an
        // exception.
        String appVersion = "";
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager pm = applicationContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 16384);
            appVersion = packageInfo.versionName;
        } catch (Exception e) {
            AppLog2.errorWithTag("", e.getMessage());
        }
        return appVersion;
    }

}
