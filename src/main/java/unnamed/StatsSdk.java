/*
 * Static entry point that initialises a statistics core once and then forwards ad events to it.
 * Every method is synchronized on the class, so init and event uploads never overlap.
 */
package unnamed;

import android.content.Context;

public class StatsSdk {

    private static volatile boolean isInitSuccess = false;

    public static synchronized void init(Context context, String extraValue) {
        // The flag is set only after SdkCore.init returns, so a failed attempt is logged and the
        // next call tries again.
        if (!isInitSuccess) {
            try {
                SdkCore.init(context, extraValue);
                isInitSuccess = true;
            } catch (Throwable throwable) {
                SdkLogger.Companion.logError("UROIStatsSdk", "init", "exception", throwable);
            }
        }
        SdkLogger.Companion.logInfo("UROIStatsSdk", "init", "success versionName【", getVersionName(), "】");
    }

    public static synchronized void onAdEvent(AdEvent adEvent) {
        // Events sent before a successful init are dropped with an info log, not queued.
        if (isInitSuccess) {
            try {
                SdkCore.uploadAdEvent(adEvent);
            } catch (Throwable throwable) {
                SdkLogger.error("UROIStatsSdk", "onAdEvent", "exception", throwable);
            }
        } else {
            SdkLogger.info("UROIStatsSdk", "onAdEvent", "need init first");
        }
    }

    public static synchronized void setLogEnabled(boolean logEnabled) {
        SdkSettings.setLogEnabled(logEnabled);
    }

    public static synchronized String getVersionName() {
        return "2.0.0_5.3.0";
    }
}
