// Stand-in for the maker's ad SDK UserInfoBean: the account server's user profile (parsed from JSON).
package com.obraren.sceneadsdk.base.common.account;

public class UserInfoBean {
}
