// Stand-in for the maker's ad SDK PluginListBean: one plugin the server offers.
package com.obraren.sceneadsdk.adcore.plugin.data;

public class PluginListBean {
    private String id;
    private String md5;
    private String url;

    public String getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }
}
