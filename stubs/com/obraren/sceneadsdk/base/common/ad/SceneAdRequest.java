// Stand-in for the maker's SDK SceneAdRequest: an ad position id and the page path it is asked from.
package com.obraren.sceneadsdk.base.common.ad;

public class SceneAdRequest {
    private final String adProductId;
    private final SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, new SceneAdPath());
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    /** The ad position id (called in this obfuscated form by the code). */
    public String OooO0o() {
        return adProductId;
    }

    /** The primary page path (called in this obfuscated form by the code). */
    public String OooO0O0() {
        return adPath.getPrimaryPath();
    }

    /** The secondary page path (called in this obfuscated form by the code). */
    public String OooO0OO() {
        return adPath.getSecondaryPath();
    }
}
