/*
 * Static helpers that fill a ContentStatisticsRequest with device, app and screen fields,
 * content-position fields or scene fields, and build request ids. Only the device fields depend on
 * the application context from SceneAdSdk. putContentConfig and putSceneConfig both write
 * source_id and adpos_id, so how the two combine depends on how request.put handles a key it
 * already holds.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.util.UUID;

/**
 * 统计参数
 */
public final class StatisticsParams {
    private StatisticsParams() {
        // Throwing also stops instantiation through reflection.
        throw new RuntimeException(StatisticsParams.class.getSimpleName() + " should not be instantiated");
    }

    /**
     * 生成requestId
     */
    public static String generateRequestId() {
        // Joins the Android ID, a random UUID, wall-clock millis and elapsed nanos before
        // DataEncoder.encode, so two calls in the same millisecond still differ.
        return DataEncoder.encode(Machine.getDeviceAndroidId(SceneAdSdk.getApplication()) + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
    }

    /**
     * 添加设备id等信息
     */
    public static void putDeviceInfo(ContentStatistics.ContentStatisticsRequest request) {
        Context context = SceneAdSdk.getApplication();
        // One hard-coded code feeds both sdk_version and xm_lib_version, and "2.1.2" is repeated
        // for both name fields; keep the four values in step.
        Integer sdkVersionCode = 212;
        request.put("prd_id", SceneAdSdk.getPrdid())
                .put("user_location", ServiceRegistry.getService(ISdkConfigService.class).getCity())
                .put("sdk_version", sdkVersionCode)
                .put("sdk_version_name", "2.1.2")
                .put("xm_os", "Android")
                .put("xm_os_version", !TextUtils.isEmpty(Build.VERSION.RELEASE) ? Build.VERSION.RELEASE.trim() : "UNKNOWN")
                .put("xm_model", !TextUtils.isEmpty(Build.MODEL) ? Build.MODEL.trim() : "UNKNOWN")
                .put("xm_network_type", AppChannelHelper.getNetworkType(context))
                .put("xm_lib", "Android")
                .put("xm_lib_version", sdkVersionCode)
                .put("xm_lib_version_name", "2.1.2")
                .put("$is_first_day", Boolean.TRUE)
                .put("xm_manufacturer", StatisticsDataAUtils.getManufacturer());

        try {
            // If the package lookup fails, the error is logged and only the app version fields are
            // left out.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            request.put("app_version", packageInfo.versionCode)
                    .put("app_version_name", packageInfo.versionName);
        } catch (Exception e) {
            ContentLog.developE(e);
        }

        // The metrics values are fallbacks; on API 17 and up getRealSize replaces them with the
        // full display size, which getDisplayMetrics can report smaller.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();

            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }

            // Rotation and both raw dimensions go to StatisticsDataAUtils, which computes the
            // reported width and height.
            request.put("xm_screen_width", StatisticsDataAUtils.getScreenWidth(rotation, screenWidth, screenHeight))
                    .put("xm_screen_height", StatisticsDataAUtils.getScreenHeight(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            // Any exception sends whatever size was last assigned: the real size if getRealSize
            // had already run, otherwise the metrics values.
            request.put("xm_screen_width", screenWidth)
                    .put("xm_screen_height", screenHeight);
        }
        String androidId = Machine.getDeviceAndroidId(context);
        // device_id is left out when the Android ID is empty.
        if (!TextUtils.isEmpty(androidId)) {

            request.put("device_id", androidId);

        }
    }

    /**
     * 咨讯信息
     */
    public static void putContentConfig(ContentStatistics.ContentStatisticsRequest request, ContentConfig contentConfig) {
        // Note the mapping: source_id takes contentConfig.platform while place_id takes
        // contentConfig.sourceId.
        request.put("info_position_id", contentConfig.contentPosId)
                .put("info_position_name", contentConfig.contentPosName)
                .put("info_type", contentConfig.type)
                .put("stg_id", contentConfig.stgId)
                .put("source_id", contentConfig.platform)
                .put("place_id", contentConfig.sourceId)
                .put("channel_id", String.valueOf(contentConfig.getChannelId()))
                .put("adpos_id", contentConfig.adPosId)
                .put("session_id", contentConfig.getSessionId());
    }

    /**
     * 场景信息
     */
    public static void putSceneConfig(ContentStatistics.ContentStatisticsRequest request, SceneConfig config) {
        // Here source_id takes the scene's place id, a different source from the one
        // putContentConfig uses for the same key.
        request.put("scene_id", config.getId())
                .put("scene_db_id", config.getSceneId())
                .put("source_id", config.getPlaceId())
                .put("adpos_id", config.getAdId())
                .put("adpos_insert_id", config.getAdInsertId());
    }
}
