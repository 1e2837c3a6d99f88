/*
 * Wraps UMShareAPI calls for the WEIXIN platform: fetching the user's platform info, and deleting
 * the OAuth authorization. Both methods register an anonymous UMAuthListener that turns the SDK's
 * complete, error and cancel events into callback.onSuccess, onError and onCancel; onStart is left
 * empty. A null callback is accepted, and then every outcome is silently ignored.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信授权
 *
 */

public class ShareAuthHelper {
    /**
     * 微信授权，获取用户信息
     */
    public static void getWeixinUserInfo(final Activity activity, final AuthCallback callback) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // 微信授权
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    // 获取微信用户数据
                    AuthInfo authInfo = new AuthInfo();
                    // Each AuthInfo field is read from the result map under a key built by
                    // StringDecoder.decode. If the map holds no entry for a key, that field is
                    // left null rather than failing.
                    authInfo.openId = data.get(StringDecoder.decode(""));
                    authInfo.accessToken = data.get(StringDecoder.decode(""));
                    authInfo.refreshToken = data.get(StringDecoder.decode(""));
                    authInfo.expiresIn = data.get(StringDecoder.decode(""));
                    authInfo.unionId = data.get(StringDecoder.decode(""));
                    authInfo.nickname = data.get(StringDecoder.decode(""));
                    authInfo.gender = data.get(StringDecoder.decode(""));
                    authInfo.avatarUrl = data.get(StringDecoder.decode(""));
                    authInfo.city = data.get(StringDecoder.decode(""));
                    authInfo.province = data.get(StringDecoder.decode(""));
                    authInfo.country = data.get(StringDecoder.decode(""));
                    callback.onSuccess(authInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The Throwable is not forwarded; the callback receives only a fixed message
                    // built by StringDecoder.decode, so the cause is lost at this point.
                    callback.onError(StringDecoder.decode(""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public static void deleteWeixinAuth(final Activity activity, final AuthCallback callback) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // 删除微信授权
        umShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String,
                String> map) {
                if (callback != null) {
                    // A deletion yields no user data, so success is reported with null, and the
                    // SDK's result map is ignored.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError(StringDecoder.decode(""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }
}
