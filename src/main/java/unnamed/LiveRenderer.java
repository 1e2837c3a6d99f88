/*
 * init only calls start from WallpaperController.
 */
package unnamed;

/**
 * 动态壁纸预览动画的播放状态：预览可见时播放，不可见时暂停
 */
public class LiveRenderer extends WallpaperController {

    public void init() {
        start();
    }
}
