// Stand-in for the maker's ad SDK IModuleLSService: the lock-screen module.
package com.obraren.sceneadsdk.base.services;

public interface IModuleLSService {

    /** The stand-in used when no lock-screen module is present. */
    class EmptyService implements IModuleLSService {
    }
}
