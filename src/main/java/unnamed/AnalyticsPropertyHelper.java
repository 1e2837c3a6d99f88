/*
 * Static helpers that fill analytics event properties. createDeviceId builds a new user ID from
 * the Android ID, a random UUID, the wall-clock time in milliseconds and the elapsed-realtime
 * nanoseconds, then passes the joined string to DataEncoder. fillCommonProperties writes device,
 * OS, app-version, screen and location fields, using the SceneAdSdk application and the registered
 * config service. fillPositionProperties copies the ad-position fields from a LockScreenAdConfig
 * into the same builder.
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

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.util.UUID;

/**
 * 用于创建神策事件属性
 *
 */

public final class AnalyticsPropertyHelper {
    /**
     * Throwing here means even a reflective instantiation fails, so the class is used only through
     * its static methods.
     */
    private AnalyticsPropertyHelper() {
        throw new RuntimeException(AnalyticsPropertyHelper.class.getSimpleName() + " should not be instantiated");
    }

    /**
     * 创建“用户ID”
     */
    public static String createDeviceId() {
        // 用户ID加密算法：
        // 1) 获取deviceId（getDeviceAndroidId）
        // 2) 拼接UUID
        // 3) 获取毫秒值
        // 4) 获取纳秒值
        // 5) 进入DataEncoder.encode(StringBuilder.toString())

        StringBuilder builder=new StringBuilder();
        // Because a random UUID and two clock readings are appended after the Android ID, each
        // call yields a different raw string and so a different ID.
        String deviceAndroidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        builder.append(deviceAndroidId);

        builder.append(UUID.randomUUID());

        long millisTime = System.currentTimeMillis();
        builder.append(millisTime);

        long nanoTime = SystemClock.elapsedRealtimeNanos();
        builder.append(nanoTime);

        String rawUserId = builder.toString();
        String cryptoUserId = DataEncoder.encode(rawUserId);

        return cryptoUserId;
    }

    /**
     * 填充神策公共字段
     *
     * @param builder
     */
    public static void fillCommonProperties(EventTracker4.EventBuilder builder) {

        Context context = SceneAdSdk.getApplication();

        // 填充数据
        builder.put("prd_id", SceneAdSdk.getPrdid());

        // The city is read from whatever ISdkConfigService ServiceRegistry returns, and it is used
        // without a null check.
        ISdkConfigService service = ServiceRegistry.getService(ISdkConfigService.class);
        String city = service.getCity();
        builder.put("user_location", city);
        // 操作系统
        builder.put("xm_os", "Android");

        // 获取操作系统版本
        // Build.VERSION.RELEASE 操作系统版本号
        String osVersion = Build.VERSION.RELEASE;
        // A null or empty release string becomes "UNKNOWN"; any other value has surrounding
        // whitespace trimmed. The model string below follows the same rule.
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = "UNKNOWN";
        } else {
            osVersion = osVersion.trim();
        }

        builder.put("xm_os_version", osVersion);

        // Build.MODEL
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "UNKNOWN";
        } else {
            model = model.trim();
        }
        builder.put("xm_model", model);

        // 网络类型
        builder.put("xm_network_type", AppChannelHelper.getChannel(context));

        // SDK类型
        builder.put("xm_lib", "Android");

        // 当日首次启动
        builder.put("$is_first_day", true);

        // 获取厂商
        String manufacturer = StatisticsDataAUtils.getManufacturer();
        builder.put("xm_manufacturer", manufacturer);

        // 应用版本
        PackageInfo info = null;
        // If reading package info fails, both version properties are left unset and filling
        // continues with the screen fields.
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = info.versionCode;
            String versionName = info.versionName;
            builder.put("app_version", versionCode);
            builder.put("app_version_name", versionName);
        } catch (Exception e) {

        }

        // 获取屏幕分辨率

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 分辨率
        int width = dm.widthPixels;
        // These start from DisplayMetrics. They are replaced by the physical display size when
        // getRealSize is available.
        int height = dm.heightPixels;
        try {
            Display display = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            int rotation = display.getRotation();
            // getRealSize exists only from API 17, so on older devices the DisplayMetrics values
            // are used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Width and height are passed through StatisticsDataAUtils together with the rotation,
            // so the reported values depend on the current orientation.
            builder.put("xm_screen_width", StatisticsDataAUtils.getScreenWidth(rotation, width, height)); // 屏幕宽度
            builder.put("xm_screen_height", StatisticsDataAUtils.getScreenHeight(rotation, width, height));// 屏幕高度
        } catch (Exception e) {
            // 如果上面的代码报错就用原来的宽高
            builder.put("xm_screen_width", width);
            // If the failure comes after getRealSize, width and height already hold the real size,
            // but without the rotation step.
            builder.put("xm_screen_height", height);
        }

        String androidId = Machine.getDeviceAndroidId(context);
        // device_id is added only when an Android ID is available; otherwise the key is left out.
        if (!TextUtils.isEmpty(androidId)) {
            builder.put("device_id", androidId);
        }
    }

    /**
     * 广告位通用数据
     *
     * @param builder
     * @param config
     */
    public static void fillPositionProperties(EventTracker4.EventBuilder builder, LockScreenAdConfig config) {
        // The put calls are chained, so each put returns the builder. The first channel ID is
        // turned into a string before it is stored.
        builder.put("info_position_id", config.contentPosId)
                .put("info_position_name", config.contentPosName)
                .put("info_type", config.type)
                .put("stg_id", config.stgId)
                .put("source_id", config.getPlatform())
                .put("place_id", config.getSourceId())
                .put("channel_id", String.valueOf(config.getFirstChannelId()))
                .put("adpos_id", config.adPosId);
    }
}
