/*
 * A RelativeLayout that hosts a startup banner ad: it inflates its own layout, builds an AdWorker
 * bound to the inner container, loads the ad and runs a progress bar while it waits. Two volatile
 * fields are shared by every path: state records where the ad is in its life cycle, and
 * showPending records whether the caller wants the ad shown as soon as it is ready. The SDK
 * listener callbacks, showAd and the animation end listener read these fields to decide whether to
 * show the ad or end the screen. Each path that ends the screen calls finishAd, which stops the
 * progress UI, destroys the worker and calls the AdFinishCallback. Callers set the callback, then
 * call loadAd followed by showAd, or loadAdAndShowWhenReady.
 */
package com.lorvaria.cleaner.module.launchad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdAnimationHelper;
import unnamed.ConfigStore;
import unnamed.EventTracker;
import unnamed.AdFinishCallback;
import unnamed.AdUtils;
import unnamed.EventTracker3;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig3;
import unnamed.ProviderRouter2;
import unnamed.ThreadUtils3;
import unnamed.StringDecoder;

public class StartupView extends RelativeLayout {

    /**
     * Constants for the state field; with RetentionPolicy.SOURCE the annotation is dropped at
     * compile time, so only the int values exist at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        //未初始化广告
        int NO_INIT = -1;
        //广告加载中
        int LOADING = 0;
        //广告已加载成功
        int LOADED = 1;
        //广告状态-广告展示中
        int SHOWING = 2;
        //广告加载失败（超时也算加载失败）
        int LOAD_FAILED = 3;
        //播放失败
        int SHOW_FAIL = 4;
        //视频播放完毕
        int VIDEO_FINISHED = 5;
        //手动关闭广告
        int CLOSE = 6;
    }

    /**
     * Volatile because it is written from the SDK listener and the animator and read by showAd; it
     * starts at NO_INIT so the first loadAd builds the worker.
     */
    private volatile int state = State.NO_INIT;
    /**
     * When true, a finished load shows the ad at once, and a failure or deadline ends the screen;
     * when false, the load result is only recorded in state for a later showAd.
     */
    private volatile boolean showPending = false;
    /**
     * Set on each loadAd and read in onAdLoaded to measure load time in milliseconds.
     */
    private long startTime;
    /**
     * Milliseconds, derived from the configured duration times 1000.
     */
    private long animDuration;
    private FrameLayout adContainer;
    private TextView tipsView;
    /**
     * Non-null only while the progress animation is live; hideProgress uses it as its guard.
     */
    private ObjectAnimator progressAnimator;
    private ProgressBar progressBar;
    private AdWorker adWorker;
    /**
     * Banner广告位
     */
    public String adSlotId;

    /**
     * Cleared after it is called, so the callback fires at most once even when several finish
     * paths run.
     */
    private AdFinishCallback finishCallback;


    /**
     * Each constructor inflates the layout and binds the child views through initView.
     */
    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Does nothing once the animator is gone, so the views are hidden only on the first call;
     * cancelling an Animator also runs its onAnimationEnd listener.
     */
    private void hideProgress() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
            progressBar.setVisibility(GONE);
            tipsView.setVisibility(GONE);
        }
    }

    private void finishAd() {
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + state);
        // Removing timeoutTask first keeps onTimeout from running after the screen has ended.
        ThreadUtils3.removeMainCallbacks(timeoutTask);
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
        hideProgress();
        destroyAd();
        if (finishCallback != null) {
            finishCallback.finishAd();
            finishCallback = null;
        }
    }

    private void startProgress() {
        startProgressAnimation();
    }

    public void initView() {
        // attachToRoot true makes the layout's children children of this view, so bindViews can
        // find them with findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);
        bindViews();
    }

    /**
     * Records the start time, builds the AdWorker only on the first call, then starts the load and
     * the progress bar.
     */
    public void loadAd() {
        EventTracker3.track(StringDecoder.decode(""));
        EventTracker.markStart(StringDecoder.decode(""));
        EventTracker.markStart(StringDecoder.decode(""));
        EventTracker.markStart(StringDecoder.decode(""));
        startTime = System.currentTimeMillis();

        if (State.NO_INIT == state && adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            adSlotId = StringDecoder.decode("");
            // The slot id is replaced when AppConfig3.useAlternateSlot returns true.
            if (AppConfig3.useAlternateSlot()) {
                adSlotId = StringDecoder.decode("");
            }
            // The context is cast to Activity, so this view must be created with an Activity
            // context or this throws ClassCastException.
            adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(adSlotId), params,
                    new SimpleAdListener() {

                        @Override
                        public void onAdLoaded() {
                            // Reads a boolean extra from the hosting activity's intent; which
                            // follow-up runs depends on the app service's isFeatureEnabled.
                            if (getContext() != null){
                                Activity activity = (Activity) getContext();
                                if (ProviderRouter2.getInstance().getAppService().isFeatureEnabled() && activity != null && activity.getIntent() != null) {
                                    Boolean isFormJudid = activity.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                    if (isFormJudid) {
                                        AppConfig3.setLaunchFlag(true);
                                        ConfigStore.save(StringDecoder.decode(""));
                                    }
                                }else {
                                    Boolean isFormJudid = activity.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                    if (isFormJudid) {
                                        EventTracker3.trackProperty(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

                                    }
                                }

                            }

                            EventTracker.markEnd(StringDecoder.decode(""));
                            EventTracker3.track(StringDecoder.decode(""));
                            // preLoadAd is called on both success and failure.
                            SceneAdSdk.preLoadAd();
                            state = State.LOADED;


                            if (adWorker != null) {
                                if (adWorker.getAdInfo() == null) {
                                    EventTracker3.track(StringDecoder.decode(""));
                                }
                            } else {

                                EventTracker3.track(StringDecoder.decode(""));
                            }
                            // state is already LOADED here, so the end listener that runs when
                            // hideProgress cancels the animator sees LOADED and does not treat the
                            // load as failed.
                            hideProgress();
                            // For example, a start at 1000 and a load at 2500 give a cost of 1500
                            // ms.
                            long costTime = System.currentTimeMillis() - startTime;
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + costTime + StringDecoder.decode("") + showPending);
                            // Show only if a caller is waiting and the worker was not destroyed by
                            // the deadline; waiting with a destroyed worker ends the screen; not
                            // waiting leaves the ad loaded for showAd.
                            if (showPending && adWorker != null && !adWorker.isDestroy()) {
                                adWorker.show((Activity) getContext());
                            } else if (showPending) {
                                finishAd();
                            }
                        }

                        @Override
                        public void onAdFailed(String errorMessage) {
                            EventTracker3.track(StringDecoder.decode(""));
                            EventTracker.markEnd(StringDecoder.decode(""));
                            SceneAdSdk.preLoadAd();
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + String.format(StringDecoder.decode(""), errorMessage));
                            // Only ends the screen when a show was requested; otherwise a later
                            // showAd sees LOAD_FAILED and finishes.
                            state = State.LOAD_FAILED;

                            if (showPending) {
                                finishAd();
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            if (getContext() != null){
                                if (ProviderRouter2.getInstance().getAppService().isFeatureEnabled()) {
                                    Boolean isFormRecommed = ((Activity) getContext()).getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                    if (isFormRecommed) {
                                        ConfigStore.save(StringDecoder.decode(""));
                                    }
                                }else {
                                    Boolean isFormRecommed = ((Activity) getContext()).getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                    if (isFormRecommed) {
                                        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                                        EventTracker3.trackProperty(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

                                    }
                                }

                            }

                            EventTracker.markEnd(StringDecoder.decode(""));
                            ConfigStore.putBoolean(StringDecoder.decode(""),true);
                            EventTracker3.track(StringDecoder.decode(""));
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                            state = State.SHOWING;
                            if (AdUtils.isEnabled(CommonApp.getInstance().getContext())) {
                                EventTracker3.trackProperty(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                            // Each of the following terminal callbacks sets its end state and then
                            // calls finishAd.
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                            state = State.VIDEO_FINISHED;
                            finishAd();
                        }

                        @Override
                        public void onAdClosed() {
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                            state = State.CLOSE;
                            AnalyticsReporter.report(StringDecoder.decode(""));
                            // The isEmpty checks keep equals from being called on a null adSlotId.
                            if (!TextUtils.isEmpty(adSlotId) && adSlotId.equals(StringDecoder.decode(""))) {
                                EventTracker3.trackEvent(StringDecoder.decode(""));
                            } else if (!TextUtils.isEmpty(adSlotId) && adSlotId.equals(StringDecoder.decode(""))) {
                                EventTracker3.trackEvent(StringDecoder.decode(""));
                            }
                            finishAd();
                        }

                        @Override
                        public void onAdShowFailed() {
                            EventTracker3.track(StringDecoder.decode(""));
                            state = State.SHOW_FAIL;
                            finishAd();
                        }
                    });
        }
        // Runs on every call, so a repeat call reloads the worker built earlier.
        adWorker.load();
        state = State.LOADING;

        // Started through the main thread because the animator and the views must be touched
        // there.
        ThreadUtils3.runOnMainThread(() -> startProgress());

    }

    /**
     * 申请广告
     * 加载成功后展示
     */
    public void loadAdAndShowWhenReady() {
        // The flag is set before loading so that callbacks arriving during loadAd already see it.
        showPending = true;
        loadAd();

    }

    /**
     * 展示广告，广告加载中则加载完成后展示，否则直接跳过开屏广告
     */
    public void showAd() {
        // The skip check comes first; then LOADED shows now, LOADING defers the show to
        // onAdLoaded, and any other state ends the screen.
        if (AdUtils.shouldSkipAd(getContext())) {
            EventTracker3.track(StringDecoder.decode(""));
            finishAd();
            return;
        }
        if (state == State.LOADED) {
            adWorker.show((Activity) getContext());
        } else if (state == State.LOADING) {
            showPending = true;
        } else {
            finishAd();
        }
    }


    /**
     * 开屏广告结束回调
     *
     * @param finishCallback 开屏广告结束回调
     */
    public void setFinishCallback(AdFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * A Runnable for onTimeout; finishAd removes it from the main thread's queue.
     */
    private Runnable timeoutTask = () -> onTimeout();


    private void bindViews() {
        // A clickable view consumes touches, so taps do not reach views behind the startup screen.
        setClickable(true);
        adContainer = findViewById(R.id.activity_main_20_start_ad_container);
        progressBar = findViewById(R.id.start_up_progressBar);
        tipsView = findViewById(R.id.tv_tips);
    }

    /**
     * Destroys the worker and marks the load failed; the screen ends only when a show is pending.
     */
    private void onTimeout() {
        destroyAd();
        state = State.LOAD_FAILED;

        if (showPending) {
            EventTracker3.track(StringDecoder.decode(""));
            AnalyticsReporter.report(StringDecoder.decode(""));
            finishAd();
        }
    }

    /**
     * The isDestroy check skips a worker that was already destroyed, since several paths call
     * this.
     */
    private void destroyAd() {
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }


    private void startProgressAnimation() {
        if (progressBar == null) {
            return;
        }

        // The configured value is in seconds; for example 3 gives 3000 ms for setDuration.
        animDuration = CommonSettingConfig.getInstance().getStartupAdDuration() * 1000;
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + animDuration + StringDecoder.decode(""));

        EventTracker3.track(StringDecoder.decode("") + animDuration + StringDecoder.decode(""));


        // Animates an int property of progressBar from 0 to 100 over animDuration.
        progressAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), 0, 100);
        progressAnimator.setDuration(animDuration);
        // The bar moves fast at first and slows toward the end.
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            // Acts as the load deadline: if the ad is not LOADED when the bar ends or is
            // cancelled, the worker is destroyed and the state set to LOAD_FAILED, ending the
            // screen only if a show is pending.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (state != State.LOADED) {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + animDuration + StringDecoder.decode(""));
                    destroyAd();
                    state = State.LOAD_FAILED;
                    if (showPending) {
                        EventTracker3.track(StringDecoder.decode(""));
                        finishAd();
                    }
                }
            }
        });

        AdAnimationHelper.prepare();
        progressAnimator.start();
    }


}
