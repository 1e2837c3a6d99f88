// Stand-in for the maker's ad SDK WxLoginResult: a WeChat login's answer.
package com.obraren.sceneadsdk.base.beans.wx;

public class WxLoginResult {
    private String openId;
    private String unionId;
    private UserInfo userInfo;

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The WeChat user's profile. */
    public static class UserInfo {
    }
}
