// Stand-in for the maker's ad SDK VersionAccessError: thrown in debug builds when a bundled ad SDK is too old.
package com.obraren.sceneadsdk.debug.check;

public class VersionAccessError extends Error {
    public VersionAccessError(String message) {
        super(message);
    }
}
