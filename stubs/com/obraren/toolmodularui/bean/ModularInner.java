// Stand-in for the maker's modular-UI module's ModularInner: one item (second-level menu) of a module, with its three title lines and colours.
package com.obraren.toolmodularui.bean;

public class ModularInner {

    private String functionType;
    private String title;
    private String titleTwo;
    private CharSequence spanTwo;
    private String titleThree;
    private String textColor;
    private String titleTwoColor;
    private String textTwoSpannableColor;

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleTwo() {
        return titleTwo;
    }

    public void setTitleTwo(String titleTwo) {
        this.titleTwo = titleTwo;
    }

    public CharSequence getSpanTwo() {
        return spanTwo;
    }

    public void setSpanTwo(CharSequence spanTwo) {
        this.spanTwo = spanTwo;
    }

    public String getTitleThree() {
        return titleThree;
    }

    public void setTitleThree(String titleThree) {
        this.titleThree = titleThree;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTitleTwoColor() {
        return titleTwoColor;
    }

    public void setTitleTwoColor(String titleTwoColor) {
        this.titleTwoColor = titleTwoColor;
    }

    public String getTextTwoSpannableColor() {
        return textTwoSpannableColor;
    }

    public void setTextTwoSpannableColor(String textTwoSpannableColor) {
        this.textTwoSpannableColor = textTwoSpannableColor;
    }
}
