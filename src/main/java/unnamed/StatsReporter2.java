/*
 * Sets up statistics reporting and uploads ad events. init stores the scene code, initializes the
 * app context, starts the scheduler and builds app info, in that order. Each upload is reported as
 * JSON under one fixed event name.
 */
package unnamed;

import android.content.Context;

public class StatsReporter2 {
    public static void init(Context context, String sceneCode) {
        // Concatenation with "" turns a null sceneCode into the string "null", not null.
        StatsConfig.sceneCode = "" + sceneCode;
        AppContextProvider.init(context);
        StatsScheduler.start();
        AppInfoHolder.buildAppInfo();
    }

    public static void uploadAdEvent(UroiEvent event) {
        uploadEventData(StatsEvent.forAd(event));
    }

    public static void uploadEventData(StatsEvent statsEvent) {
        DeviceInfo.report("statisticssdk_uroi_ad", statsEvent.toJson());
    }
}
