/*
 * Holds one bottom tab of the home screen: its kind as one of the four TYPE_ constants, its label
 * and the selected and unselected icon strings. The constructor sets every field and no field has
 * a setter, so each instance is only read after it is built.
 */
package com.lorvaria.cleaner.home.data;

/**
 * 首页底部 Tab 数据
 */
public class NewTabDataBean {

    /** 首页 */
    public static final int TYPE_HOME = 1;
    /** 清理 */
    public static final int TYPE_CLEAN = 2;
    /** 工具箱 */
    public static final int TYPE_TOOL = 3;
    /** 发现（组件化页面） */
    public static final int TYPE_MODULAR = 4;

    private int type;
    private String name;
    private String iconSelected;
    private String iconUnSelect;

    public NewTabDataBean(int type, String name, String iconSelected, String iconUnSelect) {
        this.type = type;
        this.name = name;
        this.iconSelected = iconSelected;
        this.iconUnSelect = iconUnSelect;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public String getIconUnSelect() {
        return iconUnSelect;
    }
}
