// Stand-in for the maker's ad SDK NewAppWidget: the widget provider; draws the content WidgetApi holds.
package com.obraren.sceneadsdk.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class NewAppWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        BaseWidgetView view = WidgetApi.getWidgetView();
        if (view == null) {
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            view.onUpdate(context, appWidgetManager, appWidgetIds, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, view.generateWidgetView(context));
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        BaseWidgetView view = WidgetApi.getWidgetView();
        if (view != null) {
            for (int appWidgetId : appWidgetIds) {
                view.onDisable(context, appWidgetId);
            }
        }
    }
}
