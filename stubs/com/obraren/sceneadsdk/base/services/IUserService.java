// Stand-in for the maker's ad SDK IUserService: the user account module (coins, WeChat login, attribution times).
package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public interface IUserService {
    void addJddFirstCoin(SceneAdPath path);

    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);
}
