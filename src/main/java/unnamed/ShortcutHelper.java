/*
 * Helpers for putting launcher shortcuts on the home screen and for handling the result of widget
 * configuration. pinShortcutForClass builds an Activity intent and hands it to pinShortcut, which
 * records an analytics event in both cases and, only where the launcher supports pin requests,
 * asks it to pin the shortcut with a callback broadcast to ShortcutReceiver. sendShortcutBroadcast
 * instead sends a broadcast that carries the shortcut name, the target intent and a flag.
 * handleAppWidgetConfigure reads a widget id from a result intent and either deletes it from the
 * host or builds an intent for that widget's configure Activity.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.tool.desktop.receiver.ShortcutReceiver;

/**
 * 快捷方式帮助类
 */
public class ShortcutHelper {

    /**
     * 桌面小部件配置页面
     */
    private void handleAppWidgetConfigure(Intent data, AppWidgetHost appWidgetHost, AppWidgetManager appWidgetManager) {
        // The id defaults to -1 when the extra is missing.
        int alloMid = data.getIntExtra(StringDecoder.decode(""), -1);
        String key = data.getStringExtra(StringDecoder.decode(""));
        if (StringDecoder.decode("").equals(key)) {
            appWidgetHost.deleteAppWidgetId(alloMid);
        } else {
            // getAppWidgetInfo is expected to return info for this id, since its configure field
            // is read without a null check.
            AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(alloMid);
            if (appWidgetInfo.configure != null) {
                Intent appWidgetConfigure = new Intent(StringDecoder.decode(""));
                appWidgetConfigure.setComponent(appWidgetInfo.configure);
                appWidgetConfigure.putExtra(StringDecoder.decode(""), alloMid);
            }
        }
    }


    /**
     * 请求固定桌面快捷方式
     */
    public static void pinShortcut(Context context, Intent intent, String id, int drawable, String shortcutName) {
        // When pin requests are not supported, only an analytics event is sent and nothing is
        // pinned.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            SensorsAnalyticsHelper.trackVersionedEventAlt(StringDecoder.decode(""), "");
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, id)
                    .setIcon(IconCompat.createWithResource(context, drawable))
                    .setShortLabel(shortcutName)
                    .setIntent(intent)
                    .build();
            Intent addIntent = new Intent(context, ShortcutReceiver.class);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, addIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent,
            // and that PendingIntent's intent sender is what the launcher fires back to
            // ShortcutReceiver.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, addIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, addIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, pendingIntent.getIntentSender());
        } else {
            SensorsAnalyticsHelper.trackVersionedEventAlt(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    /**
     * 添加桌面快捷方式
     *
     * @param activityClass 要添加快捷图标的activity
     */
    public static void pinShortcutForClass(Context context, @NonNull Class<?> activityClass, String id, int drawable, String shortcutName) {
        Intent shortcutIntent = new Intent(context, activityClass);
        // The boolean extra and the action are set on the target Activity intent before it is
        // wrapped in the shortcut.
        shortcutIntent.putExtra(StringDecoder.decode(""), true);
        shortcutIntent.setAction(StringDecoder.decode(""));
        pinShortcut(context, shortcutIntent, id, drawable, shortcutName);
    }

    /**
     * 以广播方式发送快捷方式数据
     *
     * @param className 快捷方式打开的组件类名
     */
    public static void sendShortcutBroadcast(Context context, String shortcutInfo, String className) {
        // The component is built in the caller's own package, so className must name a component
        // of this app.
        ComponentName component = new ComponentName(context.getPackageName(), className);
        Intent myShortcutIntent = new Intent(StringDecoder.decode(""));
        myShortcutIntent.setComponent(component);

        Intent data = new Intent(StringDecoder.decode(""));
        data.putExtra(StringDecoder.decode(""), shortcutInfo);
        data.putExtra(StringDecoder.decode(""), myShortcutIntent);
        data.putExtra(StringDecoder.decode(""), true);
        // The shortcut name, the intent that opens the component and the boolean flag are all
        // carried as extras of one broadcast.
        context.sendBroadcast(data);
    }

}
