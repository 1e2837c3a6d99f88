/*
 * Carries a prejudge callback and a verdict across the ThreadUtils post. When run, it passes the
 * bean and verdict to AttributionManager.finishPrejudge on the listener's manager.
 */
package unnamed;

public class PrejudgeAttributionRunnable implements Runnable {

    /**
     * 预判结果回调。
     */
    public final PrejudgeAttributionCallback callback;

    /**
     * 自定义归因判定的逻辑自然量结果。
     */
    public final boolean result;

    public PrejudgeAttributionRunnable(PrejudgeAttributionCallback cb, boolean res) {
        callback = cb;
        result = res;
    }

    @Override
    public void run() {
        AttributionManager.finishPrejudge(callback.listener.manager, callback.bean, result);
    }
}
