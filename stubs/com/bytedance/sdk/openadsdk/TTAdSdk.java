// Stand-in for the Pangle (openadsdk) SDK's TTAdSdk: hands out the manager of the no-fill stand-in.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
