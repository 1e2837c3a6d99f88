/*
 * Supplies the RemoteViews for an app widget and reacts to its enable, disable and update events.
 * generateWidgetView builds one CleanWidget3x1View with this provider as its listener, then
 * refreshes that same instance on later calls. When the view reports a change through
 * notifyChanged, the provider asks the base class to push new widget data with the application
 * context. Enabling and disabling set AdUtils' widget flag and send an analytics event, while
 * updates go to WidgetHelper.reportIfDue.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.widget.CleanWidget3x1View;
import com.obraren.sceneadsdk.support.functions.widget.BaseWidgetView;

public class CleanWidgetProvider extends BaseWidgetView implements CleanWidget3x1View.UpdateListener {

    private CleanWidget3x1View widgetView;

    @Override
    public void updateWidget(Object model) {
    }

    @Override
    public void notifyChanged() {
        Context context = AppContextHolder.getContext();
        notifyWidgetDataChange(context);
    }

    @Override
    public RemoteViews generateWidgetView(Context context) {
        if (null == widgetView) {
            // Passing this registers the provider as the view's UpdateListener, which is how the
            // view's changes reach notifyChanged.
            widgetView = new CleanWidget3x1View(this);
        } else {
            widgetView.updateAllViews();
        }
        return widgetView;
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void bindViews(RemoteViews remoteView) {
    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
        super.onDisable(context, appWidgetId);
        AdUtils.setWidgetEnabled(false);
        AnalyticsReporter.trackEvent(StringDecoder.decode(""),
                StringDecoder.decode(""),
                WidgetHelper.pushTag);
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {
        super.onEnable(context, appWidgetId);
        AdUtils.setWidgetEnabled(true);
        AnalyticsReporter.trackEvent(StringDecoder.decode(""),
                StringDecoder.decode(""),
                WidgetHelper.pushTag);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {
        super.onUpdate(context, appWidgetManager, appWidgetIds, appWidgetId);
        WidgetHelper.reportIfDue(StringDecoder.decode(""));
    }
}
