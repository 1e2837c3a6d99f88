// Stand-in for the maker's ad SDK AdSourceIDConfig: one ad network's app id, key and secret (server JSON).
package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.util.ArrayList;
import java.util.List;

public class AdSourceIDConfig {
    public String appId;
    public String appKey;
    public String appSecret;
    public String bidType;

    /** The set values as a list: app id, key, secret. */
    public List<String> toList() {
        List<String> list = new ArrayList<>();
        for (String value : new String[]{appId, appKey, appSecret}) {
            if (value != null && !value.isEmpty()) {
                list.add(value);
            }
        }
        return list;
    }
}
