// Stand-in for the maker's ad SDK AdSourceType: the kinds of ad a position can hold.
package com.obraren.sceneadsdk.adcore.global;

public enum AdSourceType {
    ERROR(-1),
    OTHER(0),
    BANNER(1),
    FEED(2),
    INTERACTION(3),
    SPLASH(4),
    REWARD_VIDEO(5),
    FULL_VIDEO(6);

    private final int index;

    AdSourceType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
