/*
 * Holds one home list row: a drawable resource id for the icon and the title text, both fixed at
 * construction and exposed only through getters.
 */
package com.lorvaria.cleaner.module.home.index.bean;

/**
 * 首页列表项：图标与标题
 */
public class HomeListItemBean {

    private final int iconRes;
    private final String title;

    public HomeListItemBean(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
