// Stand-in for the maker's content SDK ContentType: which content source a loader or item comes from.
package com.obraren.content;

public enum ContentType {
    INFO_BAIDU
}
