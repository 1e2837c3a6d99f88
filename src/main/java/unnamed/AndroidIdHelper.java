/*
 * Returns the device Android ID, caching the first non-empty value in a static field so that later
 * calls skip every check. When the tool config disables it, returns an empty string without
 * caching. When debugging is enabled, a non-empty stored debug value replaces the system ID.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AndroidIdHelper {

    private static String androidId = "";

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        if (ProviderRouter.getInstance().getToolConfigService().isDisableAndroidId()) {
            DebugLog.d(StringDecoder.decode(""));
            return "";
        }

        if (null != context) {
            //获取系统AndroidId
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }

        if (DebugConfig.isDebugEnabled()) {
            String debugSetting = CacheStore.getDebugAndroidId();
            if (!TextUtils.isEmpty(debugSetting)) {
                androidId = debugSetting;
            }
        }

        return androidId;
    }


}
