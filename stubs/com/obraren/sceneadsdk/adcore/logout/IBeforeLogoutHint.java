// Stand-in for the maker's ad SDK IBeforeLogoutHint: work the app runs before the logout hint is shown.
package com.obraren.sceneadsdk.adcore.logout;

public interface IBeforeLogoutHint {
    void run();
}
