/*
 * Asks the launcher to pin one of two app-widget providers, refreshes existing widgets when
 * feature switches allow it, and sends analytics events through AnalyticsReporter. Pinning works
 * only from API 26 and is skipped on OPPO devices running API 29. The success callback is a
 * broadcast PendingIntent aimed at the widget provider. reportIfDue limits an event to one per day
 * per storage key, using a timestamp kept through AppInfoUtil.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.widget.CleanWidget1x1View;
import com.lorvaria.cleaner.widget.CleanWidget1x1Widget;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.support.functions.widget.NewAppWidget;
import com.obraren.sceneadsdk.support.functions.widget.WidgetApi;

public class WidgetHelper {

    /**
     * Passed as the last argument of trackEvent; it stays null until some caller assigns it.
     */
    public static String pushTag;

    public static void pinNewAppWidget(Context context) {
        // requestPinAppWidget exists only from API 26, hence the version floor; the OPPO check
        // adds a skip for API 29 on that ROM.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && RomUtils.isOppo()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName myProvider = new ComponentName(context, NewAppWidget.class);
        Bundle options = new Bundle();
        if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
            // 当图标被成功创建调用
            AnalyticsReporter.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), pushTag);
            Intent serviceIntent = new Intent(context, NewAppWidget.class);
            // The tracking hooks receive the same context, request code 0, intent and flags as the
            // getBroadcast call they surround. FLAG_UPDATE_CURRENT reuses a matching existing
            // PendingIntent and updates its extras.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                    successCallback, context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mAppWidgetManager.requestPinAppWidget(myProvider, options, successCallback);
        }
    }

    public static void pinCleanWidget1x1(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && RomUtils.isOppo()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName myProvider = new ComponentName(context, CleanWidget1x1Widget.class);
        Bundle options = new Bundle();
        // Follows the same pin flow as pinNewAppWidget, but for the 1x1 provider and with no
        // analytics event.
        if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
            // 当图标被成功创建调用
            Intent serviceIntent = new Intent(context, CleanWidget1x1Widget.class);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                    successCallback, context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mAppWidgetManager.requestPinAppWidget(myProvider, options, successCallback);
        }
    }

    public static void refreshWidgets(Context context) {
        CleanWidgetProvider widget = new CleanWidgetProvider();
        // The provider is prepared through WidgetApi before any notifyChanged call; each of the
        // two switches gates one refresh on its own.
        WidgetApi.prepare(context, widget);
        if (FeatureSwitch.isWidgetRefreshEnabled()) {
            widget.notifyChanged();
        }

        if (FeatureSwitch.isCleanWidgetRefreshEnabled()) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            // updateAppWidget with a ComponentName replaces the views of every placed instance of
            // that provider.
            appWidgetManager.updateAppWidget(new ComponentName(context, CleanWidget1x1Widget.class), new CleanWidget1x1View());
        }
    }

    // 每天最多上报一次
    public static void reportIfDue(String caller) {
        // The storage key depends on whether caller matches one decoded name, so the two callers
        // get separate daily limits.
        String dot;
        if ((StringDecoder.decode("")).equals(caller)) {
            dot = StringDecoder.decode("");
        } else {
            dot = StringDecoder.decode("");
        }
        // The default of 100 ms after the epoch acts as a time that is never today, so a first
        // call always reports. Example: a time stored yesterday fails the same-day check, so the
        // event is sent and now is stored; a second call on the same day returns early.
        long record = AppInfoUtil.getLong(Utils.getApp(), dot, 100L);
        boolean isToday = DateUtils3.isSameDay(record, System.currentTimeMillis());
        if (isToday) {
            return;
        }
        AnalyticsReporter.trackEvent(StringDecoder.decode(""), caller, pushTag);
        AppInfoUtil.putLong(Utils.getApp(), dot, System.currentTimeMillis());
    }

    public static void reportWidgetEvent(Context context, int widgetId) {
        // Neither argument is used; the same event name is sent on every call.
        AnalyticsReporter.trackSimpleEvent(StringDecoder.decode(""));
    }

    public static void reportWidgetByCode(int code) {
        // Only the codes 8, 16, 32 and 64 send a click event; any other code does nothing.
        switch (code) {
            case 8:
                AnalyticsReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 16:
                AnalyticsReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 32:
                AnalyticsReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 64:
                AnalyticsReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            default:
        }
    }
}
