// Stand-in for the maker's ad SDK PreloadConfig: the server's ad preload settings, kept as the JSON it sent.
package com.obraren.sceneadsdk.adcore.predownload;

import org.json.JSONObject;

public class PreloadConfig {
    private final JSONObject json;

    private PreloadConfig(JSONObject json) {
        this.json = json;
    }

    public static PreloadConfig parseJson(JSONObject json) {
        return new PreloadConfig(json);
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }
}
