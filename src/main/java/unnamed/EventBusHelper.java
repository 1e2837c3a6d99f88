/*
 * Thin static wrappers over the default EventBus: objects register or unregister as subscribers,
 * and postEvent publishes a SimpleEvent built from an int type.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void register2(Object object) {
        EventBus.getDefault().register(object);
    }

    public static void unregister2(Object object) {
        EventBus.getDefault().unregister(object);
    }

    public static void postEvent(int type) {
        EventBus.getDefault().post(new SimpleEvent(type));
    }
}
