package com.galbelix.notification.provider;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galbelix.notification.R;
import com.galbelix.notification.data.ConfigData;
import com.galbelix.notification.data.DailyNotifyData;
import com.lorvaria.base.router.main.INotificationProvider;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils3;
import unnamed.NotificationHelper2;
import unnamed.NotificationIntentFactory;

/**
 * 通知模块服务：按场景发出通知（自定义布局），每种通知遵守每日条数上限，任意两条通知之间遵守最小间隔
 */
@Route(path = "/notification/provider/ModuleServiceImp")
public class NotificationProviderImpl implements INotificationProvider {

    public static final int PUSH_TYPE_CHARGE = 1;
    public static final int PUSH_TYPE_HOT_CPU = 2;
    public static final int PUSH_TYPE_LOCKSCREEN = 3;
    public static final int PUSH_TYPE_LOW_POWER = 4;
    public static final int PUSH_TYPE_UNINSTALL = 5;
    public static final int PUSH_TYPE_AUTO = 6;

    private static final String PREFS_NAME = "daily_notify";
    private static final String FROM = "notification";
    private static final int NOTIFY_ID_BASE = 20000;

    private ConfigData configData;

    @Override
    public void init(Context context) {
        configData = createDefaultConfig();
    }

    @Override
    public void sendChargeScene(Context context) {
        int id = NOTIFY_ID_BASE + PUSH_TYPE_CHARGE;
        sendScene(context, PUSH_TYPE_CHARGE, "charge", R.layout.notification_scene, R.drawable.notify_scene_battery,
                context.getString(R.string.notify_scene_charge_title), context.getString(R.string.notify_scene_charge_desc),
                context.getString(R.string.notify_action_optimize),
                NotificationIntentFactory.createPowerSavePendingIntent(context, FROM, id, id));
    }

    @Override
    public void sendHotCpuScene(Context context, float temperature) {
        int id = NOTIFY_ID_BASE + PUSH_TYPE_HOT_CPU;
        sendScene(context, PUSH_TYPE_HOT_CPU, "hotCpu", R.layout.notification_scene, R.drawable.notify_scene_cpu,
                context.getString(R.string.notify_scene_hot_cpu_title, temperature), context.getString(R.string.notify_scene_hot_cpu_desc),
                context.getString(R.string.notify_action_cool_down),
                NotificationIntentFactory.createCpuCoolerPendingIntent(context, FROM, id, id));
    }

    @Override
    public void sendLockscreenScene(Context context) {
        int id = NOTIFY_ID_BASE + PUSH_TYPE_LOCKSCREEN;
        sendScene(context, PUSH_TYPE_LOCKSCREEN, "lockscreen", R.layout.notification_scene, R.drawable.notify_scene_boost,
                context.getString(R.string.notify_scene_lockscreen_title), context.getString(R.string.notify_scene_lockscreen_desc),
                context.getString(R.string.notify_action_boost),
                NotificationIntentFactory.createBoostPendingIntent(context, FROM, id, id));
    }

    @Override
    public void sendLowPowerScene(Context context) {
        int id = NOTIFY_ID_BASE + PUSH_TYPE_LOW_POWER;
        sendScene(context, PUSH_TYPE_LOW_POWER, "lowPower", R.layout.notification_scene, R.drawable.notify_scene_battery,
                context.getString(R.string.notify_scene_low_power_title), context.getString(R.string.notify_scene_low_power_desc),
                context.getString(R.string.notify_action_optimize),
                NotificationIntentFactory.createPowerSavePendingIntent(context, FROM, id, id));
    }

    @Override
    public void sendUninstallScene(Context context) {
        int id = NOTIFY_ID_BASE + PUSH_TYPE_UNINSTALL;
        sendScene(context, PUSH_TYPE_UNINSTALL, "uninstall", R.layout.notification_scene, R.drawable.notify_scene_clean,
                context.getString(R.string.notify_scene_uninstall_title), context.getString(R.string.notify_scene_uninstall_desc),
                context.getString(R.string.notify_action_clean),
                NotificationIntentFactory.createJunkCleanPendingIntent(context, FROM, id, id));
    }

    @Override
    public void sendAutoScene(Context context, String type) {
        int id = NOTIFY_ID_BASE + PUSH_TYPE_AUTO;
        String module = "auto" + type;
        if ("BATTERY".equals(type)) {
            sendScene(context, PUSH_TYPE_AUTO, module, R.layout.notification_auto, R.drawable.notify_scene_battery,
                    context.getString(R.string.notify_auto_battery_title), context.getString(R.string.notify_auto_battery_desc),
                    context.getString(R.string.notify_action_optimize),
                    NotificationIntentFactory.createPowerSavePendingIntent(context, FROM, id, id));
        } else if ("BOOST".equals(type)) {
            sendScene(context, PUSH_TYPE_AUTO, module, R.layout.notification_auto, R.drawable.notify_scene_boost,
                    context.getString(R.string.notify_auto_boost_title), context.getString(R.string.notify_auto_boost_desc),
                    context.getString(R.string.notify_action_boost),
                    NotificationIntentFactory.createBoostPendingIntent(context, FROM, id, id));
        } else if ("CLEAN".equals(type)) {
            sendScene(context, PUSH_TYPE_AUTO, module, R.layout.notification_auto, R.drawable.notify_scene_clean,
                    context.getString(R.string.notify_auto_clean_title), context.getString(R.string.notify_auto_clean_desc),
                    context.getString(R.string.notify_action_clean),
                    NotificationIntentFactory.createJunkCleanPendingIntent(context, FROM, id, id));
        } else if ("CPU".equals(type)) {
            sendScene(context, PUSH_TYPE_AUTO, module, R.layout.notification_auto, R.drawable.notify_scene_cpu,
                    context.getString(R.string.notify_auto_cpu_title), context.getString(R.string.notify_auto_cpu_desc),
                    context.getString(R.string.notify_action_cool_down),
                    NotificationIntentFactory.createCpuCoolerPendingIntent(context, FROM, id, id));
        }
    }

    private void sendScene(Context context, int pushType, String module, int layoutId, int icon, String title,
                           String desc, String action, PendingIntent pendingIntent) {
        ConfigData.ConfigDTO config = getConfig(pushType);
        DailyNotifyData daily = loadDaily(context, module);
        long now = System.currentTimeMillis();
        if (!DateUtils3.isSameDay(daily.getDayFirst(), now)) {
            daily.setCount(0);
            daily.setDayFirst(now);
        }
        if (config == null || daily.getCount() >= config.getDayMax()) {
            return;
        }
        long minGap = Math.max(config.getInterval(), configData.getMinTime()) * 60 * 1000L;
        if (daily.getLast() != 0 && now - daily.getLast() < minGap) {
            return;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setImageViewResource(R.id.iv_icon, icon);
        views.setTextViewText(R.id.tv_title, title);
        views.setTextViewText(R.id.tv_desc, desc);
        views.setTextViewText(R.id.tv_clean, action);
        views.setOnClickPendingIntent(R.id.tv_clean, pendingIntent);
        Notification notification = NotificationHelper2.buildNotification(context, title, desc, icon, views, null);
        notification.contentIntent = pendingIntent;

        int notifyId = NOTIFY_ID_BASE + pushType;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(manager, notifyId, notification);

        daily.setCount(daily.getCount() + 1);
        daily.setLast(now);
        saveDaily(context, daily);
    }

    private ConfigData.ConfigDTO getConfig(int pushType) {
        if (configData == null) {
            configData = createDefaultConfig();
        }
        for (ConfigData.ConfigDTO dto : configData.getConfig()) {
            if (dto.getPushType() == pushType) {
                return dto;
            }
        }
        return null;
    }

    /**
     * 默认配置：每种通知每天最多 3 条，两条通知间隔至少 30 分钟
     */
    private static ConfigData createDefaultConfig() {
        List<ConfigData.ConfigDTO> list = new ArrayList<>();
        for (int pushType = PUSH_TYPE_CHARGE; pushType <= PUSH_TYPE_AUTO; pushType++) {
            ConfigData.ConfigDTO dto = new ConfigData.ConfigDTO();
            dto.setId(pushType);
            dto.setPushType(pushType);
            dto.setDayMax(3);
            dto.setInterval(30);
            list.add(dto);
        }
        ConfigData data = new ConfigData();
        data.setConfig(list);
        data.setMinTime(30);
        return data;
    }

    private static DailyNotifyData loadDaily(Context context, String module) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        DailyNotifyData data = new DailyNotifyData();
        data.setModule(module);
        data.setCount(prefs.getInt(module + "_count", 0));
        data.setDayFirst(prefs.getLong(module + "_dayFirst", 0L));
        return data;
    }

    private static void saveDaily(Context context, DailyNotifyData data) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(data.getModule() + "_count", data.getCount())
                .putLong(data.getModule() + "_dayFirst", data.getDayFirst())
                .apply();
    }
}
