/*
 * Receives a loaded UserInfoBean and, separately, a result message that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.lorvaria.base.bean.mine.account.UserInfoBean;

public interface UserInfoCallback {

    void onUserInfoLoaded(UserInfoBean info);

    void onResult(@Nullable String msg);
}
