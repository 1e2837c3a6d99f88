// Stand-in for the maker's ad SDK GeneralWinningDialogBean: what the SDK's reward dialog would show.
package com.obraren.sceneadsdk.base.beans;

public class GeneralWinningDialogBean {
    private String coinFrom;
    private int isShowDoubleBtn;
    private int isShowMoreBtn;
    private int moreBtnJumpType;
    private String moreBtnText;
    private String multiple;
    private String position;
    private int reward;
    private String startFrom;

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public void setIsShowDoubleBtn(int isShowDoubleBtn) {
        this.isShowDoubleBtn = isShowDoubleBtn;
    }

    public void setIsShowMoreBtn(int isShowMoreBtn) {
        this.isShowMoreBtn = isShowMoreBtn;
    }

    public void setMoreBtnJumpType(int moreBtnJumpType) {
        this.moreBtnJumpType = moreBtnJumpType;
    }

    public void setMoreBtnText(String moreBtnText) {
        this.moreBtnText = moreBtnText;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }
}
