/*
 * Checks whether the device's current live wallpaper comes from this app and launches the system
 * screen for choosing the app's live wallpaper. The two checks differ: isResetWallpaperActive
 * needs both the service class and the package to match, ignoring case, while isEnabled only
 * compares the package name exactly.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lorvaria.cleaner.module.home.wallpaper.LiveWallpaperService;
import com.lorvaria.cleaner.module.home.wallpaper.ResetWallpaperService;

public class WallpaperUtils {

    public static String wallpaperAction;

    /**
     * 是否已经设置自己的壁纸了
     *
     * @return true：是自己的，false：不是自己的
     */
    public static boolean isResetWallpaperActive(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        if (manager != null) {
            WallpaperInfo wallpaperInfo = manager.getWallpaperInfo();
            if (wallpaperInfo != null) {
                // The service must be ResetWallpaperService and its package must be this app's, so
                // another live wallpaper from this package still gives false.
                if ((context != null)
                        && ResetWallpaperService.class.getName()
                        .equalsIgnoreCase(wallpaperInfo.getServiceName())
                        && context.getPackageName()
                        .equalsIgnoreCase(wallpaperInfo.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前壁纸是否是本应用的动态壁纸
     */
    public static boolean isEnabled(Context context) {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Any live wallpaper of this package passes, including LiveWallpaperService; a static
        // wallpaper has no WallpaperInfo and gives false.
        return wallpaperInfo != null && context.getPackageName().equals(wallpaperInfo.getPackageName());
    }

    /**
     * 启用动态壁纸
     */
    public static void startLiveWallpaper(Activity activity, int request) {
        startService(activity, LiveWallpaperService.class, request);
    }

    /**
     * The intent carries the wallpaper service as a ComponentName extra, and the request code
     * comes back to the activity's onActivityResult when the started screen finishes.
     */
    private static void startService(Activity activity,
                                     Class<?> cls, int request) {
        Intent intent = new Intent(StringDecoder.decode(""));
        ComponentName componentName = new ComponentName(activity, cls);
        intent.putExtra(StringDecoder.decode(""), componentName);
        try {
            activity.startActivityForResult(intent, request);
        } catch (Exception e) {
            e.printStackTrace();
            // 启动失败时设置结果为-1
            activity.setResult(-1);
        }
    }
}
