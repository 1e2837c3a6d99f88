/*
 * App widget provider for the 1x1 clean widget. onEnabled and onDisabled, which the framework
 * sends when the first instance is added and the last one removed, record that state through
 * AdUtils and report it. onUpdate builds a CleanWidget1x1View if this provider has none and pushes
 * it to the widgets of this class.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.AdUtils;
import unnamed.AnalyticsReporter;
import unnamed.StringDecoder;
import unnamed.WidgetHelper;

public class CleanWidget1x1Widget extends AppWidgetProvider {
    private CleanWidget1x1View widgetView;

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AdUtils.setWidgetEnabled(false);
        AnalyticsReporter.reportWidgetEvent(StringDecoder.decode(""), StringDecoder.decode(""), WidgetHelper.pushTag);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AdUtils.setWidgetEnabled(true);
        AnalyticsReporter.reportWidgetEvent(StringDecoder.decode(""), StringDecoder.decode(""), WidgetHelper.pushTag);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // A null manager is replaced with one obtained from the application context.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }

        if (widgetView == null) {
            // Created only when this provider object has no view yet; each new view starts its own
            // worker thread in its constructor.
            widgetView = new CleanWidget1x1View();
        }
        // Updating by ComponentName applies the views to every instance, so appWidgetIds is not
        // used.
        appWidgetManager.updateAppWidget(new ComponentName(context, CleanWidget1x1Widget.class), widgetView);
        WidgetHelper.reportIfDue(StringDecoder.decode(""));
    }

}
