// Stand-in for the maker's ad SDK lock-screen UnLockListener (held and handed back only; no member is called).
package com.obraren.sceneadsdk.base.services.function.ls;

public interface UnLockListener {
}
