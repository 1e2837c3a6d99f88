package unnamed;

import com.lorvaria.base.utils.LogUtils;

@Deprecated
public class LogHelper {

    private static final String TAG = StringDecoder.decode("");

    public static void d(String msg) {
        LogUtils.logd(TAG, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.logd(tag, msg);
        // in debug builds, matching tags are also shown in the floating log window
        if (DebugFlags.isEnabled()) {
            boolean shouldLogToFloat = null != tag && null != msg && (StringDecoder.decode("").equals(tag) || tag.equals(TAG));
            if (shouldLogToFloat) {
                FloatBallManager.getInstance().logMessage(msg);
            }
        }
    }

}
