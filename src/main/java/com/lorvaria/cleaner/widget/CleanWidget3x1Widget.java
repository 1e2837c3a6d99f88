/*
 * Pushes a shared CleanWidget3x1View to every placed instance of this widget on each update
 * broadcast, then calls a reporting helper. It creates the view once per provider instance and
 * passes no listener, so refresh ticks notify no one.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.StringDecoder;
import unnamed.WidgetHelper;

public class CleanWidget3x1Widget extends AppWidgetProvider {
    private CleanWidget3x1View widgetView;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Falls back to the application's manager when the one passed in is null.
        AppWidgetManager manager = appWidgetManager;
        if (manager == null) {
            manager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (widgetView == null) {
            widgetView = new CleanWidget3x1View(null);
        }
        // Addresses the provider by ComponentName rather than by `appWidgetIds`, so all instances
        // get the same views.
        manager.updateAppWidget(new ComponentName(context, CleanWidget3x1Widget.class), widgetView);
        WidgetHelper.reportIfDue(StringDecoder.decode("AB4A"));
    }
}
