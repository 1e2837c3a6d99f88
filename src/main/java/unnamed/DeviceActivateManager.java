/*
 * Decides from persisted flags and from the device activation result whether the app should be
 * blocked, and opens the stop-operation page or the logout hint page when it is. The constructor
 * restores the notice flag and both cancel flags from shared preferences. requestActivation
 * answers a callback at once when those flags or a first launch settle the question. While the
 * activation request is still outstanding, it parks the callback in pendingCallbacks until
 * onActivateResult releases it. Callbacks that may still lead to account cancellation wait in
 * pendingCancelCallbacks until dismissNotice runs.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.operation.AppStopOperationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设备激活 & 提示框管理类
 *
 */
public class DeviceActivateManager {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Lazily created by getInstance and then shared by every caller.
     */
    private static DeviceActivateManager instance;

    //回调列表
    private List<ActivateCallback2> pendingCallbacks;

    //注销回调列表
    private List<ActivateCallback2> pendingCancelCallbacks;

    //是否展示了提示框
    private boolean noticeShown = false;

    //是不是被强制拉起
    private boolean forceExit = false;

    //激活接口返回的数据
    private DeviceActivateBean activateBean;

    //当前的activity
    private Activity currentActivity;

    //提示框显示事件回调接口
    private PageStateListener adCallback;

    //是否注销账户
    private boolean cancelAccount;

    //账户能否被注销
    private boolean canCancel;


    /**
     * Private so the single instance comes from getInstance. Each flag defaults to false when it
     * is absent, so a fresh install starts unblocked.
     */
    private DeviceActivateManager() {
        //读取是否已经显示过提示框
        SharedPrefs sharedPrefs = new SharedPrefs(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        noticeShown = sharedPrefs.getBoolean(StringDecoder.decode(""), false);

        SharedPrefs cancelAccountSP = new SharedPrefs(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        cancelAccount = cancelAccountSP.getBoolean(StringDecoder.decode(""), false);
        canCancel = cancelAccountSP.getBoolean(StringDecoder.decode(""), false);


        // Synchronized wrappers, so each single add or clear call on these lists is synchronized
        // on the list.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<ActivateCallback2>());
        pendingCancelCallbacks = Collections.synchronizedList(new ArrayList<ActivateCallback2>());
    }


    /**
     * 触发所有挂起回调
     */
    private void notifyPending(boolean shouldBlock) {
        // Answers every parked callback with the same result, then empties the list so that no
        // callback is answered twice.
        for (ActivateCallback2 callback : pendingCallbacks) {
            callback.onResult(shouldBlock);
        }
        pendingCallbacks.clear();
    }

    /**
     * The lock is taken only while instance is still null, and the null check is repeated inside
     * the lock.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }

        return instance;
    }

    /**
     * 根据激活数据更新注销状态
     */
    private void applyCancelState(DeviceActivateBean appAdvBean) {
        boolean cancelAccount = appAdvBean.isCancelAccount;
        boolean canCancel = appAdvBean.isCanCancel;
        Long applyCancelTime = appAdvBean.applyCancelTime;
        // A null applyCancelTime is stored as 0; the two booleans are passed through unchanged.
        saveCancelState(cancelAccount, canCancel, applyCancelTime != null ? applyCancelTime : 0);
    }


    /**
     * 保存提示框状态及提示内容
     */
    private void saveNoticeState(boolean noticeShown) {
        // Sets the in-memory flag first, then persists it with the notice title and content. This
        // reads activateBean, so that field must be assigned before the call, as onActivateResult
        // does.
        this.noticeShown = noticeShown;
        SharedPrefs sharedPrefs = new SharedPrefs(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        sharedPrefs.putBoolean(StringDecoder.decode(""), noticeShown);

        sharedPrefs.putString(StringDecoder.decode(""), activateBean.noticeTitle);
        sharedPrefs.putString(StringDecoder.decode(""), activateBean.noticeContent);
    }

    /**
     * 拉起注销提示页面
     */
    private void showLogoutHint() {
        LogUtils.logi(DeviceActivateManager.TAG, StringDecoder.decode(""));
        // Set before the page starts, so isForceExit reports true from the moment the hint is
        // launched.
        forceExit = true;
        //拉起注销提示页面
        LogoutHintActivity.start(SceneAdSdk.getApplication());
    }

    /**
     * 拉起停止运营提示页面
     */
    private void showStopOperation() {
        LogUtils.logi(DeviceActivateManager.TAG, StringDecoder.decode(""));

        forceExit = true;
        //拉起提示页面
        AppStopOperationActivity.start(SceneAdSdk.getApplication());
    }


    /**
     * 提供激活弹窗的activity, 并设置弹窗的callback
     */
    public void setActivity(Activity activity, PageStateListener adCallback) {
        // 如果激活弹窗已经显示过一次, 不再记录
        if (noticeShown) {
            // Once a notice has been shown, no activity is kept, so dismissNotice falls back to
            // the parked cancel callbacks.
            return;
        }

        // 如果不能注销 也不记录页面
        if (canCancel == false) {
            // When the account cannot be cancelled there is no cancel flow to host, so the
            // previous activity and listener are left unchanged.
            return;
        }


        currentActivity = activity;
        this.adCallback = adCallback;
    }

    //请求激活结果, 结果通过callback返回
    public void requestActivation(ActivateCallback2 callback) {
        LogUtils.logi(DeviceActivateManager.TAG, StringDecoder.decode("") + noticeShown);
        //如果展示过提示框, 拉起提示页面并返回true
        if (noticeShown) {
            // A recorded notice wins over every other state: the stop-operation page opens and the
            // caller is told to block.
            showStopOperation();
            callback.onResult(true);
            return;
        }

        //已被注销 则展示注销页面
        if (cancelAccount) {
            if (canCancel) {
                // The callback is kept only when cancellation is allowed, so that dismissNotice
                // can later call onCancelAccount on it; the caller is told to block either way.
                pendingCancelCallbacks.add(callback);
            }

            showLogoutHint();
            callback.onResult(true);

            return;
        }

        //如果是首次启动
        if (AttributionManager.getInstance().isFirstLaunch()) {
            LogUtils.logi(DeviceActivateManager.TAG, StringDecoder.decode(""));

            // A first launch is never blocked, even before the activation result arrives.
            callback.onResult(false);
            return;
        }


        //如果没有拉取激活接口
        if (activateBean == null && !AccountStateManager.getInstance().isRequestFinished()) {
            // A callback is parked only when no bean has arrived and AccountStateManager reports
            // the request unfinished; onActivateResult answers it later.
            pendingCallbacks.add(callback);
            LogUtils.logi(DeviceActivateManager.TAG, StringDecoder.decode(""));


            //激活接口未返回时, 回调挂起等待结果
            return;
        }

        LogUtils.logi(DeviceActivateManager.TAG, StringDecoder.decode(""));


        // Reaching here means neither blocking flag is set and the result is already known or no
        // longer expected, so the app is not blocked.
        callback.onResult(false);
    }

    //是否需要展示
    public boolean isNoticeShown() {
        // True when either blocking state is recorded, not only the notice.
        return noticeShown || cancelAccount;
    }

    /**
     * 提示框被关闭或已被处理
     *
     * @param actionTaken : 用户是否采取了行动（点击了注销按钮)
     */
    public void dismissNotice(boolean actionTaken) {

        //如果点了注销按钮
        if (actionTaken) {
            if (currentActivity != null) {
                // With an activity recorded by setActivity, the cancel flow is shown on it;
                // otherwise each parked cancel callback gets onCancelAccount.
                AccountStateManager.getInstance().showCancelAccount(currentActivity, adCallback);
            } else {
                for (ActivateCallback2 callback : pendingCancelCallbacks) {
                    callback.onCancelAccount();
                }
            }
        }

        // Cleared whatever the user chose, so an old callback cannot fire on a later dismissal.
        pendingCancelCallbacks.clear();
        currentActivity = null;
        adCallback = null;
    }

    /**
     * 是否被强制拉起
     */
    public boolean isForceExit() {
        return forceExit;
    }

    /**
     * 保存注销状态
     */
    public void saveCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;


        // The fields are updated before persisting, so the next requestActivation sees the new
        // values at once.
        SceneConfigManager.getInstance(SceneAdSdk.getApplication()).saveConfig(cancelAccount, canCancel, applyCancelTime);
    }


    //激活接口回调
    public void onActivateResult(DeviceActivateBean appAdvBean) {
        LogUtils.logi(DeviceActivateManager.TAG, StringDecoder.decode(""));

        // A missing bean, or any code other than 200, releases the parked callbacks with false and
        // leaves the stored state untouched.
        if (appAdvBean == null || appAdvBean.code != 200) {
            notifyPending(false);
            LogUtils.logi(DeviceActivateManager.TAG, StringDecoder.decode("") + (appAdvBean != null ? appAdvBean.code : null));
            return;
        }


        this.activateBean = appAdvBean;
        saveNoticeState(appAdvBean.isShowNotice);

        //更新注销状态
        applyCancelState(appAdvBean);

        // State is saved even when no caller is waiting, but pages open only when at least one
        // callback is parked.
        if (pendingCallbacks == null || pendingCallbacks.size() <= 0) {
            return;
        }

        // The notice takes precedence: when isShowNotice and isCancelAccount are both true, only
        // the stop-operation page opens and no callback is copied for cancellation.
        if (appAdvBean.isShowNotice) {
            showStopOperation();
        } else if (appAdvBean.isCancelAccount) {
            // canCancel here is the value that applyCancelState has just stored.
            if (canCancel) {
                for (ActivateCallback2 callback : pendingCallbacks) {
                    pendingCancelCallbacks.add(callback);
                }
            }
            showLogoutHint();
        }


        // Example: with isShowNotice false and isCancelAccount true, every parked callback gets
        // true after being copied for dismissNotice.
        notifyPending(appAdvBean.isShowNotice || appAdvBean.isCancelAccount);


    }


    public void setForceExit(boolean forceExit) {
        this.forceExit = forceExit;
    }


}
