// Stand-in for the maker's content SDK InfoType: the kind of one info-feed item.
package com.obraren.content.info;

public enum InfoType {
    INFO,
    IMAGE,
    VIDEO,
    Ad,
    UNKNOWN
}
