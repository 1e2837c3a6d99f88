/*
 * Persists two boolean switches in one SettingsStore opened with name "gu" and mode 0. Every
 * accessor creates and opens the shared store on first use under the class lock, so the setters
 * and getters may be called in any order. A switch that was never written reads as true.
 */
package unnamed;

public class DeviceSwitchSettings {
    private static SettingsStore store;

    public static synchronized void setDeviceSwitch(boolean z) {
        synchronized (DeviceSwitchSettings.class) {
            if (store == null) {
                // Built from AppContext's application context, so the store can be created from
                // any caller.
                store = new SettingsStore(AppContext.getContext().getApplicationContext());
                store.open("gu", 0);
            }
            // Writes only the first switch; the second is kept under its own key by
            // setDeviceSwitch2.
            store.putBoolean("device_switch", z);
        }
    }

    public static synchronized void setDeviceSwitch2(boolean z) {
        synchronized (DeviceSwitchSettings.class) {
            if (store == null) {
                store = new SettingsStore(AppContext.getContext().getApplicationContext());
                store.open("gu", 0);
            }
            store.putBoolean("device_switch2", z);
        }
    }

    public static synchronized boolean isDeviceSwitch() {
        boolean enabled;
        synchronized (DeviceSwitchSettings.class) {
            if (store == null) {
                store = new SettingsStore(AppContext.getContext().getApplicationContext());
                store.open("gu", 0);
            }
            enabled = store.getBoolean("device_switch", true);
        }
        return enabled;
    }

    public static synchronized boolean isDeviceSwitch2() {
        boolean enabled;
        synchronized (DeviceSwitchSettings.class) {
            if (store == null) {
                store = new SettingsStore(AppContext.getContext().getApplicationContext());
                store.open("gu", 0);
            }
            enabled = store.getBoolean("device_switch2", true);
        }
        return enabled;
    }
}
