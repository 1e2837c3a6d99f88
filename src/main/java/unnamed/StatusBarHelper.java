/*
 * Makes the status bar transparent with dark icons and lets content draw behind it, then pushes an
 * optional title bar down by the status bar height read from the system dimension resource.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 沉浸式状态栏
 */
public class StatusBarHelper {

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 状态栏透明、深色图标；给定的标题栏让出状态栏高度
     */
    public static void setStatusBar(Activity activity, View titleBar) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (titleBar != null) {
            // The height is added to the current top padding, so each call adds another status-bar
            // height to that view.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(activity.getResources()),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    public static void setup(Activity activity, View titleBar) {
        setStatusBar(activity, titleBar);
    }
}
