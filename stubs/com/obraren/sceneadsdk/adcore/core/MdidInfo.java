// Stand-in for the maker's ad SDK MdidInfo: the device's advertising ids (OAID) as handed to SceneAdSdk.oaid.
package com.obraren.sceneadsdk.adcore.core;

public class MdidInfo {
    private String oaid;

    public String getOaid() {
        return oaid;
    }

    void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
