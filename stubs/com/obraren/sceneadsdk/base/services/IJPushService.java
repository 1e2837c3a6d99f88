// Stand-in for the maker's ad SDK IJPushService: the push module.
package com.obraren.sceneadsdk.base.services;

public interface IJPushService {
    Class<?> getDetailActivity();
}
