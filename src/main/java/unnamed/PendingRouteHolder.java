/*
 * Keeps at most one pending route pair and one pending close listener in a process-wide singleton.
 * A setter stores its value and replaces any earlier one. The matching take method hands the value
 * back once and clears it, so a second take returns null until something is set again.
 */
package unnamed;

import android.util.Pair;

public class PendingRouteHolder {

    /**
     * The field is volatile so that the double-checked locking in getInstance never shows another
     * thread a partly built instance.
     */
    private volatile static PendingRouteHolder instance;

    public static PendingRouteHolder getInstance(){
        if (instance == null){
            synchronized (PendingRouteHolder.class){
                if (instance == null){
                    instance = new PendingRouteHolder();
                }
            }
        }
        return instance;
    }

    private Pair<String, Class<? extends BaseJsBridge>> route;
    private OnCloseListener task;

    /**
     * 提取出挂靠式路由
     */
    public Pair<String, Class<? extends BaseJsBridge>> takePendingRoute() {
        Pair<String, Class<? extends BaseJsBridge>> result = route;
        route = null;
        return result;
    }

    public OnCloseListener takePendingTask() {
        OnCloseListener result = task;
        task = null;
        return result;
    }

    public void setPendingTask(OnCloseListener listener) {
        this.task = listener;
    }

    public void setPendingRoute(String router, Class<? extends BaseJsBridge> event) {
        this.route = new Pair<>(router, event);
    }

}
