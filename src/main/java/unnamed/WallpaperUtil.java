/*
 * Keeps one lazily created, process-wide CachedWallpaper that holds a softly referenced bitmap and
 * a strongly referenced drawable. Static helpers store, read and compare these values, scale
 * bitmaps and read the system wallpaper drawable. Once the soft reference is cleared,
 * getCachedBitmap returns null, and hasCachedBitmap also rejects recycled bitmaps.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.x.s.lockscreen.LockScreenUtils;

import java.lang.ref.SoftReference;

public class WallpaperUtil {

    /**
     * Created by getCache using double-checked locking; volatile publishes the fully constructed
     * object to other threads.
     */
    private static volatile CachedWallpaper instance;

    private WallpaperUtil() {

    }

    /**
     * @return 是否有可用(未回收)的缓存壁纸bitmap
     */
    public static boolean hasCachedBitmap() {
        Bitmap bmp = getCachedBitmap();
        return bmp != null && !bmp.isRecycled();
    }

    public static Bitmap getCachedBitmap() {
        SoftReference<Bitmap> ref = getCache().getBitmapRef();
        // Returns null before any cacheBitmap call or after the collector clears the reference.
        return ref == null ? null : ref.get();
    }

    /**
     * 按比例缩放 bitmap
     *
     * @param bmp
     * @param scale
     * @return 根据scale缩放后的bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bmp, float scale) {
        // Sizes are truncated toward zero; for example, 1001 x 0.5 gives 500. A scale that yields
        // a zero side fails inside createScaledBitmap and returns null.
        return scaleBitmap(bmp, (int) (bmp.getWidth() * scale), (int) (bmp.getHeight() * scale));
    }

    /**
     * 缩放 bitmap
     *
     * @param bmp
     * @param scaledWidth
     * @param scaledHeight
     * @return 缩放后的bitmap，失败时为null
     */
    public static Bitmap scaleBitmap(Bitmap bmp, int scaledWidth, int scaledHeight) {
        Bitmap result = null;
        if (bmp == null) {
            Log.i("WallpaperUtil", "create scale bitmap function param bmp is null");
            return result;
        }
        if (scaledWidth == bmp.getWidth()
                && scaledHeight == bmp.getHeight()) {
            // Same size returns bmp itself, not a copy, so recycling the result also recycles bmp.
            return bmp;
        }
        try {
            result = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, true);
        } catch (OutOfMemoryError e) {
            Log.i("WallpaperUtil", "create scale bitmap out of memory");
        } catch (Exception e) {
            Log.i("WallpaperUtil", "create scale bitmap exception");
        }

        return result;
    }

    public static void cacheBitmap(Bitmap bmp) {
        getCache().setBitmap(bmp);
    }

    private static CachedWallpaper getCache() {
        if (instance == null) {
            synchronized (CachedWallpaper.class) {
                if (instance == null) {
                    instance = new CachedWallpaper();
                }
            }
        }
        return instance;
    }

    /**
     * 判断drawable与当前缓存的壁纸drawable是否相同
     * 相同返回true,不相同返回false
     */
    public static boolean isSameDrawable(Drawable bmpDrawable) {
        //不是bitmapDrawable对象,一定不相等
        if (!(bmpDrawable instanceof BitmapDrawable)) {
            return false;
        }
        //当前缓存的壁纸不是BitmapDrawable,不相等
        Drawable lockerWallpaper = getCache().getDrawable();
        if (!(lockerWallpaper instanceof BitmapDrawable)) {
            return false;
        }

        //比较两个Bitmap
        Bitmap bitmap = ((BitmapDrawable) bmpDrawable).getBitmap();
        Bitmap lockerBitmap = ((BitmapDrawable) lockerWallpaper).getBitmap();

        // Bitmap does not override equals, so this is an identity check: both drawables must wrap
        // the same Bitmap object.
        return bitmap != null
                && bitmap.equals(lockerBitmap);
    }

    public static void cacheDrawable(Drawable drawable) {
        getCache().setDrawable(drawable);
    }

    /**
     * @return 当前 WallpaperManager 中的 Drawable
     */
    public static Drawable getWallpaperDrawable() {
        // Reads the system wallpaper on each call; nothing is cached unless the caller passes the
        // result to cacheDrawable.
        final WallpaperManager wallpaperManager = WallpaperManager
                .getInstance(LockScreenUtils.getAppContext());
        //获取当前壁纸
        return wallpaperManager.getDrawable();
    }

    public static class CachedWallpaper {

        private SoftReference<Bitmap> bitmapRef;
        private Drawable drawable;

        private CachedWallpaper() {
        }

        public synchronized SoftReference<Bitmap> getBitmapRef() {
            return bitmapRef;
        }

        public synchronized void setBitmap(Bitmap bmp) {
            // setBitmap(null) stores a reference to null, which getCachedBitmap reads back as
            // null.
            this.bitmapRef = new SoftReference<>(bmp);
        }

        public synchronized void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public synchronized Drawable getDrawable() {
            return drawable;
        }
    }
}
