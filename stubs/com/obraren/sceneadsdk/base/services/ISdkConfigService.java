// Stand-in for the maker's ad SDK ISdkConfigService: the SDK's server-side settings as a service module.
package com.obraren.sceneadsdk.base.services;

public interface ISdkConfigService {
    String getCity();
}
