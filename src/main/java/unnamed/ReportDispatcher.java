/*
 * Singleton that adds the given listener to a NetworkRequestApi handler and does nothing when the
 * handler is null.
 */
package unnamed;

/**
 * 把上报事件交给指定的网络处理器
 */
public class ReportDispatcher {

    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(NetworkRequestApi handler, ResponseListener event) {
        if (handler != null) {
            handler.addListener(event);
        }
    }
}
