/*
 * AppWidgetProvider for the 4x1 widget that hands its work to WidgetClearBoostBatteryUpdateUtil.
 * Periodic updating starts when the first instance is placed and stops when the last one is
 * removed, and each system update request refreshes the widget.
 */
package com.lorvaria.cleaner.widget.widgetprovider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

/**
 * 4x1 桌面小组件：加速、清理、电量，由 WidgetClearBoostBatteryUpdateUtil 刷新
 */
class WidgetClearBoostBattery4X1 : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WidgetClearBoostBatteryUpdateUtil.startUpdating()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetClearBoostBatteryUpdateUtil.refreshWidget(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        WidgetClearBoostBatteryUpdateUtil.stopUpdating()
    }
}
