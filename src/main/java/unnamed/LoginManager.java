/*
 * Process-wide login helper reached through getInstance. onStart and onStop each resolve an
 * Activity from the given Context, falling back to the top activity, then ask ShareAuthHelper to
 * fetch user info or delete the stored authorization. loginWithWeixin reports the login style and
 * starts that flow, turning cancel and error into LoginCallback.onError. perform does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorvaria.cleaner.module.mine.account.login.other.LoginCallback;

public class LoginManager implements LifecycleListener, AuthListener, ActivityActionListener {

    public static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call; JVM
         * class initialization makes this thread-safe.
         */
        private static final LoginManager instance = new LoginManager();

        private Holder() {
        }

        public static LoginManager getInstance() {
            return instance;
        }
    }

    public static LoginManager getInstance() {
        return Holder.getInstance();
    }

    private LoginManager() {
    }

    @Override
    public void perform(Activity activity, String value, ResultCallback5 resultCallback) {
    }

    @Override
    public void onStart(Context context, AuthCallback authCallback) {
        if (context == null) {
            return;
        }
        Activity activityByContext = ActivityUtils.getActivityByContext(context);
        if (activityByContext == null) {
            // A Context that is not an Activity falls back to the top activity; if there is
            // neither, the call returns without invoking the callback.
            activityByContext = ActivityUtils.getTopActivity();
            if (activityByContext == null) {
                return;
            }
        }
        if (!AppContextHolder.isActivityAlive(activityByContext)) {
            // A dead activity gets only a toast, and authCallback is never called.
            ToastUtils2.makeText(activityByContext, StringDecoder.decode(""), 0).show();
        } else {
            ShareAuthHelper.getWeixinUserInfo(activityByContext, authCallback);
        }
    }

    @Override
    public void onStop(Context context, AuthCallback authCallback) {
        if (context == null) {
            return;
        }
        Activity activityByContext = ActivityUtils.getActivityByContext(context);
        if (activityByContext == null) {
            activityByContext = ActivityUtils.getTopActivity();
            if (activityByContext == null) {
                return;
            }
        }
        ShareAuthHelper.deleteWeixinAuth(activityByContext, authCallback);
    }

    @Override
    public void loginWithWeixin(String value, Context context, @Nullable final LoginCallback loginCallback) {
        // If the context's activity is not alive, nothing happens and loginCallback receives no
        // call.
        if (AppContextHolder.isActivityAlive(context)) {
            if (loginCallback != null) {
                loginCallback.onLoginStyle(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            onStart(context, new AbstractCallback() {
                @Override
                public void onResult(AuthInfo authInfo) {
                    // Success goes only to the base callback; loginCallback hears nothing here.
                    super.onResult(authInfo);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    LoginCallback callback = loginCallback;
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    LoginCallback callback = loginCallback;
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }
}
