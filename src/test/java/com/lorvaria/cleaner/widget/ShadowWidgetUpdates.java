package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The launcher's part of a widget update by provider: Robolectric's AppWidgetManager drops
 * updateAppWidget(ComponentName, RemoteViews) (no widget service), so it is handed to every widget of that provider.
 */
@Implements(AppWidgetManager.class)
public class ShadowWidgetUpdates extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
