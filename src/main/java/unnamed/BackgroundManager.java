/*
 * Lazily created singleton that loads one background bitmap and caches it: the current wallpaper
 * when it is a bitmap, otherwise a bundled preview image. register stores the application context
 * and loads right away; later loadBackground calls reuse the cached bitmap until it is recycled.
 * currentBackground returns the cache without loading anything.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.R;

/**
 * 动态壁纸的背景图：系统当前的静态壁纸，取不到时用预览底图
 */
public class BackgroundManager {

    private static volatile BackgroundManager instance;

    private Context context;

    private Bitmap background;

    private BackgroundManager() {
    }

    public static BackgroundManager getInstance() {
        if (instance == null) {
            synchronized (BackgroundManager.class) {
                if (instance == null) {
                    instance = new BackgroundManager();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定绘制壁纸的服务，并载入它的背景
     */
    public void register(Context context) {
        this.context = context.getApplicationContext();
        loadBackground();
    }

    /**
     * @return 已载入的背景，未载入时为 null
     */
    public Bitmap currentBackground() {
        return background;
    }

    public synchronized Bitmap loadBackground() {
        // A recycled bitmap cannot be drawn, so it is treated like no bitmap and loaded again.
        if (background != null && !background.isRecycled()) {
            return background;
        }
        // Before register has run, the context comes from CommonApp.
        Context ctx = context != null ? context : CommonApp.getInstance().getContext();
        try {
            Drawable drawable = WallpaperManager.getInstance(ctx).getDrawable();
            // A drawable that is not a BitmapDrawable leaves background null, which falls through
            // to the preview image below.
            if (drawable instanceof BitmapDrawable) {
                background = ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (RuntimeException e) {
            // 无读取壁纸的权限（Android 13 起需要）时用预览底图
        }
        // Also covers the case where reading the wallpaper threw.
        if (background == null) {
            background = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bg_wall_preview_1);
        }
        return background;
    }
}
