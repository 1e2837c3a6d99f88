/*
 * Singleton that holds at most one broadcast receiver and can unregister it from the application
 * context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * 拉回（唤醒）广播接收器的管理，审核模式下注销
 */
public class PullbackManager {

    private static final PullbackManager INSTANCE = new PullbackManager();

    private BroadcastReceiver receiver;

    public static PullbackManager getInstance() {
        return INSTANCE;
    }

    public void unregisterReceiver(Context context) {
        // The field is cleared even when unregistering throws, so a second call does nothing.
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiver = null;
        }
    }
}
