/*
 * Unregisters every receiver in the static list from the given application, then clears the list.
 * An exception from one receiver is printed and the loop continues with the rest.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告相关广播接收器，审核模式下全部注销
 */
public class AdReceiverManager {

    private static final List<BroadcastReceiver> receivers = new ArrayList<>();

    public static void unregisterReceivers(Application application, boolean all) {
        for (BroadcastReceiver receiver : receivers) {
            try {
                application.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        receivers.clear();
    }
}
