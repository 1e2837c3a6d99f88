// Stand-in for the VirtualAPK host library's PluginAPI: no plugin host runs here, so no plugin is loaded.
package com.cyz.virtualapk.hostlib;

import android.content.Context;

public class PluginAPI {

    public static void attachBaseContext(Context base) {
    }

    // No plugin host: version 0.
    public static int getHostVersion() {
        return 0;
    }

    public static void initPlugins(Context context) {
    }
}
