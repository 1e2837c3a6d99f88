// Stand-in for the maker's ad SDK CoinBean: a user's coin balance (no member is read).
package com.obraren.sceneadsdk.base.common.account;

public class CoinBean {
}
