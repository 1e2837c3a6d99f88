/*
 * Receives account updates: user info, coin data, refresh, error codes, messages and logout, each
 * through its own method.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

public interface CoinListener {

    void onUserInfo(UserInfoBean userInfo);

    void onCoin(CoinBean coinBean);

    void onRefresh();

    void onErrorCode(int coin);

    void onMessage(String message);

    void onLogout();
}
