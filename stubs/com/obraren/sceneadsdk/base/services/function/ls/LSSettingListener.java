// Stand-in for the maker's ad SDK lock-screen LSSettingListener (held and handed back only; no member is called).
package com.obraren.sceneadsdk.base.services.function.ls;

public interface LSSettingListener {
}
