package android.app.wallpaper;

/**
 * Host shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the SDK 35 android-all
 * jar lacks, so any use of WallpaperManager fails to load the shadow. An empty class lets the shadow load.
 */
public final class WallpaperDescription {
}
