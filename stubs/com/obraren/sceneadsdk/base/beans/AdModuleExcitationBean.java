// Stand-in for the maker's ad SDK AdModuleExcitationBean: a reward module's settings.
package com.obraren.sceneadsdk.base.beans;

public class AdModuleExcitationBean {
    private int bouncedStyle;
    private int usableAwardCount;

    public int getBouncedStyle() {
        return bouncedStyle;
    }

    public int getUsableAwardCount() {
        return usableAwardCount;
    }
}
