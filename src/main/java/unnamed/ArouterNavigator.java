/*
 * Routes URL strings through RouterFacade, optionally with enter and exit animations, and links a
 * Weixin account to the signed-in user. Both navigate methods log the url in debug builds and skip
 * empty urls. On a routing exception they post a toast to the UI thread: the exception message in
 * debug builds, a fixed decoded text otherwise. bindWeixinAccount starts the account service's
 * authorization only when no access token is stored. A successful authorization is passed to the
 * main service's bindWeixin, and the token in its response is written into the cached
 * UserInfoBean, saved, and handed to SceneAdSdk.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;

/**
 * arouter构建
 *
 */
@Deprecated
public class ArouterNavigator {

    /**
     * Returns without routing when url is null or empty, yet the debug log runs first, so such
     * calls still leave a log line. Any exception thrown while parsing, building or starting
     * navigation is caught below rather than reaching the caller.
     */
    public static void navigateWithTransition(String url, Activity activity, int enterAnim, int exitAnim) {
        if (DebugFlags.isDebug()) {
            // Concatenating with an empty string turns a null url into the text null instead of
            // passing null to Log.i.
            Log.i(StringDecoder.decode(""), "" + url);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The animation pair is attached to the postcard before navigation, and the activity
            // is passed as the navigation context; the callback leaves onArrival empty and keeps
            // the base behavior for onLost.
            RouterFacade.getInstance().build(Uri.parse(url)).withTransition(enterAnim, exitAnim).navigation(activity,
                    new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // 成功到达时回调
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                        }
                    });
        } catch (Exception e) {//路由出错
            e.printStackTrace();
            //debug版本才显示错误信息
            final Context appContext = activity.getApplicationContext();
            if (DebugFlags.isDebug()) {
                // The toast goes through ThreadUtils.runInUiThread so it is shown on the UI thread
                // whichever thread called this method.
                ThreadUtils.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(appContext, e.getMessage());
                    }
                });
            } else {
                ThreadUtils.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(appContext, StringDecoder.decode(""));
                    }
                });
            }
        }
    }

    /**
     * Same flow as navigateWithTransition without animations; the given context is used both to
     * navigate and to show the error toast, so the toast runnable keeps this context itself rather
     * than its application context.
     */
    public static void navigate(String url, Context context) {
        if (DebugFlags.isDebug()) {
            Log.i(StringDecoder.decode(""), "" + url);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            RouterFacade.getInstance().build(Uri.parse(url)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    // 成功到达时回调
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugFlags.isDebug()) {
                ThreadUtils.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(context, e.getMessage());
                    }
                });
            } else {
                ThreadUtils.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(context, StringDecoder.decode(""));
                    }
                });
            }
        }
    }

    /**
     * Does nothing for a null context, or when the account service already returns a non-empty
     * access token.
     */
    public static void bindWeixinAccount(final Context context) {

        if (context == null) {
            return;
        }
        // 没有 token 时才发起授权
        if (TextUtils.isEmpty(ProviderCache.getInstance().getAccountService().getAccessToken())) {
            ProviderCache.getInstance().getAccountService().authorize(context, new AuthCallback() {
                @Override
                public void onSuccess(AuthInfo response) {
                    try {
                        // The success lambda reads the token from the fastjson result, marks the
                        // cached user info as bound, copies the nickname and head image url from
                        // the authorization response, stores the token, saves the bean, and passes
                        // the same token to SceneAdSdk.updateUserIdentify.
                        ProviderCache.getInstance().getMainServiceOld().bindWeixin(response, (JSONObject result) -> {
                            org.json.JSONObject jsonObject = new org.json.JSONObject();
                            try {
                                jsonObject.put(StringDecoder.decode(""), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String token = result.getString(StringDecoder.decode(""));
                            UserInfoBean userInfoBean =
                                    ProviderCache.getInstance().getAccountService().getUserInfo();
                            userInfoBean.setBindWeixinFlag(true);
                            userInfoBean.setWeixinName(response.nickname);
                            userInfoBean.setHeadImgUrl(response.headImgUrl);
                            userInfoBean.setWxAccessToken(token);
                            ProviderCache.getInstance().getAccountService().saveUserInfo(userInfoBean);
                            SceneAdSdk.updateUserIdentify(token);
                        }, (VolleyError volleyError) -> {
                            org.json.JSONObject jsonObject = new org.json.JSONObject();
                            try {
                                jsonObject.put(StringDecoder.decode(""), volleyError.getMessage());
                                jsonObject.put(StringDecoder.decode(""), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                        // 获取UserInfo
                        ProviderCache.getInstance().getAccountService().requestUserInfo(response, new UserInfoCallback() {
                            @Override
                            public void onFailure(String errorMessage) {
                            }

                            @Override
                            public void onSuccess(UserInfoBean userInfoBean) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject.put(StringDecoder.decode(""), 0);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                }

                @Override
                public void onError(String msg) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(""), msg);
                        jsonObject.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        jsonObject.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    public static void trackEvent(String eventName, String jsonStr) {

    }
}
