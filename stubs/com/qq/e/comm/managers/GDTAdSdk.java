// Stand-in for the GDT (Tencent ads) SDK's GDTAdSdk: there is no SDK session, so no buyer id.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static class GDTAdManager {
        public String getBuyerId() {
            return "";
        }
    }
}
