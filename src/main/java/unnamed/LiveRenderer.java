package unnamed;

/**
 * 动态壁纸预览动画的播放状态：预览可见时播放，不可见时暂停
 */
public class LiveRenderer {

    private boolean running;

    private boolean paused;

    public void init() {
        running = true;
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        running = false;
    }
}
