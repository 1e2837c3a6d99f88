// Stand-in for the maker's ad SDK MobAppActiveListener: whether MobTech's link woke the app; MobTech is not bundled here.
package com.obraren.sceneadsdk.keeplive;

public interface MobAppActiveListener {
    static boolean isActiveByMob() {
        return false;
    }
}
