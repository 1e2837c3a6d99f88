// Stand-in for the GroMore mediation SDK's TTAdsSdk: there is no remote config to wait for, so it counts as loaded.
package com.bytedance.msdk.api;

public class TTAdsSdk {

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        MainThread.post(callback::configLoad);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
    }
}
