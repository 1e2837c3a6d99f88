// Stand-in for the maker's ad SDK BaseWidgetView: a home-screen widget's content, drawn into NewAppWidget.
package com.obraren.sceneadsdk.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

public abstract class BaseWidgetView {

    public abstract void updateWidget(Object model);

    public abstract RemoteViews generateWidgetView(Context context);

    public abstract int getLayoutRes();

    public abstract void bindViews(RemoteViews remoteView);

    public void onEnable(Context context, int appWidgetId) {
    }

    public void onDisable(Context context, int appWidgetId) {
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {
    }

    /** Redraws every placed widget with this content. */
    public void notifyWidgetDataChange(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager != null) {
            manager.updateAppWidget(new ComponentName(context, NewAppWidget.class), generateWidgetView(context));
        }
    }
}
