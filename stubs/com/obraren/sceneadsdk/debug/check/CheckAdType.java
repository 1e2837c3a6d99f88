// Stand-in for the maker's ad SDK CheckAdType: the ad network SDKs whose versions the debug check compares.
// No network SDK is bundled here, so there is none to check.
package com.obraren.sceneadsdk.debug.check;

public enum CheckAdType {
    ;

    public String getName() {
        return name();
    }

    public String getFileName() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public int getNewVersionCode() {
        return 0;
    }
}
