/*
 * Tracks two flags for a wallpaper service. start sets started and clears paused, pause and resume
 * toggle paused, and release clears only started.
 */
package unnamed;

/**
 * 壁纸服务的运行状态：start 后运行，预览不可见时暂停，release 后停止
 */
public class WallpaperController {

    private boolean started;

    private boolean paused;

    public void start() {
        started = true;
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        started = false;
    }
}
