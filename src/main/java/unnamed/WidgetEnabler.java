/*
 * Asks the launcher to pin the given widget provider. It returns false below Android O, when the
 * manager is missing, or when pinning is unsupported.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/**
 * 请求把桌面小组件固定到桌面
 */
public class WidgetEnabler {

    public static boolean enableWidget(Context context, Class<?> widgetProvider) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        AppWidgetManager manager = context.getSystemService(AppWidgetManager.class);
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            return false;
        }
        // True only means the request was sent; the user still decides, and no callback is passed
        // to learn the outcome.
        return manager.requestPinAppWidget(new ComponentName(context, widgetProvider), null, null);
    }
}
