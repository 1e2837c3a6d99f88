/*
 * Carries a callback and a verdict across the ThreadUtils post. When run, it passes the callback's
 * bean and verdict to AttributionManager.handleActivateBean on the manager held by the callback's
 * listener.
 */
package unnamed;

public class ActivateAttributionRunnable implements Runnable{

    /**
     * 设备激活回调。
     */
    public final ActivateAttributionCallback callback;

    /**
     * 自定义归因判定的逻辑自然量结果。
     */
    public final boolean result;

    public ActivateAttributionRunnable(ActivateAttributionCallback callback, boolean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        AttributionManager.handleActivateBean(callback.listener.manager, callback.bean, result);
    }
}
