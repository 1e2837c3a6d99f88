/*
 * Decides at startup whether the user must see the privacy agreement, stores consent and the
 * agreement version in a preference store, and tracks an "account active" flag. checkAndShow is
 * the entry point. A pending forced exit is handed to DeviceActivateManager, and existing consent
 * finishes at once. Otherwise the attribution channel, or an asynchronous prejudge query when no
 * channel is known yet, decides whether showPrivacyAgreement runs. requestAgreement fetches
 * agreement config for the stored version and may show a version-change dialog; its reject path,
 * like the back-press rejection dialog, clears consent and exits the process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementDialog;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementVChangeDialog;

import org.json.JSONObject;

/**
 * @Describe 用户协议声明管理类 单例模式
 */
public class AccountStateManager {
    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully constructed object to other threads.
     */
    private static volatile AccountStateManager instance;
    private PrefsStore prefs;
    private AttributionManager attributionManager;
    /**
     * Written by refreshAccountState and setAccountActive; setAccountActive reacts only to a
     * true-to-false change.
     */
    private boolean accountActive = false;
    /**
     * Loaded from prefs and overwritten in memory by each config response before the user answers
     * the dialog; it is persisted only when the user accepts or rejects.
     */
    private String agreementVersion;
    /**
     * In-memory copy of the stored consent, read once in the constructor and set true on
     * acceptance.
     */
    private boolean privacyAgreed;


    public static AccountStateManager getInstance() {
        if (instance == null) {
            synchronized (AccountStateManager.class) {
                // Second check inside the lock, so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new AccountStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the SDK Application, so SceneAdSdk must be initialised before the first getInstance
     * call.
     */
    private AccountStateManager() {
        attributionManager = AttributionManager.getInstance();
        Application application = SceneAdSdk.getApplication();
        prefs = new PrefsStore(application, StringDecoder.decode(""));
        privacyAgreed = prefs.getBoolean(StringDecoder.decode(""), false);
        agreementVersion = prefs.getString(StringDecoder.decode(""));
    }


    private void handleAgreementConfig(Activity activity, JSONObject result) {
        // Missing fields fall back to 0 and empty strings, in which case no dialog is shown.
        int ifShowAlert = result.optInt(StringDecoder.decode(""), 0);
        String version = result.optString(StringDecoder.decode(""));
        String text = result.optString(StringDecoder.decode(""));
        agreementVersion = version;
        // Only a flag of exactly 1 shows the dialog. Accepting persists the new version; rejecting
        // persists it and then logs out.
        if (ifShowAlert == 1) {
            PrivacyAgreementVChangeDialog.show(activity, text,
                    () -> saveVersion(version),
                    () -> saveVersionAndLogout(version, activity));
        }
    }

    private void saveVersion(String version) {
        prefs.putString(StringDecoder.decode(""), version);
    }

    private void saveVersionAndLogout(String version, Activity activity) {
        prefs.putString(StringDecoder.decode(""), version);
        logout(activity);
    }

    /**
     * Clears the stored consent and version and finishes every activity. It then exits the process
     * after 100 ms, so nothing after this call survives.
     */
    private void logout(Activity activity) {
        prefs.putBoolean(StringDecoder.decode(""), false);
        prefs.putString(StringDecoder.decode(""), null);
        LogoutHintActivity.logoutOperating(activity);
        DeviceActivateManager.getInstance().setForceExit(false);
        DeviceActivateManager.getInstance().dismissNotice(false);
        ActivityUtils.finishAllActivities();
        Scheduler.postDelayed(() -> System.exit(0), 100);
    }

    /**
     * DeviceActivateManager is asked first; when it reports that guidance is needed, the activity
     * and listener are handed over and no agreement dialog is shown here.
     */
    private void showPrivacyAgreement(Activity activity, PageStateListener listener) {
        DeviceActivateManager.getInstance().requestActivation(new ActivateCallback2() {
            @Override
            public void onResult(boolean showGuidance) {
                if (showGuidance) {
                    DeviceActivateManager.getInstance().setActivity(activity, listener);
                } else {
                    PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
                    // State codes sent to the listener are 0 when the dialog is about to show, 1
                    // after acceptance and 2 after refusal; only acceptance also calls onFinish.
                    listener.onStateChanged(0);
                    dialog.show(new Runnable() {
                        @Override
                        public void run() {
                            privacyAgreed = true;
                            prefs.putBoolean(StringDecoder.decode(""), true);
                            // If the flag was true, this true-to-false change releases tracking
                            // and pending reports, and may send a prejudge query because the
                            // first-label flag is true.
                            setAccountActive(false, true);
                            listener.onStateChanged(1);
                            listener.onFinish();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            listener.onStateChanged(2);
                        }
                    });
                }
            }

            @Override
            public void onDismiss() {

            }
        });


    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    /**
     * Only the main process, whose name equals the package name, can be active. There the flag
     * starts true and becomes false once consent exists; otherwise it follows isNatureChannel when
     * a channel is known, and stays true when none is.
     */
    public void refreshAccountState() {
        Application application = SceneAdSdk.getApplication();
        String processName = AppInfoUtils2.getCurrentProcessName(application);
        if (TextUtils.equals(processName, application.getPackageName())) {
            accountActive = true;
            if (privacyAgreed) {
                accountActive = false;
            } else if (!TextUtils.isEmpty(attributionManager.getActivityChannel())) {
                accountActive = attributionManager.isNatureChannel();
            }
        } else {
            accountActive = false;
        }
    }

    public void showBackPrivacyDialog(Activity activity) {
        // The first action does nothing. The second notifies the host's privacy listener, if one
        // is set, and then logs out.
        BackPrivacyAgreementAuthorizeDialog.show(activity, () -> {
        }, new Runnable() {
            @Override
            public void run() {
                SceneAdParams params = SceneAdSdk.getParams();
                if (params != null && params.getPrivacyPolicyListener() != null) {
                    params.getPrivacyPolicyListener().onPrivacyPolicyRejected();
                }
                logout(activity);
            }
        });
    }

    /**
     * Sends the current in-memory version; errors are ignored, so a failed request simply shows
     * nothing.
     */
    public void requestAgreement(Activity activity) {
        ConfigRequester.getInstance().requestConfig(
                agreementVersion,
                result -> handleAgreementConfig(activity, result),
                error -> {
                }
        );
    }

    public boolean isAccountActive() {
        return accountActive;
    }

    /**
     * Order matters: a pending forced exit wins over everything, then existing consent, then the
     * channel check. For example, a user with consent stored but a forced exit flagged is still
     * routed to DeviceActivateManager.
     */
    public void checkAndShow(Activity activity, PageStateListener listener) {
        if (DeviceActivateManager.getInstance().isForceExit()) {
            DeviceActivateManager.getInstance().setActivity(activity, listener);
            return;
        }
        if (privacyAgreed) {
            listener.onFinish();
            return;
        }
        String activityChannel = attributionManager.getActivityChannel();
        if (!TextUtils.isEmpty(activityChannel)) {
            if (attributionManager.isNatureChannel()) {
                showPrivacyAgreement(activity, listener);
            } else {
                listener.onFinish();
            }
        } else {
            // No channel is known yet, so the asynchronous prejudge result decides: nature users
            // see the agreement and others finish straight away.
            PrejudgeCallback callback = new PrejudgeCallback() {
                @Override
                public void onResult(PrejudgeNatureBean prejudgeNatureBean) {
                    if (prejudgeNatureBean.isNature()) {
                        showPrivacyAgreement(activity, listener);
                    } else {
                        listener.onFinish();
                    }
                }
            };
            attributionManager.queryPrejudgeNature(callback, false);
        }
    }

    /**
     * The flag is assigned first, and the method acts only on a true-to-false change; repeating a
     * value or going false-to-true does nothing more. The prejudge query is skipped on first
     * launch.
     */
    public void setAccountActive(boolean active, boolean isFirstLablel) {
        boolean oldState = accountActive;
        accountActive = active;
        if (oldState && !active) {
            EventTracker2.getInstance().initialize(active);
            Reporter.getInstance(SceneAdSdk.getApplication()).flushPending(active);
            if (isFirstLablel && !AttributionManager.getInstance().isFirstLaunch()) {
                AttributionManager.getInstance().queryPrejudgeNature(new PrejudgeCallback() {
                    @Override
                    public void onResult(PrejudgeNatureBean prejudgeNatureBean) {
                    }
                }, true);
            }
        }
    }
}
