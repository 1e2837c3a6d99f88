/*
 * Reads display size and density through the WindowManager and caches them in static fields, with
 * -1 marking a value not yet read. getDensity, getScreenWidth and getScreenHeightPixels each fill
 * all three fields from one DisplayMetrics read, so whichever runs first serves the others.
 * getScreenHeight instead queries the display on every call and overwrites the cached height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 获取屏幕宽高，缺点：不支持屏幕旋转
 */
public class DisplayUtils {

    /**
     * A positive value means cached; getScreenHeight is the only method that rewrites an already
     * filled value.
     */
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    private static float density = -1f;

    public static float getDensity(Context context) {
        if (density > 0) {
            return density;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager)context.getSystemService(StringDecoder.decode(""));
        manager.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;

        return density;
    }


    public static int getScreenWidth(Context context) {
        if (screenWidth > 0) {
            return screenWidth;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager)context.getSystemService(StringDecoder.decode(""));
        manager.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;

        return screenWidth;
    }


    public static int getScreenHeight(Context context){
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
        Point point = new Point();
        int currentapiVersion = Build.VERSION.SDK_INT;
        // From API 17 getRealSize reports the full physical display, including areas taken by
        // system bars. The stored height can then exceed DisplayMetrics.heightPixels, and a later
        // getScreenHeightPixels call returns this larger value.
        if (currentapiVersion>=android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
            display.getRealSize(point);
            screenHeight = point.y;
        }else if (currentapiVersion>=android.os.Build.VERSION_CODES.HONEYCOMB_MR2){
            display.getSize(point);
            screenHeight = point .y;
        }else {
            // The oldest branch uses the deprecated Display.getHeight.
            screenHeight =display.getHeight();
        }
        return screenHeight;
    }


    /**
     * 获取屏幕高度（缓存）
     */
    public static int getScreenHeightPixels(Context context) {
        if (screenHeight > 0) {
            return screenHeight;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager)context.getSystemService(StringDecoder.decode(""));
        manager.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;

        return screenHeight;
    }
}
