// Stand-in for the maker's ad SDK IModuleInsideGuideService: the in-app guide module.
package com.obraren.sceneadsdk.base.services;

public interface IModuleInsideGuideService {
}
