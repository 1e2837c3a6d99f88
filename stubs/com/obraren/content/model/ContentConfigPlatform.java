// Stand-in for the maker's content SDK ContentConfigPlatform: the content platforms a position can name.
package com.obraren.content.model;

public enum ContentConfigPlatform {
    BAIDU,
    CSJ_INFO,
    CSJ_VIDEO,
    CSJ_NOVEL,
    KS_VIDEO,
    KS_SHOP,
    XIAOMAN;

    /** The platform's name as the server writes it. */
    public String getPlatform() {
        return name();
    }
}
