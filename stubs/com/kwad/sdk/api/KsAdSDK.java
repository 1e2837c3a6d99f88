// Stand-in for the Kuaishou ad SDK's KsAdSDK: hands out the load manager of the no-fill stand-in.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new NoFillLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
