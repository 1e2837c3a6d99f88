// Stand-in for the maker's ad SDK DeviceActivateBean: the server's device-activation answer (attribution plus account notices).
package com.obraren.sceneadsdk.deviceActivate;

public class DeviceActivateBean extends PrejudgeNatureBean {
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
}
