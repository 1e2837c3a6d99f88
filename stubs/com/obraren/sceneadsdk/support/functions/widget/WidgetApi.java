// Stand-in for the maker's ad SDK WidgetApi: holds the app's widget content and draws it.
package com.obraren.sceneadsdk.support.functions.widget;

import android.content.Context;

public final class WidgetApi {
    private static BaseWidgetView widgetView;

    private WidgetApi() {
    }

    public static void prepare(Context context, BaseWidgetView view) {
        widgetView = view;
        view.notifyWidgetDataChange(context);
    }

    static BaseWidgetView getWidgetView() {
        return widgetView;
    }
}
